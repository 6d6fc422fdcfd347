/*
 * Turns smart-card APDU commands and responses into short readable descriptions. Callers may pass
 * raw bytes or parsed ApduCommand and ApduResult objects. Raw bytes are parsed first and handed to
 * the parsed-object methods. Each public entry point is wrapped in try/catch, so a failure yields
 * fallback text with the error and hex bytes instead of an exception. A command is identified by
 * comparing its header with template commands built through SeosApduFactory, in a fixed order
 * where the first match wins, and its payload is then summarised with the TLV and SeosObject
 * parsers. A response is described from its status word text and its data length.
 */
package app.reflect

import com.assaabloy.mobilekeys.common.tools.HexUtils
import com.assaabloy.seos.access.apdu.ApduCommand
import com.assaabloy.seos.access.apdu.ApduResult
import com.assaabloy.seos.access.apdu.SeosApduFactory
import com.assaabloy.seos.access.apdu.StatusWord
import com.assaabloy.seos.access.domain.Oid
import com.assaabloy.seos.access.domain.SeosInputStream
import com.assaabloy.seos.access.domain.SeosObject
import com.assaabloy.seos.access.domain.SeosTag
import com.assaabloy.seos.access.internal.util.BitOperation
import com.assaabloy.seos.access.util.SeosConstants

import java.io.IOException
import java.util.Arrays

import kotlin.jvm.JvmStatic

import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.slf4j.Logger

object ApduDescriber {
    internal val logger: Logger = LoggerRegistry.getLogger(ApduDescriber::class.java)
    /**
     * Key ID passed to the factory when building the select-global-with-response, challenge, AKE
     * and general-authenticate templates. Only the header of each template is compared, so this
     * value matters only where the factory places it in the header.
     */
    private const val adfKeyId: Byte = 1
    /**
     * Empty ADF name list used to build the select-ADF and admin-select templates; their data is
     * never compared, only their headers.
     */
    private val adfNames: Array<ByteArray> = arrayOf()
    /**
     * OID over an empty byte array, used only to build the remove, activate and deactivate
     * templates whose headers are compared.
     */
    private val applicationOid = Oid(byteArrayOf())
    /**
     * First-byte value that the GET DATA branch treats as a tag list; the branch skips two leading
     * bytes before hex-dumping the rest.
     */
    private const val tagListTag = 0x5c
    /**
     * First-byte value that the GET DATA branch treats as a data object; only this one leading
     * byte is skipped before the hex dump.
     */
    private const val dataObjectTag = 0x4d
    private val emptyBytes = byteArrayOf()

    /**
     * True only when the payload is non-null and holds at least one byte. The parse helpers and
     * the GET DATA branch check it before reading data[0] or feeding a parser.
     */
    private fun hasData(command: ApduCommand): Boolean = command.data != null && command.data.size != 0

    /**
     * Describes a parsed command and never throws for failures inside describeCommandDetails.
     * Index, substring and parser errors there end up in the catch below, which replaces the
     * description with fallback text.
     */
    @JvmStatic
    fun describeCommand(command: ApduCommand): String {
        return try {
            describeCommandDetails(command)
        } catch (error: Exception) {
            command.toHexString()
            // Fallback text: a decoded lead-in, the formatted exception, a decoded separator, the
            // command's full hex form and a decoded closing text, appended in that order.
            val sb = StringBuilder()
            sb.append(
                StringCipher.decode(
                    "",
                    (KeyBeta.value() xor 0x9c699701.toInt()).toChar(),
                    (KeyGamma.value() xor 0x7f185ee6).toChar()
                )
            )
            sb.append(ObjectText.format(error))
            sb.append(
                StringCipher.decode(
                    "",
                    (KeyBeta.value() xor 0x9c6997a8.toInt()).toChar(),
                    (KeyBeta.value() xor 0x9c699735.toInt()).toChar()
                )
            )
            sb.append(command.toHexString())
            sb.append(
                StringCipher.decode(
                    "",
                    (KeyGamma.value() xor 0x7f185e10).toChar(),
                    (KeyGamma.value() xor 0x7f185ee3).toChar()
                )
            )
            sb.toString()
        }
    }

    /**
     * Parses raw response bytes into an ApduResult and describes it. describeApduResult already
     * catches errors from describeResultStatus, so this catch mainly sees constructor failures on
     * malformed bytes.
     */
    @JvmStatic
    fun describeResponseBytes(responseBytes: ByteArray): String {
        return try {
            var response = ApduResult(responseBytes)
            describeApduResult(response)
        } catch (error: Exception) {
            HexUtils.toHex(responseBytes)
            // Same shape as the command fallback: lead-in, formatted error, separator, hex of the
            // raw response bytes and closing text.
            val sb = StringBuilder()
            sb.append(
                StringCipher.decode(
                    "",
                    (KeyBeta.value() xor 0x9c699794.toInt()).toChar(),
                    (KeyDelta.value() xor 0x7563c).toChar()
                )
            )
            sb.append(ObjectText.format(error))
            sb.append(
                StringCipher.decodeExtended(
                    "",
                    (KeyDelta.value() xor 0x75605).toChar(),
                    (KeyDelta.value() xor 0x756d5).toChar(),
                    (KeyBeta.value() xor 0x9c699733.toInt()).toChar()
                )
            )
            sb.append(HexUtils.toHex(responseBytes))
            sb.append(
                StringCipher.decodeExtended(
                    "",
                    (KeyBeta.value() xor 0x9c699799.toInt()).toChar(),
                    (KeyAlpha.value() xor 0xe746d2e2.toInt()).toChar(),
                    (KeyGamma.value() xor 0x7f185ee3).toChar()
                )
            )
            sb.toString()
        }
    }

    /**
     * Exact header comparison used by the activate and deactivate branches. Unlike
     * isSameHeaderPrefix, all header bytes must match, P2 included, so commands that differ only
     * in P2 are told apart.
     */
    private fun isSameHeader(this1: ApduCommand, other: ApduCommand): Boolean {
        // The template is rebuilt with the candidate's own secure-messaging and chaining flags, so
        // any header bits those flags control agree. Without this, a secured or chained command
        // could differ from the plain template and never match.
        val thisWithoutData: ApduCommand =
            this1.copyWithoutData(other.usesSecureMessaging(), other.isChained())
        return other.getHeader().contentEquals(thisWithoutData.getHeader())
    }

    /**
     * Returns an empty string when the payload is missing or fails to parse as a SeosObject. The
     * PUT DATA branch relies on that empty result to leave out its details label altogether.
     */
    private fun describeSeosObject(command: ApduCommand): String {
        val obj = parseDataObject(command)
        return if (obj != null) {
            // The decoded pattern receives two arguments: the object's tag value and its data as
            // hex.
            String.format(
                StringCipher.decode(
                    "",
                    (KeyGamma.value() xor 0x7f185ef4).toChar(),
                    (KeyDelta.value() xor 0x75638).toChar()
                ),
                obj.seosTag().tag(),
                HexUtils.toHex(obj.seosData())
            )
        } else {
            ""
        }
    }

    /**
     * Builds the description for one command by trying template headers one after another and
     * returning at the first match. Anything unmatched falls through to a generic label plus the
     * command's hex. Exceptions are not caught here; describeCommand handles them.
     */
    private fun describeCommandDetails(command: ApduCommand): String {
        // Prefix telling whether secure messaging and/or chaining is used
        var logging = ""
        // Four cases give the prefix every branch prepends. Secure messaging plus chaining,
        // chaining alone and secure messaging alone each have their own decoded label; a plain
        // command gets an empty prefix.
        if (command.usesSecureMessaging() && command.isChained()) {
            logging = StringCipher.decodeExtended(
                "",
                (KeyBeta.value() xor 0x9c699785.toInt()).toChar(),
                (KeyGamma.value() xor 0x7f185e1b).toChar(),
                (KeyDelta.value() xor 0x7563f).toChar()
            )
        } else if (command.isChained()) {
            logging = StringCipher.decode(
                "",
                (KeyGamma.value() xor 0x7f185e27).toChar(),
                (KeyBeta.value() xor 0x9c699735.toInt()).toChar()
            )
        } else if (!command.usesSecureMessaging()) {
            logging = ""
        } else {
            logging = StringCipher.decodeExtended(
                "",
                (KeyDelta.value() xor 0x756fa).toChar(),
                (KeyBeta.value() xor 0x9c699764.toInt()).toChar(),
                (KeyDelta.value() xor 0x7563d).toChar()
            )
        }

        // Order matters from here on. isSameHeaderPrefix accepts a match on CLA, INS and P1 alone,
        // so templates sharing those three bytes are told apart only by which check comes first.
        // Moving or inserting a branch can change the description a command receives.
        val selectAppCommand = SeosApduFactory.selectAidCommand(SeosConstants.getSeosAppletAid())
        // Select-applet commands get their label followed by the raw payload in hex, with no
        // further parsing.
        if (isSameHeaderPrefix(selectAppCommand, command)) {
            val sb = StringBuilder()
            sb.append(logging)
            sb.append(
                StringCipher.decode(
                    "",
                    (KeyBeta.value() xor 0x9c69975a.toInt()).toChar(),
                    (KeyAlpha.value() xor 0xe746d24b.toInt()).toChar()
                )
            )
            sb.append(HexUtils.toHex(command.data))
            return sb.toString()
        }

        // Select-ADF payloads are walked as SeosObjects, and any OIDs found are listed in dotted
        // form.
        val selectAdfCommand = SeosApduFactory.selectAdfCommand(adfKeyId, adfNames)
        if (isSameHeaderPrefix(selectAdfCommand, command)) {
            val sb = StringBuilder()
            sb.append(logging)
            sb.append(
                StringCipher.decode(
                    "",
                    (KeyDelta.value() xor 0x756a9).toChar(),
                    (KeyDelta.value() xor 0x75636).toChar()
                )
            )
            sb.append(describeDataObjects(command.data))
            return sb.toString()
        }

        val listAdfCommand = SeosApduFactory.listAdfCommand(false, false)
        if (isSameHeaderPrefix(listAdfCommand, command)) {
            // P2 is header[3], the byte right after the CLA, INS and P1 prefix. Its two low-order
            // flag bits choose the list qualifier.
            val p2 = command.header[3]
            var listPart = ""
            // Both bits set selects one decoded qualifier, only bit 0 or only bit 1 selects its
            // own, and neither leaves the qualifier empty. Bit positions follow
            // BitOperation.isBitSet's numbering.
            if (BitOperation.isBitSet(p2, 0) && BitOperation.isBitSet(p2, 1)) {
                listPart = StringCipher.decode(
                    "",
                    (KeyAlpha.value() xor 0xe746d249.toInt()).toChar(),
                    (KeyGamma.value() xor 0x7f185ee5).toChar()
                )
            } else if (BitOperation.isBitSet(p2, 0)) {
                listPart = StringCipher.decode(
                    "",
                    (KeyAlpha.value() xor 0xe746d2cc.toInt()).toChar(),
                    (KeyDelta.value() xor 0x75638).toChar()
                )
            } else if (BitOperation.isBitSet(p2, 1)) {
                listPart = StringCipher.decode(
                    "",
                    (KeyDelta.value() xor 0x7567b).toChar(),
                    (KeyAlpha.value() xor 0xe746d242.toInt()).toChar()
                )
            }

            val sb = StringBuilder()
            sb.append(logging)
            sb.append(
                StringCipher.decode(
                    "",
                    (KeyAlpha.value() xor 0xe746d253.toInt()).toChar(),
                    (KeyBeta.value() xor 0x9c699738.toInt()).toChar()
                )
            )
            sb.append(listPart)
            return sb.toString()
        }

        val selectGlobalAdfResponseCommand =
            SeosApduFactory.selectGlobalAdfWithResponseCommand(adfKeyId)
        if (isSameHeaderPrefix(selectGlobalAdfResponseCommand, command)) {
            // The decoded pattern is filled with the prefix and the raw P2 byte. No payload is
            // shown for this command.
            return String.format(
                StringCipher.decodeExtended(
                    "",
                    (KeyBeta.value() xor 0x9c69979b.toInt()).toChar(),
                    (KeyDelta.value() xor 0x756c1).toChar(),
                    (KeyDelta.value() xor 0x75639).toChar()
                ),
                logging,
                command.header[3]
            )
        }

        // Select-global-ADF is identified by header alone and described with a fixed label after
        // the prefix.
        val selectGlobalAdfCommand = SeosApduFactory.selectGlobalAdfCommand()
        if (isSameHeaderPrefix(selectGlobalAdfCommand, command)) {
            val sb = StringBuilder()
            sb.append(logging)
            sb.append(
                StringCipher.decodeExtended(
                    "",
                    (KeyGamma.value() xor 0x7f185e4d).toChar(),
                    (KeyAlpha.value() xor 0xe746d2b5.toInt()).toChar(),
                    (KeyBeta.value() xor 0x9c699732.toInt()).toChar()
                )
            )
            return sb.toString()
        }

        val challengeCommand = SeosApduFactory.getChallengeCommand(adfKeyId, ByteArray(0))
        if (isSameHeaderPrefix(challengeCommand, command)) {
            // A null container, from an empty payload or a TLV parse error, leaves type empty. If
            // both tags are present, the primary tag wins over the secondary.
            val tlvContainer = parseTlvContainer(command)
            var type = ""
            if (tlvContainer != null) {
                if (tlvContainer.hasTag(TlvRecord.primaryTag)) {
                    type = StringCipher.decodeExtended(
                        "",
                        (KeyAlpha.value() xor 0xe746d27c.toInt()).toChar(),
                        (KeyBeta.value() xor 0x9c6997fa.toInt()).toChar(),
                        (KeyBeta.value() xor 0x9c699733.toInt()).toChar()
                    )
                } else if (tlvContainer.hasTag(TlvRecord.secondaryTag)) {
                    type = StringCipher.decode(
                        "",
                        (KeyBeta.value() xor 0x9c699712.toInt()).toChar(),
                        (KeyAlpha.value() xor 0xe746d242.toInt()).toChar()
                    )
                }
            }

            // The pattern takes four arguments in this order: prefix, type text, P2 byte and
            // payload hex. Changing the pattern means keeping this order.
            return String.format(
                StringCipher.decode(
                    "",
                    (KeyDelta.value() xor 0x75686).toChar(),
                    (KeyGamma.value() xor 0x7f185ee4).toChar()
                ),
                logging,
                type,
                command.header[3],
                HexUtils.toHex(command.getData())
            )
        }

        val getDataCommand = SeosApduFactory.getDataCommand(emptyBytes)
        if (isSameHeaderPrefix(getDataCommand, command)) {
            var seosObject = ""
            // With no payload, only the prefix and label are produced and seosObject stays empty.
            if (hasData(command)) {
                val data = command.getData()
                // The signed byte is widened as is. Both tag constants are below 0x80, so they
                // compare correctly, and any first byte of 0x80 or above simply matches neither
                // branch.
                val tag = data[0].toInt()
                // Tag-list case skips the tag and one length byte. For example, payload 5C 02 AA
                // BB yields the label followed by "AABB". A payload of only the tag byte makes
                // copyRange's start exceed its end; the resulting exception falls back in
                // describeCommand.
                if (tag == tagListTag) {
                    seosObject = StringCipher.decodeExtended(
                        "",
                        (KeyBeta.value() xor 0x9c699717.toInt()).toChar(),
                        (KeyBeta.value() xor 0x9c69977f.toInt()).toChar(),
                        (KeyBeta.value() xor 0x9c699731.toInt()).toChar()
                    ) + HexUtils.toHex(Arrays.copyOfRange(data, 2, data.size))
                } else if (tag == dataObjectTag) {
                    // Data-object case skips only the first byte. For example, 4D 01 02 gives the
                    // label followed by "0102".
                    seosObject = StringCipher.decode(
                        "",
                        (KeyAlpha.value() xor 0xe746d279.toInt()).toChar(),
                        (KeyDelta.value() xor 0x7563a).toChar()
                    ) + HexUtils.toHex(Arrays.copyOfRange(data, 1, data.size))
                }
            }

            val sb = StringBuilder()
            sb.append(logging)
            sb.append(
                StringCipher.decode(
                    "",
                    (KeyGamma.value() xor 0x7f185e33).toChar(),
                    (KeyAlpha.value() xor 0xe746d24f.toInt()).toChar()
                )
            )
            sb.append(seosObject)
            return sb.toString()
        }

        val putDataCommand = SeosApduFactory.putDataCommand()
        if (isSameHeaderPrefix(putDataCommand, command)) {
            // The data-object summary from describeSeosObject is appended after a decoded label
            // only when it is non-empty. An unparsable or empty payload produces just the prefix
            // and the PUT DATA label.
            val description: String = describeSeosObject(command)
            val details: String =
                if (description.length > 0) StringCipher.decodeExtended(
                    "",
                    (KeyAlpha.value() xor 0xe746d276.toInt()).toChar(),
                    (KeyDelta.value() xor 0x7569e).toChar(),
                    (KeyDelta.value() xor 0x7563c).toChar()
                ) + description else ""
            val sb = StringBuilder()
            sb.append(logging)
            sb.append(
                StringCipher.decode(
                    "",
                    (KeyGamma.value() xor 0x7f185e31).toChar(),
                    (KeyBeta.value() xor 0x9c699730.toInt()).toChar()
                )
            )
            sb.append(details)
            return sb.toString()
        }

        // The AMR command is described by its label and the payload as raw hex.
        val amrCommand = SeosApduFactory.amrCommand()
        if (isSameHeaderPrefix(amrCommand, command)) {
            val sb = StringBuilder()
            sb.append(logging)
            sb.append(
                StringCipher.decode(
                    "",
                    (KeyBeta.value() xor 0x9c6997b8.toInt()).toChar(),
                    (KeyAlpha.value() xor 0xe746d248.toInt()).toChar()
                )
            )
            sb.append(HexUtils.toHex(command.getData()))
            return sb.toString()
        }

        // Removal payloads are summarised as the dotted OIDs found among their SeosObjects.
        val removeApplicationCommand = SeosApduFactory.removeApplicationCommand(applicationOid)
        if (isSameHeaderPrefix(removeApplicationCommand, command)) {
            val sb = StringBuilder()
            sb.append(logging)
            sb.append(
                StringCipher.decodeExtended(
                    "",
                    (KeyDelta.value() xor 0x756ff).toChar(),
                    (KeyGamma.value() xor 0x7f185ec1).toChar(),
                    (KeyGamma.value() xor 0x7f185ee1).toChar()
                )
            )
            sb.append(describeDataObjects(command.getData()))
            return sb.toString()
        }

        val getResponseCommand =
            SeosApduFactory.getResponseCommand(StatusWord.BYTES_REMAINING)
        if (isSameHeaderPrefix(getResponseCommand, command)) {
            var details = ""
            // The expected length is formatted only when the command carries an Le; otherwise
            // details stays empty.
            if (command.getLe() != null) {
                details = String.format(
                    StringCipher.decodeExtended(
                        "",
                        (KeyBeta.value() xor 0x9c699779.toInt()).toChar(),
                        (KeyAlpha.value() xor 0xe746d2d6.toInt()).toChar(),
                        (KeyGamma.value() xor 0x7f185ee7).toChar()
                    ),
                    command.getLe()
                )
            }

            val sb = StringBuilder()
            sb.append(logging)
            sb.append(
                StringCipher.decodeExtended(
                    "",
                    (KeyDelta.value() xor 0x75604).toChar(),
                    (KeyBeta.value() xor 0x9c699792.toInt()).toChar(),
                    (KeyDelta.value() xor 0x7563b).toChar()
                )
            )
            sb.append(details)
            return sb.toString()
        }

        // This and the next three checks use the exact-header comparison. They are still reached
        // only when none of the prefix checks above has matched.
        val activateAdfCommand = SeosApduFactory.activateAdfCommand(applicationOid.seosData(), false)
        if (isSameHeader(activateAdfCommand, command)) {
            val sb = StringBuilder()
            sb.append(logging)
            sb.append(
                StringCipher.decode(
                    "",
                    (KeyBeta.value() xor 0x9c699761.toInt()).toChar(),
                    (KeyBeta.value() xor 0x9c699730.toInt()).toChar()
                )
            )
            sb.append(describeDataObjects(command.getData()))
            return sb.toString()
        }

        // Global activation carries no payload worth showing, so only the prefix and label are
        // emitted.
        val activateGlobalCommand = SeosApduFactory.activateGlobal()
        if (isSameHeader(activateGlobalCommand, command)) {
            val sb = StringBuilder()
            sb.append(logging)
            sb.append(
                StringCipher.decode(
                    "",
                    (KeyAlpha.value() xor 0xe746d240.toInt()).toChar(),
                    (KeyBeta.value() xor 0x9c699730.toInt()).toChar()
                )
            )
            return sb.toString()
        }

        // Shares its handling with the global activation above. The exact-header check is what
        // lets the two be distinguished by their P2.
        val activateGlobalOneTimeCommand = SeosApduFactory.activateGlobalOneTime()
        if (isSameHeader(activateGlobalOneTimeCommand, command)) {
            val sb = StringBuilder()
            sb.append(logging)
            sb.append(
                StringCipher.decode(
                    "",
                    (KeyDelta.value() xor 0x7562d).toChar(),
                    (KeyBeta.value() xor 0x9c699730.toInt()).toChar()
                )
            )
            return sb.toString()
        }

        // Deactivation payloads are summarised as dotted OIDs, like activation.
        val deactivateAdfCommand = SeosApduFactory.deactivateAdfCommand(applicationOid.seosData(), false)
        if (isSameHeader(deactivateAdfCommand, command)) {
            val sb = StringBuilder()
            sb.append(logging)
            sb.append(
                StringCipher.decodeExtended(
                    "",
                    (KeyBeta.value() xor 0x9c69978a.toInt()).toChar(),
                    (KeyBeta.value() xor 0x9c69978d.toInt()).toChar(),
                    (KeyAlpha.value() xor 0xe746d24d.toInt()).toChar()
                )
            )
            sb.append(describeDataObjects(command.getData()))
            return sb.toString()
        }

        // Global deactivation is described with a fixed label after the prefix.
        val deactivateGlobalCommand = SeosApduFactory.deactivateGlobalCommand()
        if (isSameHeader(deactivateGlobalCommand, command)) {
            val sb = StringBuilder()
            sb.append(logging)
            sb.append(
                StringCipher.decode(
                    "",
                    (KeyDelta.value() xor 0x756af).toChar(),
                    (KeyBeta.value() xor 0x9c699739.toInt()).toChar()
                )
            )
            return sb.toString()
        }

        val akeCommand = SeosApduFactory.akeCommand(adfKeyId)
        if (isSameHeaderPrefix(akeCommand, command)) {
            val container = parseTlvContainer(command)
            var value = ""
            // Both tag 0xA0 and the primary tag must be present, otherwise value stays empty. A
            // missing or unparsable payload gives a null container and the same empty value.
            if (container != null && container.hasTag(SeosTag(0xa0)) && container.hasTag(TlvRecord.primaryTag)) {
                // Only the first 16 hex characters, the first 8 bytes, of each value are shown. A
                // value shorter than 8 bytes makes substring throw, and describeCommand falls
                // back.
                val np = HexUtils.toHex(container.getBytes(SeosTag(0xa0)))
                    .substring(0, 16)
                val shortSequence = HexUtils.toHex(container.getBytes(TlvRecord.primaryTag))
                    .substring(0, 16)
                val sb = StringBuilder()
                sb.append(
                    StringCipher.decodeExtended(
                        "",
                        (KeyBeta.value() xor 0x9c699784.toInt()).toChar(),
                        (KeyBeta.value() xor 0x9c699756.toInt()).toChar(),
                        (KeyAlpha.value() xor 0xe746d24e.toInt()).toChar()
                    )
                )
                sb.append(np)
                sb.append(
                    StringCipher.decodeExtended(
                        "",
                        (KeyGamma.value() xor 0x7f185ed4).toChar(),
                        (KeyDelta.value() xor 0x75622).toChar(),
                        (KeyDelta.value() xor 0x7563f).toChar()
                    )
                )
                sb.append(shortSequence)
                sb.append(
                    StringCipher.decode(
                        "",
                        (KeyBeta.value() xor 0x9c6997c4.toInt()).toChar(),
                        (KeyBeta.value() xor 0x9c699739.toInt()).toChar()
                    )
                )
                value = sb.toString()
            }

            // Filled with the prefix, the assembled value text and the P2 byte.
            return String.format(
                StringCipher.decode(
                    "",
                    (KeyBeta.value() xor 0x9c699789.toInt()).toChar(),
                    (KeyDelta.value() xor 0x7563d).toChar()
                ),
                logging,
                value,
                command.header[3]
            )
        }

        val generalAuthenticateEccCommand = SeosApduFactory.generalAuthenticateEcc(adfKeyId)
        if (isSameHeaderPrefix(generalAuthenticateEccCommand, command)) {
            var type = ""
            val tlvContainer = parseTlvContainer(command)
            if (tlvContainer != null) {
                // The primary tag is preferred; the tertiary tag is looked at only when the
                // primary is absent. Neither present leaves type empty.
                if (tlvContainer.hasTag(TlvRecord.primaryTag)) {
                    val sb2 = StringBuilder()
                    sb2.append(
                        StringCipher.decode(
                            "",
                            (KeyBeta.value() xor 0x9c699769.toInt()).toChar(),
                            (KeyBeta.value() xor 0x9c699732.toInt()).toChar()
                        )
                    )
                    val np = HexUtils.toHex(tlvContainer.getBytes(TlvRecord.primaryTag))
                    // Shortens the hex to its first 16 characters. For example, a 32-byte value
                    // giving 64 hex characters is cut to the first 8 bytes. Values under 8 bytes
                    // throw here and fall back in describeCommand.
                    val shortPart = np.substring(0, 16)
                    sb2.append(shortPart)
                    sb2.append(
                        StringCipher.decode(
                            "",
                            (KeyDelta.value() xor 0x756bf).toChar(),
                            (KeyBeta.value() xor 0x9c699731.toInt()).toChar()
                        )
                    )
                    type = sb2.toString()
                } else if (tlvContainer.hasTag(TlvRecord.tertiaryTag)) {
                    val sb3 = StringBuilder()
                    sb3.append(
                        StringCipher.decodeExtended(
                            "",
                            (KeyDelta.value() xor 0x756c7).toChar(),
                            (KeyBeta.value() xor 0x9c6997a7.toInt()).toChar(),
                            (KeyBeta.value() xor 0x9c699736.toInt()).toChar()
                        )
                    )
                    val np = HexUtils.toHex(tlvContainer.getBytes(TlvRecord.tertiaryTag))
                    val shortPart = np.substring(0, 16)
                    sb3.append(shortPart)
                    sb3.append(
                        StringCipher.decode(
                            "",
                            (KeyGamma.value() xor 0x7f185ef7).toChar(),
                            (KeyGamma.value() xor 0x7f185ee0).toChar()
                        )
                    )
                    type = sb3.toString()
                }
            }

            return String.format(
                StringCipher.decode(
                    "",
                    (KeyBeta.value() xor 0x9c699795.toInt()).toChar(),
                    (KeyAlpha.value() xor 0xe746d242.toInt()).toChar()
                ),
                logging,
                type,
                command.header[3]
            )
        }

        val generalAuthenticateEccTerminalModeCommand =
            SeosApduFactory.generalAuthenticateEccTerminalMode(adfKeyId)
        if (isSameHeaderPrefix(generalAuthenticateEccTerminalModeCommand, command)) {
            var info = ""
            val tlvContainer = parseTlvContainer(command)
            if (tlvContainer != null) {
                // The whole payload as hex, compared verbatim with a decoded constant. The
                // comparison is case-sensitive, so it depends on the letter case HexUtils
                // produces.
                val blob = HexUtils.toHex(command.getData())
                // An exact match gives a fixed info text. Otherwise the primary and then the
                // tertiary tag are tried, each shortened to 16 hex characters as in the ECC branch
                // above.
                if (StringCipher.decode(
                        "",
                        (KeyAlpha.value() xor 0xe746d24c.toInt()).toChar(),
                        (KeyDelta.value() xor 0x75637).toChar()
                    ) == blob
                ) {
                    info = StringCipher.decode(
                        "",
                        (KeyGamma.value() xor 0x7f185e64).toChar(),
                        (KeyDelta.value() xor 0x75636).toChar()
                    )
                } else {
                    if (tlvContainer.hasTag(TlvRecord.primaryTag)) {
                        val sb = StringBuilder()
                        sb.append(
                            StringCipher.decode(
                                "",
                                (KeyGamma.value() xor 0x7f185e4f).toChar(),
                                (KeyGamma.value() xor 0x7f185ee5).toChar()
                            )
                        )
                        val np =
                            HexUtils.toHex(tlvContainer.getBytes(TlvRecord.primaryTag))
                                .substring(0, 16)
                        sb.append(np)
                        sb.append(
                            StringCipher.decodeExtended(
                                "",
                                (KeyBeta.value() xor 0x9c69971b.toInt()).toChar(),
                                (KeyDelta.value() xor 0x7569a).toChar(),
                                (KeyAlpha.value() xor 0xe746d24d.toInt()).toChar()
                            )
                        )
                        info = sb.toString()
                    } else if (tlvContainer.hasTag(TlvRecord.tertiaryTag)) {
                        val sb2 = StringBuilder()
                        sb2.append(
                            StringCipher.decodeExtended(
                                "",
                                (KeyAlpha.value() xor 0xe746d2aa.toInt()).toChar(),
                                (KeyDelta.value() xor 0x7562b).toChar(),
                                (KeyDelta.value() xor 0x7563d).toChar()
                            )
                        )
                        val np =
                            HexUtils.toHex(tlvContainer.getBytes(TlvRecord.tertiaryTag))
                                .substring(0, 16)
                        sb2.append(np)
                        sb2.append(
                            StringCipher.decodeExtended(
                                "",
                                (KeyGamma.value() xor 0x7f185e40).toChar(),
                                (KeyAlpha.value() xor 0xe746d294.toInt()).toChar(),
                                (KeyGamma.value() xor 0x7f185ee1).toChar()
                            )
                        )
                        info = sb2.toString()
                    }
                }
            }

            return String.format(
                StringCipher.decodeExtended(
                    "",
                    (KeyGamma.value() xor 0x7f185e38).toChar(),
                    (KeyBeta.value() xor 0x9c6997b9.toInt()).toChar(),
                    (KeyDelta.value() xor 0x75638).toChar()
                ),
                logging,
                info,
                command.header[3]
            )
        }

        // Admin select is summarised like select ADF, as the dotted OIDs in its payload.
        val adminSelectAdfCommand = SeosApduFactory.adminSelectAdfCommand(adfNames)
        if (isSameHeaderPrefix(adminSelectAdfCommand, command)) {
            val sb = StringBuilder()
            sb.append(logging)
            sb.append(
                StringCipher.decode(
                    "",
                    (KeyAlpha.value() xor 0xe746d280.toInt()).toChar(),
                    (KeyDelta.value() xor 0x7563b).toChar()
                )
            )
            sb.append(describeDataObjects(command.getData()))
            return sb.toString()
        }

        // Clearing the file system is described by label alone.
        val clearFileSystemCommand = SeosApduFactory.clearFileSystemCommand()
        if (isSameHeaderPrefix(clearFileSystemCommand, command)) {
            val sb = StringBuilder()
            sb.append(logging)
            sb.append(
                StringCipher.decode(
                    "",
                    (KeyBeta.value() xor 0x9c6997a0.toInt()).toChar(),
                    (KeyBeta.value() xor 0x9c699739.toInt()).toChar()
                )
            )
            return sb.toString()
        }

        // Initialisation shows its label followed by the raw payload hex.
        val initFileSystemCommand = SeosApduFactory.initializeFileSystemCommand(ByteArray(0))
        if (isSameHeaderPrefix(initFileSystemCommand, command)) {
            val sb = StringBuilder()
            sb.append(logging)
            sb.append(
                StringCipher.decodeExtended(
                    "",
                    (KeyDelta.value() xor 0x756a5).toChar(),
                    (KeyDelta.value() xor 0x756e8).toChar(),
                    (KeyAlpha.value() xor 0xe746d24b.toInt()).toChar()
                )
            )
            sb.append(HexUtils.toHex(command.getData()))
            return sb.toString()
        }

        // Reached only when no template matched: the prefix, a generic label and the command's
        // complete hex form.
        val sb = StringBuilder()
        sb.append(logging)
        sb.append(
            StringCipher.decodeExtended(
                "",
                (KeyBeta.value() xor 0x9c6997e7.toInt()).toChar(),
                (KeyGamma.value() xor 0x7f185e6e).toChar(),
                (KeyAlpha.value() xor 0xe746d249.toInt()).toChar()
            )
        )
        sb.append(command.toHexString())
        return sb.toString()
    }

    // Matches the full header, or else only CLA, INS and P1
    private fun isSameHeaderPrefix(this1: ApduCommand, other: ApduCommand): Boolean {
        // Same flag-aligned template copy as in isSameHeader, so secured or chained commands can
        // match the plain template.
        val thisWithoutData: ApduCommand =
            this1.copyWithoutData(other.usesSecureMessaging(), other.isChained())
        // An exact match of the whole header, P2 included, returns true at once.
        if (other.getHeader().contentEquals(thisWithoutData.getHeader())) {
            return true
        }

        // Otherwise only the first three header bytes, CLA, INS and P1, decide. For example,
        // headers 00 11 22 33 and 00 11 22 44 match here but not in isSameHeader. This looseness
        // is why the branch order in describeCommandDetails matters.
        val expectedPrefix =
            byteArrayOf(thisWithoutData.header[0], thisWithoutData.header[1], thisWithoutData.header[2])
        val otherPrefix =
            byteArrayOf(other.header[0], other.header[1], other.header[2])
        return expectedPrefix.contentEquals(otherPrefix)
    }

    /**
     * Reads a single SeosObject from the start of the payload. An empty payload or an IOException
     * gives null. Other exception types are not caught here and propagate up to describeCommand.
     */
    private fun parseDataObject(command: ApduCommand): SeosObject? {
        return if (hasData(command)) {
            try {
                val inputStream = SeosInputStream(command.getData())
                inputStream.readObject()
            } catch (e: IOException) {
                null
            }
        } else {
            null
        }
    }

    /**
     * Unlike parseDataObject, this catches every Exception from TlvRecord.parse and returns null,
     * so malformed TLV never aborts a description. The branches then behave as if no tag were
     * present.
     */
    private fun parseTlvContainer(command: ApduCommand): TlvContainer? {
        return if (hasData(command)) {
            try {
                TlvRecord.parse(command.getData())
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }


    /**
     * Public entry for parsed responses. Any exception from describeResultStatus, such as a
     * missing marker in the status text, is turned into fallback text: lead-in, formatted error
     * and closing text.
     */
    @JvmStatic
    fun describeApduResult(response: ApduResult): String {
        return try {
            describeResultStatus(response)
        } catch (error: Exception) {
            val sb = StringBuilder()
            sb.append(
                StringCipher.decodeExtended(
                    "",
                    (KeyAlpha.value() xor 0xe746d2ea.toInt()).toChar(),
                    (KeyGamma.value() xor 0x7f185ed1).toChar(),
                    (KeyBeta.value() xor 0x9c699733.toInt()).toChar()
                )
            )
            sb.append(ObjectText.format(error))
            sb.append(
                StringCipher.decodeExtended(
                    "",
                    (KeyBeta.value() xor 0x9c699777.toInt()).toChar(),
                    (KeyBeta.value() xor 0x9c699761.toInt()).toChar(),
                    (KeyAlpha.value() xor 0xe746d248.toInt()).toChar()
                )
            )
            sb.toString()
        }
    }


    /**
     * Converts an Oid to its dotted form by parsing its TLV encoding with Bouncy Castle. For
     * example, the DER bytes 06 03 2A 86 48 give "1.2.840". Invalid encodings throw from
     * getInstance.
     */
    internal fun oidToDottedString(it: Oid): String {
        val oid1 = ASN1ObjectIdentifier.getInstance(it.tlvEncode())
        return oid1.getId()
    }

    /**
     * Builds the response text from two parts: a cleaned excerpt of the status word's toString
     * output with its hex code appended, followed by a formatted data length when data is present.
     */
    private fun describeResultStatus(result: ApduResult): String {
        // The decoded pattern is given only the byte count of the data. The data itself is never
        // shown, and a response without data adds nothing.
        val data = if (result.hasData()) {
            String.format(
                StringCipher.decodeExtended(
                    "",
                    (KeyDelta.value() xor 0x75601).toChar(),
                    (KeyDelta.value() xor 0x75652).toChar(),
                    (KeyBeta.value() xor 0x9c699733.toInt()).toChar()
                ),
                result.data.size
            )
        } else {
            ""
        }

        // The status word's own text is the source of the readable description. Changing
        // StatusWord's toString format will change or break the excerpt cut below.
        val statusText = result.status().toString()

        // Cuts from the first decoded start marker, which is kept, up to the first decoded end
        // marker, which is dropped. It then removes two decoded fragments and swaps a third for a
        // replacement. If either marker is absent, indexOf gives -1, substring throws, and
        // describeApduResult falls back.
        val description = statusText
            .substring(
                statusText.indexOf(
                    StringCipher.decode(
                        "",
                        (KeyGamma.value() xor 0x7f185e36).toChar(),
                        (KeyBeta.value() xor 0x9c699739.toInt()).toChar()
                    )
                ),
                statusText.indexOf(
                    StringCipher.decodeExtended(
                        "",
                        (KeyAlpha.value() xor 0xe746d2b8.toInt()).toChar(),
                        (KeyAlpha.value() xor 0xe746d246.toInt()).toChar(),
                        (KeyDelta.value() xor 0x7563f).toChar()
                    )
                )
            )
            .replace(
                StringCipher.decode(
                    "",
                    (KeyGamma.value() xor 0x7f185ee6).toChar(),
                    (KeyBeta.value() xor 0x9c699731.toInt()).toChar()
                ),
                ""
            )
            .replace(
                StringCipher.decodeExtended(
                    "",
                    (KeyDelta.value() xor 0x75627).toChar(),
                    (KeyGamma.value() xor 0x7f185ef3).toChar(),
                    (KeyGamma.value() xor 0x7f185ee0).toChar()
                ),
                ""
            )
            .replace(
                StringCipher.decodeExtended(
                    "",
                    (KeyBeta.value() xor 0x9c69973f.toInt()).toChar(),
                    (KeyDelta.value() xor 0x756ef).toChar(),
                    (KeyBeta.value() xor 0x9c699734.toInt()).toChar()
                ),
                StringCipher.decodeExtended(
                    "",
                    (KeyGamma.value() xor 0x7f185e9b).toChar(),
                    (KeyAlpha.value() xor 0xe746d2a6.toInt()).toChar(),
                    (KeyBeta.value() xor 0x9c699731.toInt()).toChar()
                )
            ) + StringCipher.decode(
                "",
                (KeyGamma.value() xor 0x7f185e42).toChar(),
                (KeyDelta.value() xor 0x7563e).toChar()
            ) + result.status().toHexString()

        // The data-length text, possibly empty, always comes after the status part.
        return description + data
    }

    /**
     * Parses raw command bytes and delegates to describeCommand, which handles its own failures.
     * This catch therefore mainly covers ApduCommand.parse rejecting the bytes.
     */
    @JvmStatic
    fun describeCommandBytes(commandBytes: ByteArray): String {
        return try {
            val command = ApduCommand.parse(commandBytes)
            describeCommand(command)
        } catch (error: Exception) {
            HexUtils.toHex(commandBytes)
            // Fallback text built from a lead-in, the formatted error, a separator, the raw bytes
            // in hex and a closing text.
            val sb = StringBuilder()
            sb.append(
                StringCipher.decodeExtended(
                    "",
                    (KeyBeta.value() xor 0x9c69977a.toInt()).toChar(),
                    (KeyAlpha.value() xor 0xe746d234.toInt()).toChar(),
                    (KeyBeta.value() xor 0x9c699736.toInt()).toChar()
                )
            )
            sb.append(ObjectText.format(error))
            sb.append(
                StringCipher.decode(
                    "",
                    (KeyDelta.value() xor 0x756bf).toChar(),
                    (KeyGamma.value() xor 0x7f185ee6).toChar()
                )
            )
            sb.append(HexUtils.toHex(commandBytes))
            sb.append(
                StringCipher.decode(
                    "",
                    (KeyAlpha.value() xor 0xe746d2a0.toInt()).toChar(),
                    (KeyDelta.value() xor 0x75637).toChar()
                )
            )
            sb.toString()
        }
    }

    // Reads every object in the data and joins the OIDs among them
    private fun describeDataObjects(bytes: ByteArray): String {
        // The try encloses the whole lazy pipeline. Reading only happens while joinToString
        // consumes the sequence, so IOExceptions raised mid-read still land in this catch.
        return try {
            val stream = SeosInputStream(bytes)
            // generateSequence keeps calling the reader until it returns null; that null ends the
            // sequence. An empty payload therefore yields an empty string rather than an error.
            generateSequence(SeosObjectReader(stream))
                .mapNotNull { obj: SeosObject ->
                    if (obj is Oid) {
                        oidToDottedString(obj)
                    } else {
                        ObjectText.format(obj)
                        null
                    }
                }
                .joinToString(
                    StringCipher.decode(
                        "",
                        (KeyAlpha.value() xor 0xe746d2f1.toInt()).toChar(),
                        (KeyDelta.value() xor 0x75636).toChar()
                    )
                )
        } catch (e: IOException) {
            // Any read error replaces the whole list with one decoded text. OIDs already read
            // before the error are not kept. Exceptions other than IOException propagate to the
            // caller's own catch.
            StringCipher.decode(
                "",
                (KeyAlpha.value() xor 0xe746d28a.toInt()).toChar(),
                (KeyDelta.value() xor 0x75639).toChar()
            )
        }
    }

}
