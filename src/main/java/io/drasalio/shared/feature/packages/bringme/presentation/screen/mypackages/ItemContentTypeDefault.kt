/*
 * A content-type function that ignores its item and always returns null.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.mypackages

class ItemContentTypeDefault : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
