/*
 * Splits a dot-separated string and decodes each segment from URL-safe Base64 to UTF-8 text,
 * returning an empty string for any segment that fails.
 */
package io.drasalio.shared.feature.util.infrastructure

import kotlin.io.encoding.Base64
import okio.internal.commonToUtf8String

fun String.decodeToken() = split('.').mapIndexed { index, base64Token ->
    try {
        // Only the first two segments may omit padding; later segments use the decoder's default
        // padding rule.
        if (index < 2) {
            Base64.UrlSafe.withPadding(Base64.PaddingOption.ABSENT_OPTIONAL).decode(base64Token)
        } else {
            Base64.UrlSafe.decode(base64Token)
        }.commonToUtf8String()
    } catch (_: Throwable) {
        ""
    }
}
