package com.selbevia.origo.api.logger

import java.util.Date

class DateHolder internal constructor() : ThreadLocal<Date>() {

    public override fun initialValue(): Date {
        return createDate()
    }

    companion object {
        private fun createDate(): Date {
            return Date()
        }
    }
}
