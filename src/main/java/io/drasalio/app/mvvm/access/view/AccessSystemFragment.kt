/*
 * Base screen for unlocking through an access system: it inflates one data-bound layout, makes
 * sure fine location permission is held, and then calls the subclass's unlock(). Subclasses report
 * outcomes through the protected state setters. Each setter recolors the status bar, rewrites the
 * title or info text, and swaps or hides the looping video. closeThisScreen schedules leaving the
 * screen ten seconds later. The theme field is assigned in onViewCreated and must be set before
 * any state setter runs, because each one resolves its colors from it.
 */
package io.drasalio.app.mvvm.access.view

import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.controller.login.fragments.OfflineDialogFragment
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.model.utilities.fadeOut
import io.drasalio.app.mvvm.newsfeed.view.ViewModelFragment
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.gone
import io.drasalio.core.extensions.visible
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.FragmentAccessSystemBinding
import pub.devrel.easypermissions.EasyPermissions

abstract class AccessSystemFragment : NoLogoFragment(), ViewModelFragment {

    /**
     * Set from the ARG_OFFLINE argument in onCreateView; decides whether closing pops the
     * navigation back stack or finishes the whole activity.
     */
    protected var isOffline: Boolean = false
    /**
     * Inflated only while null, so a recreated view gets back the same root that was inflated
     * first.
     */
    protected var binding: FragmentAccessSystemBinding? = null

    /**
     * A one-element array holding fine location; spread into both the hasPermissions check and the
     * request.
     */
    protected var perms = android.Manifest.permission.ACCESS_FINE_LOCATION.let { arrayOf(it) }

    /**
     * Limits the automatic request in onResume to once per fragment instance; after a denial, only
     * the retry button asks again.
     */
    private var permissionRequestedOnResume = false

    /**
     * Holds the delayed close task so onDestroyView can cancel it.
     */
    private val closeHandler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Check if we are in offline mode
        if (arguments != null && requireArguments().getBoolean(OfflineDialogFragment.ARG_OFFLINE, false)
                .also { isOffline = it }) {
            // Offline, back press finishes the activity rather than navigating; the callback is
            // bound to the view lifecycle, so it goes away with the view.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                requireActivity().finish()
            }
        }

        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, getLayout(), container, false)
            binding?.lifecycleOwner = this
        }
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry asks for the permission again if it is still missing; otherwise it hides itself
        // and calls unlock again.
        view.findViewById<View>(R.id.access_retry).clickWithDebounce {
            if (!EasyPermissions.hasPermissions(requireContext(), *perms)) {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.text_storage_and_location_permissions),
                    REQUEST_PERMISSION,
                    *perms
                )
            } else {
                requireView().findViewById<View>(R.id.access_retry).gone()
                unlock()
            }
        }
        // Colors in the state setters are resolved against this theme; calling a setter before
        // this line throws UninitializedPropertyAccessException.
        theme = requireView().context!!.theme
    }

    override fun onResume() {
        super.onResume()

        Analytics.startTracking(AnalyticsScreen.ACCESS_SYSTEM_OPEN)

        hostToolbar.configuration = AppBarConfiguration(context?.getString(R.string.label_access_open_door))

        // While the permission is held, unlock runs on every resume, not only the first.
        if (!EasyPermissions.hasPermissions(requireContext(), *perms)) {
            if (permissionRequestedOnResume) return
            permissionRequestedOnResume = true
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.text_storage_and_location_permissions),
                REQUEST_PERMISSION,
                *perms
            )
        } else {
            unlock()
        }
    }

    override fun onPause() {
        super.onPause()

        Analytics.endTracking(AnalyticsScreen.ACCESS_SYSTEM_OPEN)
        // Suspending on pause frees the player; the next setVideo call sets a new URI and prepares
        // it again.
        requireView().findViewById<VideoView>(R.id.videoView).suspend()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every pending task, including the close task, so it cannot reach findNavController
        // or requireActivity after the view is gone.
        closeHandler.removeCallbacksAndMessages(null)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to EasyPermissions, which routes it to any of its callbacks this
        // fragment implements.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Called from onResume and from retry, and only once the permission is held.
     */
    abstract fun unlock()

    protected fun closeThisScreen() {
        // The posted task is cancelled when the fragment's view is destroyed.
        closeHandler.postDelayed({
            if (!isOffline)
                findNavController().popBackStack()
            else
                requireActivity().finish()
        }, 10000L)
    }

    protected fun setTimeoutUiState() {
        Analytics.track(
            AnalyticsEvent.ACCESS_SYSTEM_LOCK_NOT_FOUND
        )
        requireView().findViewById<TextView>(R.id.access_title).text = getString(R.string.title_error)
        requireView().findViewById<TextView>(R.id.access_info).text = getString(R.string.label_access_open_not_found)

        val colorRedValue = TypedValue()
        theme.resolveAttribute(R.attr.colorRed, colorRedValue, true)
        // 500 is the delay in ms before the video placeholder fades out.
        setVideo(R.raw.unlock_error, 500)
        requireView().findViewById<View>(R.id.access_color_bar)
            .setBackgroundColor(colorRedValue.data)
        // Only the timeout state shows retry again; a retry that succeeds hides it.
        requireView().findViewById<View>(R.id.access_retry).visible()
    }

    protected fun setErrorUIState(localizedMessage: String? = null) {
        Analytics.track(
            AnalyticsEvent.ACCESS_SYSTEM_ERROR
        )
        val colorRedValue = TypedValue()
        theme.resolveAttribute(R.attr.colorRed, colorRedValue, true)
        requireView().findViewById<View>(R.id.access_color_bar)
            .setBackgroundColor(colorRedValue.data)
        setVideo(R.raw.unlock_error, 500)
        requireView().findViewById<TextView>(R.id.access_title).text = getString(R.string.title_error)
        requireView().findViewById<TextView>(R.id.access_info).text =
            localizedMessage ?: getString(R.string.error_server_error)
    }

    protected fun setDefaultUIState() {
        val colorLightValue = TypedValue()
        theme.resolveAttribute(R.attr.colorLight, colorLightValue, true)
        requireView().findViewById<View>(R.id.access_color_bar)
            .setBackgroundColor(colorLightValue.data)
        requireView().findViewById<TextView>(R.id.access_title).text =
            getString(R.string.label_access_open_active)
        requireView().findViewById<TextView>(R.id.access_info).text =
            getString(R.string.label_access_open_description)
        setVideo(R.raw.access_hand, 500)
    }

    protected fun setOpenedUIState(resultCode: Int) {
        Analytics.track(
            AnalyticsEvent.ACCESS_SYSTEM_DOOR_OPENED
        )
        val colorGreenValue = TypedValue()
        theme.resolveAttribute(R.attr.colorGreen, colorGreenValue, true)
        requireView().findViewById<View>(R.id.access_color_bar)
            .setBackgroundColor(colorGreenValue.data)

        // 2: door opened, 30: request processed
        requireView().findViewById<TextView>(R.id.access_info).text = when (resultCode) {
            2 -> getString(R.string.label_access_open_unlocked)
            30 -> getString(R.string.label_access_open_processed)
            else -> getString(R.string.label_access_open_rejected)
        }

        if (resultCode == 2)
            setVideo(R.raw.unlock_success)
        else
            requireView().findViewById<View>(R.id.videoCardView).gone()
    }

    private fun setVideo(resid: Int, fadeoutAnimation: Long? = null) {
        val video =
            Uri.parse(
                "android.resource://" + context?.packageName + "/" + resid
            )
        // Stopping first keeps the previous clip from playing while the new URI loads.
        requireView().findViewById<VideoView>(R.id.videoView).stopPlayback()
        requireView().findViewById<VideoView>(R.id.videoView).setVideoURI(video)
        requireView().findViewById<VideoView>(R.id.videoView).setOnErrorListener { _, _, _ ->
            FirebaseCrashlytics.getInstance().log("Error playing animation: $resid")
            requireView().findViewById<VideoView>(R.id.videoView).suspend()
            // Returning true marks the error as handled, so VideoView does not show its own error
            // dialog.
            return@setOnErrorListener true
        }
        requireView().findViewById<VideoView>(R.id.videoView).setOnPreparedListener { mediaPlayer ->
            requireView().findViewById<VideoView>(R.id.videoView).start()
            // Looping is set on the prepared player, so every clip repeats until it is replaced or
            // suspended.
            mediaPlayer.isLooping = true

            // With no delay given, as with the success video, no fade is scheduled.
            fadeoutAnimation?.run {
                requireView().findViewById<View>(R.id.videoPlaceholder).postDelayed({
                    // Uses view?. because the fragment's view may be destroyed before the delay
                    // ends.
                    view?.findViewById<View>(R.id.videoPlaceholder)?.fadeOut()
                }, this)
            }
        }

    }

    private fun getLayout(): Int {
        return R.layout.fragment_access_system
    }

    lateinit var theme: Resources.Theme
}
