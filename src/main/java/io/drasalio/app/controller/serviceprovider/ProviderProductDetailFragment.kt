/*
 * Abstract detail screen for a provider item, either a perk or a product, showing its cover image,
 * category, title, description, author and one call-to-action button. Subclasses supply the item,
 * the analytics screen and argument parsing, and onCreate runs readArguments before any view or
 * lifecycle code reads providerProduct. The host activity is held from onAttach to onDetach, and
 * click handlers and setup use it with non-null assertions, so they assume the fragment is
 * attached. A send-request tap opens a text-input dialog tagged with SEND_REQUEST_DIALOG, and the
 * reply comes back through onTextInputChanged, which posts the request. Screen tracking runs from
 * each onResume to the matching onPause.
 */
package io.drasalio.app.controller.serviceprovider

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.google.android.material.button.MaterialButton

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.controller.other.AndroidService
import io.drasalio.app.controller.other.PhotoDialogFragment
import io.drasalio.app.controller.other.TextInputDialogFragment
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.author.Author
import io.drasalio.app.model.model.calltoaction.CallToAction
import io.drasalio.app.model.model.calltoaction.CallToActionType
import io.drasalio.app.model.model.serviceprovider.Perk
import io.drasalio.app.model.model.serviceprovider.Product
import io.drasalio.app.model.model.serviceprovider.ProviderProduct
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.GlideApp
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.model.utilities.placeholder
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.gone
import io.drasalio.core.extensions.goneWhen
import io.drasalio.core.extensions.string
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R

abstract class ProviderProductDetailFragment : NoLogoFragment(), TextInputDialogFragment.Callback {

    companion object {
        /**
         * Request key handed to the send-request dialog and matched again in onTextInputChanged to
         * recognise its reply.
         */
        private const val SEND_REQUEST_DIALOG = "SEND_REQUEST_DIALOG"
    }

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached.
     */
    protected var activity: BaseActivity? = null

    abstract val providerProduct: ProviderProduct
    abstract val analyticsScreen: AnalyticsScreen

    /**
     * Called from onCreate with the fragment arguments; implementations must make providerProduct
     * usable here, since onViewCreated and onResume read it afterwards.
     */
    abstract fun readArguments(arguments: Bundle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created with an arguments bundle; without one this assertion
        // throws.
        readArguments(arguments!!)
    }

    override fun onResume() {
        super.onResume()
        // Paired with endTracking in onPause, so each resume-to-pause span is tracked as one
        // screen session.
        Analytics.startTracking(analyticsScreen, getAnalyticsData())
        // Reapplied on every resume so the shared host toolbar shows this screen's title again
        // after returning from another screen.
        hostToolbar.configuration = getConfigWithTitle()
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(analyticsScreen)
    }

    /**
     * Subclasses may override to add fields; the base data only carries the item's id as refId.
     */
    open fun getAnalyticsData(): AnalyticsData {
        return AnalyticsData()
            .refId(providerProduct.id)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_provider_article_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needed so onCreateOptionsMenu is called, where the menu is cleared.
        setHasOptionsMenu(true)

        val title = providerProduct.title
        val description = providerProduct.description
        val coverImageUrl = providerProduct.coverImageUrl
        val category = providerProduct.category.title
        val cta = providerProduct.callToAction
        val author = providerProduct.author

        setupView(title, description, string(category), coverImageUrl, cta, author)
    }

    private fun setupView(
        title: String?,
        description: String?,
        category: String?,
        coverImageUrl: String?,
        callToAction: CallToAction?,
        author: Author?
    ) {
        setupHeroImageView(coverImageUrl)
        setupTexts(title, description, category)
        setupCallToAction(callToAction)
        Utilities.setupAuthorView(activity!!, this, requireView(), author)
    }

    /**
     * Each known call-to-action subtype sets the button label and a click action that also records
     * the tap with that type; email and phone share the same contact label. DoNothing or a null
     * action hides the button and drops its listener, and any other subtype leaves the button as
     * inflated.
     */
    private fun setupCallToAction(cta: CallToAction?) {
        if (cta is CallToAction.GetCoupon) {
            requireView().findViewById<MaterialButton>(R.id.actionButton).setText(R.string.button_coupon)
            requireView().findViewById<View>(R.id.actionButton).clickWithDebounce {
                ProductsService.getCoupon(this, cta.id)
                trackUserTappedCTA(cta.type)
            }
        } else if (cta is CallToAction.OpenUrl) {
            requireView().findViewById<MaterialButton>(R.id.actionButton).setText(R.string.button_link)
            requireView().findViewById<View>(R.id.actionButton).clickWithDebounce {
                AndroidService.openUrl(activity!!, cta.url)
                trackUserTappedCTA(cta.type)
            }
        } else if (cta is CallToAction.SendEmail) {
            requireView().findViewById<MaterialButton>(R.id.actionButton).setText(R.string.button_contact)
            requireView().findViewById<View>(R.id.actionButton).clickWithDebounce {
                AndroidService.sendEmail(activity!!, cta.email)
                trackUserTappedCTA(cta.type)
            }
        } else if (cta is CallToAction.CallPhone) {
            requireView().findViewById<MaterialButton>(R.id.actionButton).setText(R.string.button_contact)
            requireView().findViewById<View>(R.id.actionButton).clickWithDebounce {
                AndroidService.dialNumber(activity!!, cta.phone)
                trackUserTappedCTA(cta.type)
            }
        } else if (cta is CallToAction.SendRequest) {
            requireView().findViewById<MaterialButton>(R.id.actionButton).setText(R.string.button_send_request)
            requireView().findViewById<View>(R.id.actionButton).clickWithDebounce {
                ProductsService.showSendRequestDialog(this, SEND_REQUEST_DIALOG)
                trackUserTappedCTA(cta.type)
            }
        } else if (cta is CallToAction.DoNothing || cta == null) {
            requireView().findViewById<View>(R.id.actionButton).gone()
            requireView().findViewById<MaterialButton>(R.id.actionButton).setOnClickListener(null)
        }
    }

    /**
     * Only the send-request key is handled; input for any other key is ignored. The typed text is
     * posted together with the current item's id.
     */
    override fun onTextInputChanged(requestKey: String, input: String) {
        when (requestKey) {
            SEND_REQUEST_DIALOG -> {
                ProductsService.postServiceRequest(activity!!, this.providerProduct.id, input)
            }
        }
    }

    /**
     * The event is chosen by screen: PERK_DETAIL logs the perk event and every other screen logs
     * the product event, both carrying the item id and the author's id as supplier id.
     */
    private fun trackUserTappedCTA(ctaType: CallToActionType) {
        val data = AnalyticsData()
            .callToActionType(ctaType)
            .refId(providerProduct.id)
            .supplierId(providerProduct.author.id)

        if (analyticsScreen == AnalyticsScreen.PERK_DETAIL) {
            Analytics.track(AnalyticsEvent.PERK_CALL_TO_ACTION_TAPPED, data)
        } else {
            Analytics.track(AnalyticsEvent.PRODUCT_CALL_TO_ACTION_TAPPED, data)
        }
    }

    private fun setupTexts(title: String?, description: String?, category: String?) {
        // The category view is always shown, even when the category is null.
        requireView().findViewById<TextView>(R.id.categoryTextView).text = category
        requireView().findViewById<TextView>(R.id.titleTextView).text = title
        requireView().findViewById<TextView>(R.id.descriptionTextView).text = description

        // A title or description that is null or only whitespace, for example "  ", hides its view
        // instead of leaving an empty gap.
        requireView().findViewById<View>(R.id.titleTextView).goneWhen(title == null || title.isBlank())
        requireView().findViewById<View>(R.id.descriptionTextView).goneWhen(description == null || description.isBlank())
    }

    private fun setupHeroImageView(coverImageUrl: String?) {
        GlideApp.with(this)
            .load(coverImageUrl)
            .placeholder(requireContext())
            .centerCrop()
            .into(requireView().findViewById<ImageView>(R.id.heroImageView))

        requireView().findViewById<View>(R.id.heroImageView).clickWithDebounce {
            // With no cover URL, tapping the image does nothing; otherwise the image opens in a
            // full-screen photo dialog shown on the activity's fragment manager.
            if (coverImageUrl != null) {
                val dialog = PhotoDialogFragment.newInstance(coverImageUrl)
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
                dialog.show(activity!!.supportFragmentManager, PhotoDialogFragment::class.java.simpleName)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the passed menu leaves this screen with no options items.
        menu.clear()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a BaseActivity; any other context makes this cast throw.
        activity = context as BaseActivity
    }

    override fun onDetach() {
        super.onDetach()
        activity = null
    }

    private fun getConfigWithTitle(): AppBarConfiguration {
        val title = getTitleByType(providerProduct)
        return AppBarConfiguration(title, true, true)
    }

    /**
     * A Perk gets the perks label and a Product the products label; any other type gets an empty
     * title, and while detached the result is null because activity is null.
     */
    private fun getTitleByType(providerProduct: ProviderProduct): String? {
        return when {
            providerProduct is Perk -> activity?.getString(R.string.category_perks)
            providerProduct is Product -> activity?.getString(R.string.label_products)
            else -> ""
        }
    }
}
