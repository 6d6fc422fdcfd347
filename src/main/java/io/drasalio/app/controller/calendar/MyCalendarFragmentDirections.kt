/*
 * Navigation actions out of the calendar screen, each an argument-free NavDirections to the event
 * detail or amenity info destination; the private constructor leaves only the companion factories.
 */
package io.drasalio.app.controller.calendar

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.drasalio2.R

class MyCalendarFragmentDirections private constructor() {
  companion object {
    fun actionMyCalendarFragmentToEventDetailFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_myCalendarFragment_to_eventDetailFragment)

    fun actionMyCalendarFragmentToAmenityInfoFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_myCalendarFragment_to_amenityInfoFragment)
  }
}
