/*
 * A ViewModel that passes visitor list, invitation and cancellation requests to the injected
 * VisitorsModel unchanged. The list call returns the model's LiveData of row items. The two
 * actions instead write their outcome into a MutableLiveData that the caller passes in and
 * observes.
 */
package io.drasalio.app.mvvm.visitors.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.drasalio.app.mvvm.visitors.jsonmodels.AddVisitorRequest
import io.drasalio.app.mvvm.visitors.jsonmodels.SectionStatus
import io.drasalio.app.mvvm.visitors.jsonmodels.VisitorActionResponse
import io.drasalio.app.mvvm.visitors.model.VisitorsModel
import io.drasalio.app.mvvm.visitors.view.viewitems.VisitorItem

class VisitorsViewModel(private val visitorsModel: VisitorsModel) : ViewModel() {

    fun getVisitorsList(context: Context, hostId: String, filterStatus: SectionStatus, order: String,
                        page: Int, count: Int): LiveData<ArrayList<VisitorItem>> {
        return visitorsModel.getAllVisitors(context, hostId, filterStatus, order, page, count);
    }


    fun sendVisitorsInvitation(visitorRequest: AddVisitorRequest, context: Context, liveData: MutableLiveData<VisitorActionResponse>) {
        visitorsModel.inviteVisitors(visitorRequest, context, liveData)
    }

    /**
     * Takes no Context, unlike the other two calls, and its result arrives only through liveData.
     */
    fun cancelVisit(visitId: String, liveData: MutableLiveData<VisitorActionResponse>) {
        visitorsModel.cancelVisit(visitId, liveData)
    }


}
