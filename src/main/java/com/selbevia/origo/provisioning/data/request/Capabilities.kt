/*
 * Holds five boolean capability flags that Gson maps to the JSON keys named in each annotation;
 * instances compare and hash by value.
 */
package com.selbevia.origo.provisioning.data.request

import com.google.gson.annotations.SerializedName

data class Capabilities(
    @SerializedName("bluetooth") var bluetooth: Boolean,
    @SerializedName("nfc") var nfc: Boolean,
    @SerializedName("hce") var hce: Boolean,
    @SerializedName("ultraWideBand") var ultraWideBand: Boolean,
    @SerializedName("ultraWideBandSecure") var ultraWideBandSecure: Boolean
) {
    /**
     * Identical references return early; otherwise every one of the five flags must match, and any
     * non-Capabilities argument, null included, is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Capabilities) return false
        if (bluetooth != other.bluetooth) return false
        if (nfc != other.nfc) return false
        if (hce != other.hce) return false
        if (ultraWideBand != other.ultraWideBand) return false
        if (ultraWideBandSecure != other.ultraWideBandSecure) return false
        return true
    }

    /**
     * Folds each flag's hash in declaration order with multiplier 31, so objects equal under
     * equals always hash alike.
     */
    override fun hashCode(): Int {
        var result = bluetooth.hashCode()
        result = 31 * result + nfc.hashCode()
        result = 31 * result + hce.hashCode()
        result = 31 * result + ultraWideBand.hashCode()
        result = 31 * result + ultraWideBandSecure.hashCode()
        return result
    }
}
