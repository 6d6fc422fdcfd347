package com.selbevia.origo.api.logger

class TextHolder(private val text: String) {

    override fun toString(): String {
        return text
    }
}
