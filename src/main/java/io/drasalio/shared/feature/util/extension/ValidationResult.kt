/*
 * Maps ValidationResult variants to localized moko-resources messages. message picks a StringDesc
 * for each Invalid variant, inserting minLength or maxLength where a variant carries one.
 * errorMessage resolves that message to text through string(), and returns null for any result
 * that is not Invalid.
 */
package io.drasalio.shared.feature.util.extension

import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc
import dev.icerock.moko.resources.format
import io.drasalio.shared.MR
import io.drasalio.shared.feature.util.ValidationResult
import io.drasalio.shared.feature.util.ValidationResult.Invalid

val ValidationResult.errorMessage: String?
    get() = (this as? ValidationResult.Invalid)?.message?.string()

val ValidationResult.Invalid.message: StringDesc
    get() = when (this) {
        // The when expression has no else branch. Adding an Invalid subtype will therefore fail
        // compilation until a message is mapped here.
        Invalid.Password.Empty -> MR.strings.label_empty_field.desc()
        is Invalid.Password.TooShort -> MR.strings.error_password_short_parametrized.format(minLength)
        is Invalid.Password.TooLong -> MR.strings.error_password_long.format(maxLength)
        Invalid.Passwords.DontMatch -> MR.strings.label_passwords_dont_match.desc()
        Invalid.Email.Empty -> MR.strings.error_email_empty.desc()
        Invalid.Email.Invalid -> MR.strings.error_email_incorrect.desc()
    }
