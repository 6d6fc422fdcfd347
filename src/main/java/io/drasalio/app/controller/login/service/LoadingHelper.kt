/*
 * Drives the screens shown after login. Several launchers open the profile, building, company and
 * terms screens, each with its own request code, and finishLoading records the login and then
 * settles the launcher icon before it opens the main screen. The icon handling is a chain of
 * private calls: handleAppChanging either asks the user through a dialog or keeps the default
 * icon, and every branch ends in postIconAction, which writes the user document and starts
 * MainActivity. The stored icon value "main" marks that the user declined a building icon, so the
 * dialog is not offered again.
 */
package io.drasalio.app.controller.login.service

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED
import android.os.Bundle
import android.os.Parcelable

import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.SetOptions

import io.drasalio.app.controller.building.PictureDialogFragment
import io.drasalio.app.controller.newsfeed.MainActivity
import io.drasalio.app.controller.user.EditProfileActivity
import io.drasalio.app.controller.user.MyProfileActivity
import io.drasalio.app.model.App
import io.drasalio.core.common.Constants
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.notifications.PushNotification
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Preferences
import io.drasalio.drasalio2.R

class LoadingHelper {
    /**
     * Opens the profile screen in selection mode, straight at the companies list, and the result
     * comes back under request code 4.
     */
    fun selectCompanyActivity(activity: Activity, context: Context) {
        lateinit var intent: Intent
        intent = Intent(context, MyProfileActivity::class.java)
        intent.putExtra("is_select", true)
        intent.putExtra("dest_id", R.id.action_myProfileFragment_to_companiesFragment)
        ActivityCompat.startActivityForResult(activity, intent, 4, null)
    }
    /**
     * Launches select building activity
     */
    fun startSelectBuilding(activity: Activity, context: Context) {
        // True when the user already has at least one building membership. With no user or no
        // memberships the count falls back to 0, and the nearby buildings list is shown instead.
        val isFirstOrLastBuilding = User.current?.locatedIn?.size ?: 0 > 0

        val dest_id = if (isFirstOrLastBuilding) {
            R.id.action_myProfileFragment_to_myBuildingsFragment
        } else {
            R.id.action_myProfileFragment_to_nearbyBuildingsFragment
        }

        val intent = Intent(context, MyProfileActivity::class.java)
        intent.putExtra("is_select", true)
        intent.putExtra("dest_id", dest_id)
        // This uses request code 1, the same code that mainActivity uses.
        ActivityCompat.startActivityForResult(activity, intent, 1, null)
    }

    /**
     * Launches fill profile activity
     */
    fun editProfileActivity(activity: Activity) {
        val intent = Intent(activity, EditProfileActivity::class.java)
        intent.putExtra("is_fill", true)
        // The result comes back under request code 7.
        ActivityCompat.startActivityForResult(activity, intent, 7, null)
    }

    /**
     * Launches Terms dialog before login (Global terms)
     */
    fun startTerms(activity: Activity) {
        val intent = Intent(activity, MyProfileActivity::class.java)
        intent.putExtra("dest_id", R.id.termsFragment)
        // The result comes back under request code 6.
        ActivityCompat.startActivityForResult(activity, intent, 6, null)
    }

    /**
     * Launches Terms dialog before login (Building terms)
     */
    fun startBuildingTerms(activity: Activity, userBuildingId: String, buildingId: String) {
        val intent = Intent(activity, MyProfileActivity::class.java)
        intent.putExtra("dest_id", R.id.buildingTermsFragment)
        intent.putExtra("building_id", buildingId)
        intent.putExtra("user_building_id", userBuildingId)
        // Both ids travel as extras for the building terms screen, and the result comes back under
        // request code 5.
        ActivityCompat.startActivityForResult(activity, intent, 5, null)
    }

    /**
     * Records the login with the app's own analytics and with Firebase Analytics. Both tag the
     * method as facebook when the user has a Facebook id and as email otherwise, so a null user
     * also counts as email. It then moves on to the icon step.
     */
    fun finishLoading(activity: Activity, context: Context, pushNotification: PushNotification?) {
        val user = User.current

        //Analytics
        val isFacebook = (user?.facebookId !== null)
        val data = AnalyticsData()
            .method(if (isFacebook) "facebook" else "email")
        Analytics.track(AnalyticsEvent.LOGIN, data)

        // Firebase Analytics
        val bundle = Bundle()
        bundle.putString("method", if (isFacebook) "facebook" else "email")
        FirebaseAnalytics.getInstance(context).logEvent("login", bundle)

        handleAppChanging(activity, context, pushNotification)

    }

    private fun mainActivity(activity: Activity, context: Context, pushNotification: PushNotification?) {
        val intent = Intent(context, MainActivity::class.java)
        // The cast selects the Parcelable overload of putExtra, and a null notification goes in as
        // a null extra.
        intent.putExtra("pushNotification", pushNotification as Parcelable?)
        ActivityCompat.startActivityForResult(activity, intent, 1, null)
    }

    // Sets user's data
    private fun setUserData() {
        // Nothing is written when no user is logged in.
        val user = User.current ?: return
        // Set FCM token
        App.didGetFcmTokenAndLoggedIn()


        // Create document if missing
        val db = FirebaseFirestore.getInstance()
        val settings = FirebaseFirestoreSettings.Builder()
            .setTimestampsInSnapshotsEnabled(true)
            .build()
        db.firestoreSettings = settings
        val docRef = db.collection("users").document(user.id)
        val setOptions = SetOptions.merge()
        var map = HashMap<String, Any>()
        // Merging an empty map creates the users document when it is missing and leaves the fields
        // of an existing document untouched. On completion, whether it succeeded or failed, any
        // error's stack trace is printed and the FCM hook runs a second time.
        docRef.set(map, setOptions).addOnCompleteListener { task ->
            task.exception?.printStackTrace()
            App.didGetFcmTokenAndLoggedIn()
        }
    }

    private fun setAppIconAndTheme(activity: Activity, context: Context, pushNotification: PushNotification?) {
        val currentBuilding = Building.current
        val appIcon = currentBuilding?.appIcon
        // The building's icon is used only if it is one of the known icon names. Otherwise
        // showIcon is false, the main launcher entry stays enabled, and the loop below disables
        // every building entry.
        val showIcon = (appIcon != null && Constants.allIcons.contains(appIcon))

        val pManager =  activity.packageManager
        val currentName = context.packageName
        val main = ComponentName(currentName, "io.drasalio.app.main")
        // Launcher entries are switched by enabling or disabling components named
        // io.drasalio.app.<name>. DONT_KILL_APP keeps the running process alive during the change.
        pManager.setComponentEnabledSetting(main, if (showIcon) COMPONENT_ENABLED_STATE_DISABLED else COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)

        // Set correct enabled icon
        for (currentAppIcon in Constants.allIcons) {
            val newName = ComponentName(currentName, "io.drasalio.app.${currentAppIcon}")
            // At most one building entry ends up enabled: the one whose name equals appIcon.
            pManager.setComponentEnabledSetting(newName, if (currentAppIcon == appIcon) COMPONENT_ENABLED_STATE_ENABLED else COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        }

        Preferences.currentIcon = appIcon
        Preferences.themeId = getThemeByIconName(appIcon)

        postIconAction(activity, context, pushNotification)
    }


    private fun getThemeByIconName(appIcon: String?) : Int {
        // Maps icon names to theme styles. Different names can share a style, as "livvin" and
        // "twopeer" both do, and null or any unlisted name gives DefaultTheme.
        val theme = when(appIcon) {
            "kassak" -> R.style.kassakTheme
            "coliving2030" -> R.style.coliving2030Theme
            "livvin" -> R.style.amvestTheme
            "prince" -> R.style.princeTheme
            "twopeer" -> R.style.amvestTheme
            "metrogarden" -> R.style.metrogardenTheme
            "thegarage" -> R.style.danehurstTheme
            "arc" -> R.style.arcTheme
            "up21" -> R.style.up21Theme
            "tribu" -> R.style.tribuTheme
            "viridian" -> R.style.viridianTheme
            "groenenborger" -> R.style.groenenborgerTheme
            else -> R.style.DefaultTheme
        }

        return theme
    }

    private fun setDefaultIcon(activity: Activity, context: Context, pushNotification: PushNotification?) {
        // Component states are reset only after the user has declined a building icon. Otherwise
        // the current launcher setup and theme stay as they are, and the flow just continues.
        if (Preferences.currentIcon == "main") {
            val pManager =  activity.packageManager
            val currentName = context.packageName
            val main = ComponentName(currentName, "io.drasalio.app.main")
            pManager.setComponentEnabledSetting(main, COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)

            // Set correct enabled icon
            for (currentAppIcon in Constants.allIcons) {
                val newName = ComponentName(currentName, "io.drasalio.app.${currentAppIcon}")
                pManager.setComponentEnabledSetting(newName, COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            }

            // The empty name is not listed, so this resolves to DefaultTheme.
            Preferences.themeId = getThemeByIconName("")
        }
        postIconAction(activity, context, pushNotification)
    }


    private fun userSayNoChangeIcon(activity: Activity, context: Context, pushNotification: PushNotification?) {
        // Storing "main" drives the reset in setDefaultIcon and also stops handleAppChanging from
        // offering the dialog again.
        Preferences.currentIcon = "main"
        setDefaultIcon(activity, context, pushNotification)
    }


    private fun handleAppChanging(activity: Activity, context: Context, pushNotification: PushNotification?) {
        // Open dialog only if needed
        val currentBuilding = Building.current
        val appIcon = currentBuilding?.appIcon
        var iconTypeExist = false
        for (currentAppIcon in Constants.allIcons) {
            // The dialog opens only when the building's icon is known, differs from the icon
            // already applied, and the user has not declined before. For example, a stored "arc"
            // with building icon "tribu" opens it, but a stored "main" never does.
            if (currentAppIcon == appIcon && Preferences.currentIcon != appIcon && Preferences.currentIcon != "main") {
                openIconChangeDialog(activity, context, pushNotification)
                iconTypeExist = true
                break
            }
        }

        if (!iconTypeExist) {
            setDefaultIcon(activity, context, pushNotification)
        }
    }

    private fun openIconChangeDialog(activity: Activity, context: Context, pushNotification: PushNotification?) {
        val currentBuilding = Building.current
        val appIcon = currentBuilding?.appIcon
        // Looks up the mipmap ic_launcher_<appIcon> by name for the dialog picture, and an unknown
        // name yields 0.
        val appIconInt = activity.resources.getIdentifier("ic_launcher_$appIcon", "mipmap", activity.packageName)
        val description = activity.getString(R.string.dialog_change_app_icon)
        // One callback applies the building icon and theme, and the other records the refusal.
        // Both continue on to the main screen.
        val dialog = PictureDialogFragment.newInstance("", description, appIconInt, activity.getString(R.string.button_no), activity.getString(R.string.button_yes),
            {
                setAppIconAndTheme(activity, context, pushNotification)
            },
            {
                userSayNoChangeIcon(activity, context, pushNotification)
            })
        // Back press or an outside touch cannot close the dialog without an answer, which would
        // otherwise stop the flow before it reaches the main screen.
        dialog.isCancelable = false
        // The activity must be a FragmentActivity, since any other Activity fails this cast.
        val manager = (activity as FragmentActivity).supportFragmentManager
        dialog.show(manager, PictureDialogFragment::class.java.simpleName)
    }

    private fun postIconAction(activity: Activity, context: Context, pushNotification: PushNotification?) {
        // The Firestore write completes asynchronously, so MainActivity can start before the user
        // document exists.
        setUserData()
        mainActivity(activity, context, pushNotification)
    }
}
