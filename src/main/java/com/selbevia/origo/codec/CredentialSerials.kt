/*
 * Gathers the credential serial number of each mobile key the keys API lists, in list order. If
 * listing or reading throws, the stack trace is printed and only the serials gathered so far are
 * returned.
 */
package com.selbevia.origo.codec

import com.selbevia.origo.api.OrigoMobileKey
import com.selbevia.origo.api.OrigoMobileKeysApi

fun listCredentialSerialNumbers(): List<String> {
    val out = ArrayList<String>()

    try {
        val keys: List<OrigoMobileKey> = OrigoMobileKeysApi.getInstance().mobileKeys.listMobileKeys()
        val size = keys.size
        var i = 0
        while (i < size) {
            // Keys without a credential serial number are listed as an empty string.
            val serial: String = keys[i].getAdditionalMetadata().getCredentialSerialNumber() ?: ""
            out.add(serial)
            i++
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return out
}
