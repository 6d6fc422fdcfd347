/*
 * Converts a dp count to pixels with the system display density, truncating toward zero.
 */
package io.drasalio.core.extensions

import android.content.res.Resources

fun Int.dpToPx(): Int {
  return (this * Resources.getSystem().displayMetrics.density).toInt()
}
