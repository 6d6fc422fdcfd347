/*
 * Contract for fragments that may handle a back press themselves.
 */
package io.drasalio.core

interface OnBackPressedInterceptor {

    fun onBackPressed(): Boolean
}
