/*
 * Declares the visitor operations the view model calls. Listing returns its own LiveData. Invite
 * and cancel return nothing and deliver their result into the MutableLiveData the caller passes
 * in.
 */
package io.drasalio.app.mvvm.visitors.model

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.drasalio.app.mvvm.visitors.jsonmodels.AddVisitorRequest
import io.drasalio.app.mvvm.visitors.jsonmodels.SectionStatus
import io.drasalio.app.mvvm.visitors.jsonmodels.VisitorActionResponse
import io.drasalio.app.mvvm.visitors.view.viewitems.VisitorItem

interface VisitorsModel {
    fun getAllVisitors(
        context: Context,
        hostId: String,
        filterStatus: SectionStatus,
        order: String,
        page: Int,
        count: Int
    ): LiveData<ArrayList<VisitorItem>>

    /**
     * The caller owns liveData and observes it for the outcome.
     */
    fun inviteVisitors(
        visitorRequest: AddVisitorRequest,
        context: Context,
        liveData: MutableLiveData<VisitorActionResponse>
    )

    fun cancelVisit(
        visitorId: String,
        liveData: MutableLiveData<VisitorActionResponse>
    )

}
