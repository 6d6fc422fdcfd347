/*
 * Handles a tap on one building row and picks one of four outcomes. A building the user was kicked
 * from only shows the blocked dialog. A building the user already belongs to becomes the stored
 * current building, and the app restarts from LoadingActivity. Any other building either asks for
 * an access code or is joined directly through the adapter.
 */
package io.drasalio.app.controller.building

import android.content.Intent
import android.view.View
import io.drasalio.app.controller.login.LoadingActivity
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Preferences

internal class BuildingsRecyclerViewAdapterOnBindViewHolderClosure5 internal constructor(
        private val isKickedFrom: Boolean,
        private val adapter: BuildingsRecyclerViewAdapter,
        private val building: Building
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        //If user is kicked from building change method of click action
        if (isKickedFrom) {
            adapter.showBlockedBuildingDialog()
        } else {
            val currentUser = User.current
            // Membership is matched by building id against the current user's located-in list. A
            // null user or null list becomes an empty list, so the tap falls through to the
            // access-code or join path.
            val userBuilding = (currentUser?.locatedIn ?: arrayListOf())
                    .find { building.id == it.building?.id }

            if (userBuilding != null) {
                Analytics.track(AnalyticsEvent.BUILDING_SWITCHED, null)
                Preferences.currentBuildingId = building.id
                adapter.handleAppChangingConfig(userBuilding.building)
                // Restart the app
                val appRestart = Intent(adapter.activity, LoadingActivity::class.java)
                // CLEAR_TASK together with NEW_TASK clears the existing task, so the loading
                // screen starts as the only activity after the switch.
                appRestart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                appRestart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                adapter.activity.startActivity(appRestart)
            } else if (building.isAccessCodeRequired) {
                adapter.showAccessCodeDialog(building)
            } else {
                adapter.joinBuilding(building)
            }
        }
    }
}
