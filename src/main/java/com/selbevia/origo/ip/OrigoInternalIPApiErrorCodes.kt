package com.selbevia.origo.ip

/** The result of an indoor positioning API call, by its HTTP status code. */
class OrigoInternalIPApiErrorCodes private constructor(val code: Int) {
    companion object {
        @JvmStatic
        fun fromCode(code: Int): OrigoInternalIPApiErrorCodes = OrigoInternalIPApiErrorCodes(code)
    }

    override fun toString(): String = "OrigoInternalIPApiErrorCodes($code)"
}
