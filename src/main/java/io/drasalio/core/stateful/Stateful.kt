/*
 * Lets objects save state into a Bundle and restore it later.
 */
package io.drasalio.core.stateful

import android.os.Bundle

interface Stateful {

    fun onSaveInstanceState(outState: Bundle)

    fun onRestoreInstanceState(savedState: Bundle)

}
