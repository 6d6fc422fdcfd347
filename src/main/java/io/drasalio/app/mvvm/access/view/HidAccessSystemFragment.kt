/*
 * Shows the user's access card screen and drives card activation. onStart registers three LiveData
 * observers: endpoint completion picks the active, inactive or disabled card layout; the voucher
 * list decides whether the activate button is offered; downloaded keys stop the refresh spinner,
 * set the info text, rebuild the menu and hide the button. An activation click calls the view
 * model and sets isActivationInProgress, which handleActivationInProgressState reads so a rebuilt
 * inactive card keeps showing the waiting state. The view model is obtained in onActivityCreated,
 * before onStart, the refresh listener and the menu use it.
 */
package io.drasalio.app.mvvm.access.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.selbevia.origo.api.OrigoMobileKey
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.model.App
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.mvvm.app.AppComponent
import io.drasalio.app.mvvm.newsfeed.view.ViewModelFragment
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.gone
import io.drasalio.core.extensions.visible
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.FragmentHidBinding
import io.drasalio.app.mvvm.access.viewmodel.HidAccessViewModel

class HidAccessSystemFragment : NoLogoFragment(), ViewModelFragment {

    private lateinit var viewModel: HidAccessViewModel
    /**
     * Inflated only once and kept across onCreateView calls, so a recreated view reuses the same
     * root.
     */
    private var binding: FragmentHidBinding? = null
    private val layout = R.layout.fragment_hid

    /**
     * Set by an activation click; cleared by a new view, the active state or a non-empty voucher
     * list with no downloaded card.
     */
    private var isActivationInProgress = false

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> getViewModel(): T = viewModel as T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        if (binding == null) {
            binding = DataBindingUtil.inflate(
                inflater, layout, container, false
            )

            binding?.lifecycleOwner = this
        }
        // A fresh view never starts in the waiting state, even if a click happened on an earlier
        // one.
        isActivationInProgress = false
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders
            .of(this, AppComponent.getInstance().getViewModelFactory(this))[HidAccessViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        hostToolbar.configuration = AppBarConfiguration(
            getString(R.string.label_access_system)
        )
        // The spinner's end offset is 60 * 5 = 300 pixels from the top.
        binding?.swipeLayout?.setProgressViewOffset(false, 0, 60 * 5)
        binding?.swipeLayout?.setOnRefreshListener {
            // Pulling to refresh repeats both requests made in onStart; the spinner stops when
            // downloadedKeys emits.
            App.hidInteractor.updateApiAction()
            viewModel.getUnclaimedVouchers()
        }
    }

    override fun onStart() {
        super.onStart()
        // Observers are tied to viewLifecycleOwner and those already on this view are removed first,
        // so registering them in every onStart leaves no duplicates.
        App.hidInteractor.isOrigoEndpointComplete().removeObservers(viewLifecycleOwner)
        App.hidInteractor.isOrigoEndpointComplete().observe(viewLifecycleOwner, Observer { done ->
            if (done) {
                setActiveState()
                App.hidInteractor.loadKeys()
            } else {
                // Without a completed endpoint, a pending voucher shows the claimable inactive
                // card; with no voucher the card is shown disabled.
                if (viewModel.isUnclaimedVoucherExists()) {
                    showInactiveState()
                } else {
                    showDisabledState()
                }
            }
        })

        viewModel.vouchersListLiveData.removeObservers(viewLifecycleOwner)
        viewModel.vouchersListLiveData.observe(viewLifecycleOwner, Observer { vouchers ->
            App.hidInteractor.isEndpointSetUpComplete()
            // The button is offered only while vouchers exist and no virtual card is downloaded; a
            // fresh list also ends any waiting state.
            if (!vouchers.isNullOrEmpty() && !viewModel.isVirtualCardDownloaded()) {
                setButtonClickListener()
                isActivationInProgress = false
            } else {
                binding?.btnActivateCard?.gone()
            }
        })

        App.hidInteractor.downloadedKeys.removeObservers(viewLifecycleOwner)
        App.hidInteractor.downloadedKeys.observe(viewLifecycleOwner, Observer { mobileKeys ->
            binding?.swipeLayout?.isRefreshing = false
            binding?.accessInfoText?.visible()
            // The menu depends on isVirtualCardDownloaded, so it is rebuilt whenever keys arrive.
            requireActivity().invalidateOptionsMenu()
            // If no cards are available
            if (mobileKeys == null || mobileKeys.isEmpty()) {
                binding?.accessInfoText?.text = getString(R.string.label_no_card_available)
            } else {
                binding?.accessInfoText?.let {
                    // Building guide text wins; the default activated message is used when the
                    // building or its config or text is null.
                    it.text =
                        Building.current?.buildingConfig?.unlockGuideText
                            ?: getString(R.string.label_card_activated_info)
                }
                // Once any key exists the activate button is hidden and its click made inert.
                removeButtonClickListener()
            }
        })

        // Both requests run after the observers are attached, so their results reach this view.
        viewModel.getUnclaimedVouchers()
        App.hidInteractor.updateApiAction()
    }

    private fun showDisabledState() {
        // Builds the inactive card first, then overrides its text, disables the button and
        // re-enables swipe, which showInactiveState had turned off; the order matters.
        showInactiveState()
        binding?.accessInfoText?.text = getText(R.string.label_no_card_available)
        binding?.btnActivateCard?.isEnabled = false
        binding?.swipeLayout?.isEnabled = true
    }

    private fun showInactiveState() {

        binding?.cardTempContainer?.removeAllViews()

        // Inflated without a parent and attached to the container below, replacing any earlier
        // card.
        val layout: View? = layoutInflater.inflate(R.layout.layout_hid_card, null)

        val cardIssuer: TextView = layout!!.findViewById(R.id.card_issuer)
        cardIssuer.text = User.current?.fullName

        binding?.cardTempContainer?.addView(layout)
        binding?.accessInfoText?.visible()

        // Sets button, spinner and text together, so a screen rebuilt during activation still
        // shows "please wait".
        handleActivationInProgressState()

        binding?.swipeLayout?.isEnabled = false
    }

    private fun handleActivationInProgressState() {
        if (isActivationInProgress) {
            binding?.btnActivateCard?.isEnabled = false
            binding?.swipeLayout?.isRefreshing = true
            binding?.accessInfoText?.text = getString(R.string.label_please_wait)
        } else {
            binding?.btnActivateCard?.isEnabled = true
            binding?.swipeLayout?.isRefreshing = false
            binding?.accessInfoText?.text = getString(R.string.label_card_activation_info)
        }
    }

    private fun setActiveState() {
        binding?.cardTempContainer?.removeAllViews()
        binding?.swipeLayout?.isEnabled = true

        val layout: View? = layoutInflater.inflate(R.layout.layout_hid_card_activated, null)

        val cardIssuer: TextView = layout!!.findViewById(R.id.card_issuer_activated)
        cardIssuer.text = User.current?.fullName

        if (viewModel.isVirtualCardDownloaded()) {
            val cardNumber: TextView = layout.findViewById(R.id.card_info_activated)
            // Shows the first key's label and card number joined by a space, e.g. label "Main" and
            // number "1234" give "Main 1234".
            cardNumber.text = (App.hidInteractor.mobileKeys.listMobileKeys()[0] as OrigoMobileKey).label +
                    " " +
                    (App.hidInteractor.mobileKeys.listMobileKeys()[0] as OrigoMobileKey).cardNumber
        }
        binding?.accessInfoText?.let {
            it.text =
                Building.current?.buildingConfig?.unlockGuideText
                    ?: getString(R.string.label_card_activated_info)
        }
        binding?.cardTempContainer?.addView(layout)
        // Reaching the active state ends any activation wait.
        isActivationInProgress = false
    }

    private fun setButtonClickListener() {
        binding?.btnActivateCard?.visible()
        binding?.btnActivateCard?.isEnabled = true
        // Debounced so rapid taps start one activation; the UI switches to waiting right after the
        // view model call.
        binding?.btnActivateCard?.clickWithDebounce {
            viewModel.activateOnClick()

            binding?.swipeLayout?.isRefreshing = true
            binding?.btnActivateCard?.isEnabled = false
            binding?.accessInfoText?.text = getString(R.string.label_please_wait)

            isActivationInProgress = true
        }
    }

    private fun removeButtonClickListener() {
        binding?.btnActivateCard?.gone()
        // Replaces the listener with an empty one so a hidden button can do nothing if shown
        // again.
        binding?.btnActivateCard?.clickWithDebounce {}
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Cleared first so the settings menu appears only while a virtual card is downloaded and
        // vanishes otherwise.
        menu.clear()
        if (viewModel.isVirtualCardDownloaded()) {
            inflater.inflate(R.menu.menu_accesssystem, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The settings item opens the settings screen and consumes the event; other items go to
        // the superclass.
        if (item.itemId == R.id.action_settings) {
            findNavController().navigate(
                R.id.hidSettingsFragment,
                null,
                navOptions
            )
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
