/*
 * Turns a parsed VisitorsList into view items, one per visitor, keeping their order.
 */
package io.drasalio.app.mvvm.visitors.model

import android.content.Context

import io.drasalio.app.mvvm.visitors.jsonmodels.VisitorsList
import io.drasalio.app.mvvm.visitors.view.viewitems.VisitorItem

object VisitorsTransformMap {

    fun getVisitorsItems(visitors: VisitorsList?, context: Context): ArrayList<VisitorItem> {
        return ArrayList<VisitorItem>().apply {
            // A null list or null items yields an empty list, never null.
            visitors?.items?.forEach { visitor ->
                add(VisitorItem(visitor, context))
            }
        }
    }
}
