/*
 * Shows one service provider's profile, taken from the fragment arguments: cover and avatar
 * images, name and bio, a colour-coded vacancy badge, up to four contact actions, and a row of
 * products and perks. onCreate reads the parcelable profile, and every later step depends on it.
 * onViewCreated builds the row strategy, hands it the profile's products, then fills the rest of
 * the view in setupProfile. As the DisplayItemsRowStrategyHost, the fragment provides the three
 * row-state methods that switch the row between its list and its empty or error views. onResume
 * and onPause bracket analytics tracking, and onAttach and onDetach hold the BaseActivity used to
 * start intents and read strings.
 */
package io.drasalio.app.controller.user

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.controller.user.strategy.ServiceProviderProfileDisplayItemsRowStrategy
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.serviceprovider.ServiceProviderProfile
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.GlideApp
import io.drasalio.app.model.utilities.GlideRequest
import io.drasalio.app.model.utilities.GlideRequests
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.model.utilities.placeholder
import io.drasalio.app.view.displayitems.strategy.DisplayItemsRowStrategyHost
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.goneUnless
import io.drasalio.core.extensions.invisibleUnless
import io.drasalio.core.extensions.string
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.FragmentServiceProviderProfileBinding

class ServiceProviderProfileFragment : NoLogoFragment(), DisplayItemsRowStrategyHost {
    companion object {
        /**
         * Bundle key under which the caller must put a parcelable ServiceProviderProfile; onCreate
         * force-unwraps it, so a missing value throws.
         */
        const val ARG_SERVICE_PROVIDER_PROFILE = "ARG_SERVICE_PROVIDER_PROFILE"
        const val PRODUCTS_ROW_SIZE = 5
    }

    /**
     * Assigned in onCreate from the arguments bundle; because it is lateinit, reading it when no
     * arguments were given throws UninitializedPropertyAccessException.
     */
    private lateinit var profile: ServiceProviderProfile
    /**
     * Built again on every onViewCreated, so it is always bound to the productsView row of the
     * current view.
     */
    private lateinit var productsRowStrategy: ServiceProviderProfileDisplayItemsRowStrategy
    /**
     * Lazy, so the request manager is created on first image load and is bound to this fragment
     * through GlideApp.with(this).
     */
    private val glide: GlideRequests by lazy { GlideApp.with(this) }
    /**
     * Created once per fragment instance and handed to each new row strategy, so the same adapter
     * instance outlives view recreation.
     */
    private val productsItemAdapter = FastItemAdapter<AbstractItem<*, *>>()
    /**
     * Set in onAttach and cleared in onDetach; the safe calls on it do nothing while the fragment
     * is detached.
     */
    internal var activity: BaseActivity? = null

    /**
     * A getter, so every access builds a fresh request; context!! requires the fragment to be
     * attached at that moment.
     */
    private val imageRequest get(): GlideRequest<*> {
        return glide.asDrawable().centerCrop().placeholder(context!!)
    }

    /**
     * Same chain as imageRequest, but with the avatar placeholder drawable.
     */
    private val avatarRequest get(): GlideRequest<Drawable> {
        return glide.asDrawable()
            .centerCrop()
            .placeholder(R.drawable.placeholder_avatar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if the bundle lacks the key or holds null under it.
            profile = it.getParcelable(ARG_SERVICE_PROVIDER_PROFILE)!!
        }
    }

    override fun onResume() {
        super.onResume()
        // Starting here and ending in onPause makes each visible period one tracked session,
        // tagged with the provider id.
        Analytics.startTracking(
            AnalyticsScreen.SERVICE_PROVIDER_PROFILE,
            AnalyticsData().serviceProviderId(profile.id)
        )
        // Reapplied on every resume, so the suppliers title and navigation button return whenever
        // this screen comes back to the foreground.
        hostToolbar.configuration = AppBarConfiguration(
            title = activity?.getString(R.string.title_suppliers),
            showNavigationButton = true
        )
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.SERVICE_PROVIDER_PROFILE)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentServiceProviderProfileBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so that onCreateOptionsMenu is called, and there the menu is cleared.
        setHasOptionsMenu(true)

        productsRowStrategy = ServiceProviderProfileDisplayItemsRowStrategy(
            fragment = this,
            navController = findNavController(),
            navOptions = navOptions,
            itemAdapter = productsItemAdapter,
            rowView = requireView().findViewById(R.id.productsView),
            serviceProviderId = profile.id
        ).apply {
            // setup runs inside apply, before onSuccess below, so the row is prepared before it
            // receives any items.
            setup()
        }
        // The products arrive inside the profile, so the row is given them directly instead of
        // loading them.
        productsRowStrategy.onSuccess(profile.productsAndPerks)
        setupProfile()
    }

    private fun setupProfile() = with(requireView()) {

        // Setup images

        imageRequest.load(profile.coverImageUrl).into(findViewById(R.id.heroImageView))
        avatarRequest.load(profile.avatarUrl).into(findViewById(R.id.avatarView))

        // Setup static texts.

        findViewById<TextView>(R.id.nameView).text = profile.name
        findViewById<TextView>(R.id.bioView).text = profile.bio

        // Setup vacancy

        val vacancyInfo = profile.vacancy
        if (vacancyInfo != null) {
            findViewById<LinearLayout>(R.id.vacancyContainer).visibility = View.VISIBLE
            // Worked cases: 0.1 gives full and red, 0.5 gives average and yellow, and 0.8 gives
            // empty and green, because the checks are strict less-than. An invalid vacancy is
            // checked first, so it shows the invalid label in dark whatever its fraction.
            val fraction = vacancyInfo.vacancy.freeFraction
            val theme = context.theme
            // Filled by whichever resolveAttribute call the branch below makes; its data field is
            // then read as the colour.
            val colorRes = TypedValue()
            if (!vacancyInfo.vacancy.isValid) {
                findViewById<TextView>(R.id.vacancyLabel).setText(R.string.label_vacancy_invalid)
                theme.resolveAttribute(R.attr.colorDark, colorRes, true)
            } else if (fraction < 0.2) {
                findViewById<TextView>(R.id.vacancyLabel).setText(R.string.label_vacancy_full)
                theme.resolveAttribute(R.attr.colorRed, colorRes, true)
            } else if (fraction < 0.8) {
                findViewById<TextView>(R.id.vacancyLabel).setText(R.string.label_vacancy_average)
                theme.resolveAttribute(R.attr.colorYellow, colorRes, true)
            } else {
                findViewById<TextView>(R.id.vacancyLabel).setText(R.string.label_vacancy_empty)
                theme.resolveAttribute(R.attr.colorGreen, colorRes, true)
            }
            // colorRes.data holds the colour integer resolved from the theme attribute that the
            // chosen branch named.
            findViewById<CardView>(R.id.vacancyBackground).setCardBackgroundColor(colorRes.data)
        } else {
            // With no vacancy info the whole container is gone, so none of the badge views take up
            // space.
            findViewById<LinearLayout>(R.id.vacancyContainer).visibility = View.GONE
        }

        // Setup actions

        val hasWeb = !profile.web.isNullOrEmpty()
        if (hasWeb) {
            findViewById<LinearLayout>(R.id.websiteAction).visibility = View.VISIBLE
            findViewById<TextView>(R.id.websiteTextView).text = profile.web
            findViewById<View>(R.id.websiteAction).clickWithDebounce {
                var url = Uri.parse(profile.web)
                if (url.scheme == null) {
                    url = Uri.parse("http://" + profile.web)
                }
                val intent = Intent(Intent.ACTION_VIEW, url)
                activity?.startActivity(intent)
            }
        } else {
            findViewById<LinearLayout>(R.id.websiteAction).visibility = View.GONE
            // Clearing the listener stops a hidden action from reacting to a click handler set on
            // an earlier call.
            findViewById<LinearLayout>(R.id.websiteAction).setOnClickListener(null)
        }
        val hasEmail = !profile.email.isNullOrEmpty()
        if (hasEmail) {
            findViewById<LinearLayout>(R.id.emailAction).visibility = View.VISIBLE
            findViewById<TextView>(R.id.emailTextView).text = profile.email
            findViewById<View>(R.id.emailAction).clickWithDebounce {
                // The address goes into EXTRA_EMAIL as an array, and the send is wrapped in a
                // chooser so the user picks the app.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "plain/text"
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(profile.email))
                activity?.startActivity(
                    Intent.createChooser(
                        intent,
                        activity?.getString(R.string.title_send_mail)
                    )
                )
            }
        } else {
            findViewById<LinearLayout>(R.id.emailAction).visibility = View.GONE
            findViewById<LinearLayout>(R.id.emailAction).setOnClickListener(null)
        }
        val hasPhone = !profile.phone.isNullOrEmpty()
        if (hasPhone) {
            findViewById<LinearLayout>(R.id.phoneAction).visibility = View.VISIBLE
            findViewById<TextView>(R.id.phoneTextView).text = profile.phone
            findViewById<View>(R.id.phoneAction).clickWithDebounce {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; this one starts through the fragment, not the activity.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:${profile.phone}")
                startActivity(intent)
            }
        } else {
            findViewById<LinearLayout>(R.id.phoneAction).visibility = View.GONE
            findViewById<LinearLayout>(R.id.phoneAction).setOnClickListener(null)
        }
        val address = profile.address
        val hasAddress = address != null
        if (address != null) {
            findViewById<LinearLayout>(R.id.addressAction).visibility = View.VISIBLE
            findViewById<TextView>(R.id.addressTextView).text = address.name
            // The click action is an object built from this address and the fragment, not a lambda
            // like the other actions.
            findViewById<View>(R.id.addressAction).clickWithDebounce(
                action = ServiceProviderProfileFragmentSetupProfileClosure4(
                    address,
                    this@ServiceProviderProfileFragment
                )
            )
        } else {
            findViewById<LinearLayout>(R.id.addressAction).visibility = View.GONE
            findViewById<LinearLayout>(R.id.addressAction).setOnClickListener(null)
        }
        // The actions block is hidden only when all four of web, email, phone and address are
        // missing.
        findViewById<View>(R.id.actionsContainer).goneUnless(hasWeb || hasEmail || hasPhone || hasAddress)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not a BaseActivity, so this fragment
        // can only live in one.
        activity = context as BaseActivity
    }

    override fun onDetach() {
        super.onDetach()
        activity = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing removes any items that other menu contributors added, so this screen shows no
        // options menu.
        menu.clear()
    }

    ///////////////////////////////////////////////////////////////////////////
    // DisplayItemsRowStrategyHost
    ///////////////////////////////////////////////////////////////////////////

    override val fragment get() = this

    override fun showContentRowState(row: View, showViewAll: Boolean) {
        row.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        // When showViewAll is false the button becomes invisible rather than gone, so it keeps its
        // space in the row layout.
        row.findViewById<TextView>(R.id.viewAllButton).invisibleUnless(showViewAll)
        row.findViewById<ImageView>(R.id.emptyStateImageView).visibility = View.GONE
        row.findViewById<TextView>(R.id.emptyStateLabel).visibility = View.GONE
    }

    override fun showEmptyRowState(row: View, customText: String?) {
        row.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        row.findViewById<TextView>(R.id.viewAllButton).visibility = View.INVISIBLE
        row.findViewById<ImageView>(R.id.emptyStateImageView).visibility = View.VISIBLE
        row.findViewById<TextView>(R.id.emptyStateLabel).visibility = View.VISIBLE
        // A null customText falls back to the generic no-items message.
        row.findViewById<TextView>(R.id.emptyStateLabel).text =
            customText ?: string(R.string.error_no_items)
    }

    override fun showErrorRowState(row: View, customText: String?) {
        row.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        row.findViewById<TextView>(R.id.viewAllButton).visibility = View.INVISIBLE
        row.findViewById<ImageView>(R.id.emptyStateImageView).visibility = View.VISIBLE
        row.findViewById<TextView>(R.id.emptyStateLabel).visibility = View.VISIBLE
        // Same layout as the empty state; only the fallback text differs, here the server-error
        // message.
        row.findViewById<TextView>(R.id.emptyStateLabel).text =
            customText ?: string(R.string.error_server_error)
    }
}
