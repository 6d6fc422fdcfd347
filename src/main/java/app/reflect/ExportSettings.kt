/*
 * Holds one set of export settings as an immutable data class and hands all ten values to the
 * ConfigHolder superclass as key-to-value pairs, with the DEFAULT error kind. Each key is built at
 * construction time by StringDecoder from characters that are XOR-masked against the four mask
 * objects. The enum-like first value is passed as its name, and the two nullable Ints are passed
 * as -1 when absent. Equality, hashing and the text form are written out by hand over all ten
 * properties, and the companion exposes twelve decoded string constants as static fields.
 */
package app.reflect

import java.util.Collections

/**
 * The primary constructor builds every superclass key before the object exists, calling each
 * mask's value() and StringDecoder once per key. Null imageContentUrl or actionUri becomes -1 in
 * the superclass pairs, but the properties themselves stay null.
 */
internal data class ExportSettings(
    private val FEATURE_FLAG_UVV: AreNotification,
    private val FEATURE_FLAG_UVV_ADMIN_BETA_CHECK: Int,
    private val BLE_SCAN_INTERVAL_MS_F: Long,
    private val REMINDER_TITLE: String,
    private val REMINDER_MESSAGE: Long,
    private val REMINDER_GROUP_ID: Long,
    private val WORK_INTERVAL_MINUTES: Long,
    private val lastPushNotificationJsonString: String,
    private val imageContentUrl: Int?,
    private val actionUri: Int?
) : ConfigHolder(ConfigHolder.ErrorKind.DEFAULT, StringDecoder.decodePair(
    "",
    (TertiaryMask.value() xor 0x7f185e5b).toChar(),
    (QuaternaryMask.value() xor 0xe746d243.toInt()).toChar()
) to FEATURE_FLAG_UVV.name, StringDecoder.decodePair(
    "",
    (TertiaryMask.value() xor 0x7f185e64).toChar(),
    (QuaternaryMask.value() xor 0xe746d24d.toInt()).toChar()
) to FEATURE_FLAG_UVV_ADMIN_BETA_CHECK, StringDecoder.decodeTriple(
    "",
    (SecondaryMask.value() xor 0x756ec).toChar(),
    (TertiaryMask.value() xor 0x7f185e93).toChar(),
    (TertiaryMask.value() xor 0x7f185ee0).toChar()
) to BLE_SCAN_INTERVAL_MS_F, StringDecoder.decodeTriple(
    "",
    (QuaternaryMask.value() xor 0xe746d259.toInt()).toChar(),
    (PrimaryMask.value() xor 0x9c6997b7.toInt()).toChar(),
    (PrimaryMask.value() xor 0x9c699731.toInt()).toChar()
) to REMINDER_TITLE, StringDecoder.decodeTriple(
    "",
    (PrimaryMask.value() xor 0x9c699788.toInt()).toChar(),
    (QuaternaryMask.value() xor 0xe746d232.toInt()).toChar(),
    (0xe746d24d.toInt() xor QuaternaryMask.value()).toChar()
) to REMINDER_MESSAGE, StringDecoder.decodePair(
    "",
    (QuaternaryMask.value() xor 0xe746d253.toInt()).toChar(),
    (SecondaryMask.value() xor 0x75637).toChar()
) to REMINDER_GROUP_ID, StringDecoder.decodeTriple(
    "",
    (PrimaryMask.value() xor 0x9c699733.toInt()).toChar(),
    (TertiaryMask.value() xor 0x7f185e30).toChar(),
    (SecondaryMask.value() xor 0x7563f).toChar()
) to WORK_INTERVAL_MINUTES, StringDecoder.decodeTriple(
    "",
    (TertiaryMask.value() xor 0x7f185e94).toChar(),
    (PrimaryMask.value() xor 0x9c699749.toInt()).toChar(),
    (PrimaryMask.value() xor 0x9c699736.toInt()).toChar()
) to lastPushNotificationJsonString, StringDecoder.decodePair(
    "",
    (SecondaryMask.value() xor 0x756fe).toChar(),
    (PrimaryMask.value() xor 0x9c699730.toInt()).toChar()
) to (imageContentUrl ?: -1), StringDecoder.decodePair(
    "",
    (QuaternaryMask.value() xor 0xe746d27e.toInt()).toChar(),
    (TertiaryMask.value() xor 0x7f185ee0).toChar()
) to (actionUri ?: -1)) {

    // Secondary constructor for callers without the last two values: it forwards null for
    // imageContentUrl and actionUri. The superclass therefore receives -1 for both keys. An
    // instance built this way is not equal to one built with an explicit -1, even though both give
    // the superclass the same pair values.
    constructor(
        FEATURE_FLAG_UVV: AreNotification,
        FEATURE_FLAG_UVV_ADMIN_BETA_CHECK: Int,
        BLE_SCAN_INTERVAL_MS_F: Long,
        REMINDER_TITLE: String,
        REMINDER_MESSAGE: Long,
        REMINDER_GROUP_ID: Long,
        WORK_INTERVAL_MINUTES: Long,
        lastPushNotificationJsonString: String
    ) : this(
        FEATURE_FLAG_UVV,
        FEATURE_FLAG_UVV_ADMIN_BETA_CHECK,
        BLE_SCAN_INTERVAL_MS_F,
        REMINDER_TITLE,
        REMINDER_MESSAGE,
        REMINDER_GROUP_ID,
        WORK_INTERVAL_MINUTES,
        lastPushNotificationJsonString,
        null,
        null
    )

    // Returns a one-entry map from a decoded key to the Int 1. Collections.singletonMap makes the
    // result immutable, so callers that try to add defaults get an UnsupportedOperationException.
    // The key is decoded again on every call rather than cached.
    override fun getNumericDefaults() = Collections.singletonMap<String, Number>(
        StringDecoder.decodePair(
            "",
            (TertiaryMask.value() xor 0x7f185e00).toChar(),
            (TertiaryMask.value() xor 0x7f185ee5).toChar()
        ),
        1
    )

    // Two instances are equal only when all ten properties match, compared in declaration order,
    // with the first mismatch returning false.
    override fun equals(other: Any?): Boolean {
        // A reference-identity check that skips the field comparisons when both sides are the same
        // object.
        if (this === other) return true
        // Rejects null and any other type; the smart cast after this check lets the private
        // properties of other be read.
        if (other !is ExportSettings) return false

        // Uses the equals of AreNotification itself, not the name string that was passed to the
        // superclass.
        if (FEATURE_FLAG_UVV != other.FEATURE_FLAG_UVV) return false
        if (FEATURE_FLAG_UVV_ADMIN_BETA_CHECK != other.FEATURE_FLAG_UVV_ADMIN_BETA_CHECK) return false
        if (BLE_SCAN_INTERVAL_MS_F != other.BLE_SCAN_INTERVAL_MS_F) return false
        if (REMINDER_TITLE != other.REMINDER_TITLE) return false
        if (REMINDER_MESSAGE != other.REMINDER_MESSAGE) return false
        if (REMINDER_GROUP_ID != other.REMINDER_GROUP_ID) return false
        if (WORK_INTERVAL_MINUTES != other.WORK_INTERVAL_MINUTES) return false
        if (lastPushNotificationJsonString != other.lastPushNotificationJsonString) return false
        // Nullable Ints compare by value, and null equals only null, so null and -1 are different
        // here.
        if (imageContentUrl != other.imageContentUrl) return false
        if (actionUri != other.actionUri) return false

        // Reached only after all ten comparisons passed.
        return true
    }

    // Folds the same ten properties that equals compares, in the same order, so equal instances
    // always get equal hashes. The fold is result = 31 * result + h for each property.
    override fun hashCode(): Int {
        // Seeds the fold with the first property's hash; the running value may overflow Int and
        // wraps silently, which is harmless for hashing.
        var result = FEATURE_FLAG_UVV.hashCode()
        result = 31 * result + FEATURE_FLAG_UVV_ADMIN_BETA_CHECK.hashCode()
        result = 31 * result + BLE_SCAN_INTERVAL_MS_F.hashCode()
        result = 31 * result + REMINDER_TITLE.hashCode()
        result = 31 * result + REMINDER_MESSAGE.hashCode()
        result = 31 * result + REMINDER_GROUP_ID.hashCode()
        result = 31 * result + WORK_INTERVAL_MINUTES.hashCode()
        result = 31 * result + lastPushNotificationJsonString.hashCode()
        // A null property contributes 0. With both trailing properties null, the last two steps
        // reduce to multiplying the running value by 31 * 31 = 961.
        result = 31 * result + (imageContentUrl?.hashCode() ?: 0)
        result = 31 * result + (actionUri?.hashCode() ?: 0)
        return result
    }

    // Builds a text form that alternates decoded label strings with each property value in
    // declaration order, and ends with a closing parenthesis.
    override fun toString(): String = buildString {
        // Every label is decoded on each call, so toString costs one StringDecoder call per
        // property. A null imageContentUrl or actionUri is appended as the text null, not as -1.
        append(
            StringDecoder.decodeTriple(
                "",
                (QuaternaryMask.value() xor 0xe746d2a9.toInt()).toChar(),
                (SecondaryMask.value() xor 0x756bb).toChar(),
                (QuaternaryMask.value() xor 0xe746d24a.toInt()).toChar()
            )
        ).append(FEATURE_FLAG_UVV).append(
            StringDecoder.decodePair(
                "",
                (QuaternaryMask.value() xor 0xe746d20f.toInt()).toChar(),
                (QuaternaryMask.value() xor 0xe746d24b.toInt()).toChar()
            )
        ).append(FEATURE_FLAG_UVV_ADMIN_BETA_CHECK).append(
            StringDecoder.decodeTriple(
                "",
                (SecondaryMask.value() xor 0x75604).toChar(),
                (PrimaryMask.value() xor 0x9c699783.toInt()).toChar(),
                (SecondaryMask.value() xor 0x75639).toChar()
            )
        ).append(BLE_SCAN_INTERVAL_MS_F).append(
            StringDecoder.decodeTriple(
                "",
                (QuaternaryMask.value() xor 0xe746d267.toInt()).toChar(),
                (PrimaryMask.value() xor 0x9c699768.toInt()).toChar(),
                (TertiaryMask.value() xor 0x7f185ee7).toChar()
            )
        ).append(REMINDER_TITLE).append(
            StringDecoder.decodePair(
                "",
                (TertiaryMask.value() xor 0x7f185ecd).toChar(),
                (QuaternaryMask.value() xor 0xe746d248.toInt()).toChar()
            )
        ).append(REMINDER_MESSAGE).append(
            StringDecoder.decodeTriple(
                "",
                (SecondaryMask.value() xor 0x75619).toChar(),
                (SecondaryMask.value() xor 0x7563b).toChar(),
                (SecondaryMask.value() xor 0x7563c).toChar()
            )
        ).append(REMINDER_GROUP_ID).append(
            StringDecoder.decodePair(
                "",
                (SecondaryMask.value() xor 0x756c1).toChar(),
                (QuaternaryMask.value() xor 0xe746d24c.toInt()).toChar()
            )
        ).append(WORK_INTERVAL_MINUTES).append(
            StringDecoder.decodeTriple(
                "",
                (SecondaryMask.value() xor 0x7565f).toChar(),
                (PrimaryMask.value() xor 0x9c6997a6.toInt()).toChar(),
                (TertiaryMask.value() xor 0x7f185ee4).toChar()
            )
        ).append(lastPushNotificationJsonString).append(
            StringDecoder.decodePair(
                "",
                (QuaternaryMask.value() xor 0xe746d27d.toInt()).toChar(),
                (PrimaryMask.value() xor 0x9c699733.toInt()).toChar()
            )
        ).append(imageContentUrl).append(
            StringDecoder.decodePair(
                "",
                (PrimaryMask.value() xor 0x9c699737.toInt()).toChar(),
                (0x9c699737.toInt() xor PrimaryMask.value()).toChar()
            )
        ).append(actionUri)
            .append(')')
    }

    // The @JvmField annotations turn these into static fields that Java callers can read directly,
    // with no getter. All twelve values are computed when the companion is first initialized, so
    // the mask objects and StringDecoder must be usable at that point.
    companion object {
        // Public string constants, decoded at class initialization from masked characters.
        @JvmField
        val ATTR_ALPHA = StringDecoder.decodePair(
            "",
            (PrimaryMask.value() xor 0x9c6997d4.toInt()).toChar(),
            (SecondaryMask.value() xor 0x75639).toChar()
        )

        /**
         * The only three-character decode among the constants apart from ATTR_IOTA; the others use
         * decodePair.
         */
        @JvmField
        val ATTR_BETA = StringDecoder.decodeTriple(
            "",
            (PrimaryMask.value() xor 0x9c69970d.toInt()).toChar(),
            (PrimaryMask.value() xor 0x9c6997b5.toInt()).toChar(),
            (TertiaryMask.value() xor 0x7f185ee5).toChar()
        )

        @JvmField
        val ATTR_GAMMA = StringDecoder.decodePair(
            "",
            (PrimaryMask.value() xor 0x9c6997dc.toInt()).toChar(),
            (PrimaryMask.value() xor 0x9c699736.toInt()).toChar()
        )

        @JvmField
        val ATTR_DELTA = StringDecoder.decodePair(
            "",
            (QuaternaryMask.value() xor 0xe746d2b2.toInt()).toChar(),
            (PrimaryMask.value() xor 0x9c699736.toInt()).toChar()
        )

        @JvmField
        val ATTR_EPSILON = StringDecoder.decodePair(
            "",
            (TertiaryMask.value() xor 0x7f185e17).toChar(),
            (SecondaryMask.value() xor 0x75638).toChar()
        )

        @JvmField
        val ATTR_ZETA = StringDecoder.decodePair(
            "",
            (PrimaryMask.value() xor 0x9c6997b1.toInt()).toChar(),
            (TertiaryMask.value() xor 0x7f185ee5).toChar()
        )

        @JvmField
        val ATTR_ETA = StringDecoder.decodePair(
            "",
            (TertiaryMask.value() xor 0x7f185ef4).toChar(),
            (QuaternaryMask.value() xor 0xe746d24c.toInt()).toChar()
        )

        /**
         * Shares its first masked character expression with ATTR_ZETA and differs only in the
         * second.
         */
        @JvmField
        val ATTR_THETA = StringDecoder.decodePair(
            "",
            (PrimaryMask.value() xor 0x9c6997b1.toInt()).toChar(),
            (TertiaryMask.value() xor 0x7f185ee4).toChar()
        )

        @JvmField
        val ATTR_IOTA = StringDecoder.decodeTriple(
            "",
            (TertiaryMask.value() xor 0x7f185ef4).toChar(),
            (PrimaryMask.value() xor 0x9c699770.toInt()).toChar(),
            (TertiaryMask.value() xor 0x7f185ee2).toChar()
        )

        @JvmField
        val ATTR_KAPPA = StringDecoder.decodePair(
            "",
            (SecondaryMask.value() xor 0x756dd).toChar(),
            (SecondaryMask.value() xor 0x7563e).toChar()
        )

        @JvmField
        val ATTR_LAMBDA = StringDecoder.decodePair(
            "",
            (SecondaryMask.value() xor 0x756e3).toChar(),
            (SecondaryMask.value() xor 0x75637).toChar()
        )

        /**
         * Last constant. It is decoded in declaration order after the other eleven, during the
         * same companion initialization.
         */
        @JvmField
        val ATTR_MU = StringDecoder.decodePair(
            "",
            (TertiaryMask.value() xor 0x7f185e7d).toChar(),
            (PrimaryMask.value() xor 0x9c699738.toInt()).toChar()
        )
    }
}
