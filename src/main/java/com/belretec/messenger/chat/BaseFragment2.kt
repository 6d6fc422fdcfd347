/*
 * Wraps each screen's own layout inside a shared base frame, gets dependencies from one Koin
 * instance, ties LiveData observers to the view lifecycle, and shows connection and error
 * snackbars. onCreateView inflates the base frame and then adds the subclass layout into it.
 * getBaseContainerChild reads back the first child of the baseFragmentContainer view, so it needs
 * the view to exist. The isWaitingForSocket flag carries state from one showConnectionSnackbar
 * call to the next.
 */
package com.belretec.messenger.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.belretec.messenger.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

abstract class BaseFragment2(@LayoutRes val layoutResId: Int) : Fragment(), Dismissible, KoinComponent {

    /**
     * Final, so every subclass resolves dependencies from the Koin instance that KoinInitializer
     * holds.
     */
    final override fun getKoin(): Koin = KoinInitializer.koinApp.koin

    /**
     * True while a disconnect notice has been shown, so that the next connected report shows the
     * reconnected message once.
     */
    var isWaitingForSocket = false

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached to the container here. The cast below needs the base layout's root to be a
        // FrameLayout, or it throws ClassCastException.
        val rootView = inflater.inflate(R.layout.dixa_base_fragment_layout, container, false)
            ?: throw NullPointerException("rootView")
        val frameLayout = rootView as FrameLayout
        // With attachToRoot true, the subclass layout becomes a child of the frame that is
        // returned.
        inflater.inflate(layoutResId, frameLayout, true)
        return frameLayout
    }

    fun <T> LiveData<T>.observeData(
        subscribeAction: (T) -> Unit,
    ) {
        // Observers stop when the fragment's view is destroyed. Calling this before a view exists
        // throws IllegalStateException.
        observe(viewLifecycleOwner, subscribeAction)
    }

    fun <T> observeLiveData(liveData: LiveData<T>, subscribeAction: (T) -> Unit) = liveData.observeData(subscribeAction)

    fun showConnectionSnackbar(isConnected: Boolean, container: ViewGroup) {
        // Connected while not waiting does nothing. A disconnect sets the flag and shows an error
        // that stays until dismissed. The next connected report clears the flag and shows a short
        // success message. Later connected reports return here.
        if (!isWaitingForSocket && isConnected) return

        val message: Int
        val icon: Int
        val snackbarLength: Int
        if (isConnected) {
            isWaitingForSocket = false
            message = R.string.dixa_network_issues_reconnected_message
            icon = R.drawable.ic_dixa_snackbar_success
            snackbarLength = BaseTransientBottomBar.LENGTH_SHORT
        } else {
            isWaitingForSocket = true
            message = R.string.dixa_network_issues_error_message
            icon = R.drawable.ic_dixa_snackbar_error
            snackbarLength = BaseTransientBottomBar.LENGTH_INDEFINITE
        }
        DixaSnackbar.make(container, snackbarLength).apply {
            binding.imageViewIcon.setImageResource(icon)
        }.setMessage(message)
            .setDismissOnClick()
            .show()
    }

    fun showSnackbar(@StringRes message: Int, container: ViewGroup) {
        DixaSnackbar.make(container, BaseTransientBottomBar.LENGTH_SHORT).apply {
            binding.imageViewIcon.setImageResource(R.drawable.ic_dixa_snackbar_error)
        }.setMessage(message)
            .setDismissOnClick()
            .show()
    }

    /**
     * Never ready unless a subclass overrides it.
     */
    override fun isReady(): Boolean {
        return false
    }

    val baseContainerChild: View
        @JvmName("baseContainerChildView") get() = getBaseContainerChild()

    fun getBaseContainerChild(): View {
        val fragmentContainer = requireView().findViewById<ViewGroup>(R.id.baseFragmentContainer)
        // first() throws NoSuchElementException if the container has no children.
        return fragmentContainer.children.first()
    }
}

/** The same base screen under the names that the other screens extend it by. */
typealias BaseViewBindingFragment = BaseFragment2
typealias BaseFragment = BaseFragment2
