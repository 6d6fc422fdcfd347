/*
 * Implements VisitorsModel by delegating each call to VisitorsApiRepository and keeps no state of
 * its own. Only the visitor list is reshaped here, into view items through VisitorsTransformMap.
 * Invite and cancel results flow straight into the caller's LiveData.
 */
package io.drasalio.app.mvvm.visitors.model

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import io.drasalio.app.mvvm.newsfeed.retrofit.VisitorsApiRepository
import io.drasalio.app.mvvm.visitors.jsonmodels.AddVisitorRequest
import io.drasalio.app.mvvm.visitors.jsonmodels.SectionStatus
import io.drasalio.app.mvvm.visitors.jsonmodels.VisitorActionResponse
import io.drasalio.app.mvvm.visitors.view.viewitems.VisitorItem

class VisitorsModelImpl(val apiRepository: VisitorsApiRepository) : VisitorsModel {

    override fun getAllVisitors(
        context: Context,
        hostId: String,
        filterStatus: SectionStatus,
        order: String,
        page: Int,
        count: Int
    ): LiveData<ArrayList<VisitorItem>> {
        // The map runs again for each value the repository emits while the result is observed. The
        // lambda keeps context for as long as the returned LiveData lives.
        return apiRepository.getVisitorsList(hostId, filterStatus, order, page, count).map { visitors ->
            VisitorsTransformMap.getVisitorsItems(visitors, context)
        }
    }

    override fun inviteVisitors(
        visitorRequest: AddVisitorRequest,
        context: Context,
        liveData: MutableLiveData<VisitorActionResponse>
    ) {
        // The repository posts its outcome into liveData, so nothing is returned here.
        apiRepository.sendInvitation(visitorRequest, context, liveData)
    }

    override fun cancelVisit(
        visitorId: String,
        liveData: MutableLiveData<VisitorActionResponse>
    ) {
        apiRepository.cancelVisit(visitorId, liveData)
    }
}
