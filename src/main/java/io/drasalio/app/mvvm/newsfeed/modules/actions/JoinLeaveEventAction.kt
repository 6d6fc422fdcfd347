/*
 * Carries one event's id, name, start and end dates, duration and optional recurrence pattern,
 * along with an optional price, title and text. It also holds a fragment, destination id, view
 * model and Boolean LiveData for handling the join or leave.
 */
package io.drasalio.app.mvvm.newsfeed.modules.actions

import androidx.lifecycle.MutableLiveData

import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.model.model.order.Price
import io.drasalio.app.mvvm.newsfeed.viewmodel.NewsfeedViewModel

import java.util.Date

class JoinLeaveEventAction(
    val itemId: String,
    val eventId: String,
    val eventName: String,
    val startDate: Date,
    val endDate: Date,
    val duration: Long,
    val recurrencePattern: String?,
    val fragment: BaseFragment,
    val destination: Int,
    val viewModel: NewsfeedViewModel,
    val liveData: MutableLiveData<Boolean>,
    val price: Price?,
    val title: String?,
    val text: String?
) : ModuleInteractorAction
