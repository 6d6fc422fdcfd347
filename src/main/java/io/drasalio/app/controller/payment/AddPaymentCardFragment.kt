/*
 * Hosts a card-entry screen: four field items in a horizontal, page-snapping list write into
 * shared LiveData, and observers here redraw a card preview from those values. The card type
 * LiveData is shared with the number and security-code items and drives the number spacing,
 * padding and security-code width. The add-card menu action validates the fields, shows a progress
 * dialog and hands a closure to AdyenUtils.requestPublicKey. Focus on the security-code field, or
 * a tap on the card, crossfades the preview between its front and back, tracked in cardSide.
 */
package io.drasalio.app.controller.payment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.adyen.checkout.cse.Card
import com.adyen.checkout.cse.EncryptedCard
import com.google.android.material.textfield.TextInputLayout
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.controller.payment.fields.CardHolderNameFieldItem
import io.drasalio.app.controller.payment.fields.CardNumberFieldItem
import io.drasalio.app.controller.payment.fields.ExpiryDateFieldItem
import io.drasalio.app.controller.payment.fields.SecurityCodeFieldItem
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.requests.AddPaymentCardRequest
import io.drasalio.app.model.utilities.AdyenUtils
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.core.extensions.color
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.string
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R
import kotlinx.android.synthetic.main.fragment_add_payment_card.*
import java.text.Normalizer
import java.util.Locale

class AddPaymentCardFragment : NoLogoFragment() {

    /**
     * Every LiveData starts with a value, so the `!!` reads below only fail if something later
     * posts null; the card type starts at EMPTY until the number item sets it.
     */
    private val cardTypeLiveData = MutableLiveData<CardVariant>().apply { value = CardVariant.EMPTY }
    private val cardNumberLiveData = MutableLiveData<String>().apply { value = "" }
    private val cardHolderNameLiveData = MutableLiveData<String>().apply { value = "" }
    private val expiryDateLiveData = MutableLiveData<String>().apply { value = "" }
    private val securityCodeLiveData = MutableLiveData<String>().apply { value = "" }

    /**
     * Created in onViewCreated; anything touching it before then throws.
     */
    private lateinit var fastItemAdapter: FastItemAdapter<AbstractItem<*,*>>

    internal val baseActivity: BaseActivity
        get() = activity as BaseActivity

    /**
     * Starts screen tracking here and ends it in onPause, so each visible period is one tracked
     * span.
     */
    override fun onResume() {
        super.onResume()
        Analytics.startTracking(AnalyticsScreen.PAYMENT_ADD_CARD)
        hostToolbar.configuration =
                AppBarConfiguration(getString(R.string.title_add_new_card))
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.PAYMENT_ADD_CARD)
    }

    /**
     * Checks all four fields without stopping at the first failure, so every empty field gets its
     * error at once and a non-empty one has any old error cleared; one alert covers them all. Only
     * blank values fail here, not malformed ones.
     */
    private fun validateFields(): Boolean {
        var hasErrors = false
        if (cardNumberLiveData.value!!.isBlank()) {
            cardNumberTextView.error = string(R.string.error_title_empty)
            hasErrors = true
        } else {
            cardNumberTextView.error = null
        }
        if (cardHolderNameLiveData.value!!.isBlank()) {
            cardHolderNameTextView.error = string(R.string.error_title_empty)
            hasErrors = true
        } else {
            cardHolderNameTextView.error = null
        }
        if (expiryDateLiveData.value!!.isBlank()) {
            cardExpiryDateTextView.error = string(R.string.error_title_empty)
            hasErrors = true
        } else {
            cardExpiryDateTextView.error = null
        }
        if (securityCodeLiveData.value!!.isBlank()) {
            cardSecurityCodeTextView.error = string(R.string.error_title_empty)
            hasErrors = true
        } else {
            cardSecurityCodeTextView.error = null
        }

        if (hasErrors) {
            Utilities.displayAlert(baseActivity, null, R.string.error_title_empty)
        }

        return !hasErrors
    }

    /**
     * Nothing happens unless validation passes; the progress dialog and this fragment go into the
     * closure that requestPublicKey receives.
     */
    fun executeAddCard() {
        if (!validateFields()) return
        val progressDialog = (baseActivity as? BaseActivity)?.showProgressDialog()
        AdyenUtils.requestPublicKey(AddPaymentCardFragmentExecuteAddCardClosure(progressDialog, this))
    }

    /**
     * Missing encrypted parts are sent as empty strings rather than null, and the request is
     * processed with Unit as the expected response type.
     */
    internal fun callAddCardService(encryptedCard: EncryptedCard) {
        val progressDialog = baseActivity.showProgressDialog()
        val addPaymentCardRequest = AddPaymentCardRequest(encryptedCard.encryptedNumber ?: "",
                encryptedCard.encryptedExpiryMonth ?: "",
                encryptedCard.encryptedExpiryYear ?: "",
                encryptedCard.encryptedSecurityCode ?: "")
        DrasalioApi.service.addPaymentCard(addPaymentCardRequest)
                .process(Unit::class.java, AddPaymentCardFragmentCallAddCardServiceClosure(progressDialog, this))
    }

    /**
     * The expiry year is read as two digits and offset into the 2000s, e.g. "27" becomes 2027.
     */
    internal fun buildCard(): Card {
        val cardExpiryDate = ExpiryDate.fromString(expiryDateLiveData.value!!)
        return Card.Builder()
                .setNumber(cardNumberLiveData.value!!)
                .setExpiryDate(cardExpiryDate.month.toInt(), (cardExpiryDate.year.toInt() + 2000))
                .setSecurityCode(securityCodeLiveData.value!!)
                .build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_add_payment_card, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // re-attach on a new view.
        cardTypeLiveData.observe(viewLifecycleOwner, {
            cardTypeView.setImageResource(it.frontResource)
        })
        cardNumberLiveData.observe(viewLifecycleOwner, {
            cardNumberTextView.also { textView ->
                if (it.isNullOrEmpty()) {
                    // An empty number shows a dimmed placeholder; typed digits switch the text to
                    // white.
                    textView.text = "XXXX XXXX XXXX XXXX"
                    textView.setTextColor(color(R.color.colorDark__Day))
                } else {
                    textView.text = formatCardNumber(it)
                    textView.setTextColor(color(R.color.white))
                }
            }
        })
        cardHolderNameLiveData.observe(viewLifecycleOwner, {
            if (it.isNullOrEmpty()) {
                cardSignatureTextView.text = ""
                cardHolderNameTextView.text = "NAME SURNAME"
                cardHolderNameTextView.setTextColor(color(R.color.colorDark__Day))
            } else {
                // NFD splits accented letters into a base letter plus combining marks, and the
                // regex drops every non-ASCII character, so "José" shows as "Jose" in the
                // signature strip.
                cardSignatureTextView.text = Normalizer.normalize(it, Normalizer.Form.NFD).replace("[^\\p{ASCII}]".toRegex(), "")
                cardHolderNameTextView.text = it
                cardHolderNameTextView.setTextColor(color(R.color.white))
            }
        })
        expiryDateLiveData.observe(viewLifecycleOwner, {
            cardExpiryDateTextView.also { textView ->
                if (it.isNullOrEmpty()) {
                    textView.text = "MM/YY"
                    textView.setTextColor(color(R.color.colorDark__Day))
                } else {
                    textView.text = formatCardExpiry(it)
                    textView.setTextColor(color(R.color.white))
                }
            }
        })
        securityCodeLiveData.observe(viewLifecycleOwner, {
            cardSecurityCodeTextView.also { textView ->
                if (it.isNullOrEmpty()) {
                    // Spaces the width of the current type's code length keep the empty field the
                    // same size as a filled one.
                    textView.text = " ".repeat(cardTypeLiveData.value!!.securityCodeLength)
                } else {
                    textView.text = formatCardSecurityCode(it)
                }
            }
        })

        // RecyclerView
        fieldsRecyclerView.layoutManager = LinearLayoutManager(context!!, RecyclerView.HORIZONTAL, Utilities.isRightToLeft())
        // PagerSnapHelper makes each field item snap into place like a page.
        val snapHelper = PagerSnapHelper().apply {
            attachToRecyclerView(fieldsRecyclerView)
        }
        // The scroll listener gets the snap helper and this fragment through a closure.
        fieldsRecyclerView.addOnScrollListener(AddPaymentCardFragmentOnViewCreatedClosure6(snapHelper, this))
        fastItemAdapter = FastItemAdapter()
        // Spacing between items comes from the decoration below.
        fieldsRecyclerView.addItemDecoration(SpaceBetweenItemsDecoration())
        fieldsRecyclerView.adapter = fastItemAdapter
        // Order here is the paging order. The security-code item's focus callback flips the
        // preview to the back on focus and to the front on blur.
        val listItems = arrayListOf<AbstractItem<*,*>>(
                CardNumberFieldItem(this, cardNumberLiveData, cardTypeLiveData),
                CardHolderNameFieldItem(this, cardHolderNameLiveData),
                ExpiryDateFieldItem(this, expiryDateLiveData),
                SecurityCodeFieldItem(this, securityCodeLiveData, cardTypeLiveData) { _, isFocused ->
                    if (isFocused) {
                        crossfadeToBackSide()
                    } else {
                        crossfadeToFrontSide()
                    }
                }
        )

        // The layout manager's reverse flag already follows isRightToLeft; forcing the view itself
        // to LTR leaves that flag as the only thing that sets item order.
        if (Utilities.isRightToLeft()) {
            fieldsRecyclerView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }

        fastItemAdapter.itemAdapter.set(listItems)

        // Focus the first field and show the keyboard
        fieldsRecyclerView.post {
            (fieldsRecyclerView.getChildAt(0) as TextInputLayout).editText!!.requestFocus()
            // Posted so it runs after layout, when child 0 exists; it expects that child's root
            // view to be a TextInputLayout.
            Utilities.showKeyboard(context, (fieldsRecyclerView.getChildAt(0) as TextInputLayout).editText!!)
        }

        // Card flipping
        paymentCard.clickWithDebounce {
            // Debounced, so rapid taps do not start several flips.
            flipCard()
        }

        // Localizations
        val enRes = Utilities.getResourcesForLocale(context!!, Locale("en"))
        // These two labels always come from English resources, whatever the device locale.
        cardHolderNameLabel.text = enRes.getString(R.string.label_card_name)
        cardExpiryDateLabel.text = enRes.getString(R.string.label_card_expiry)
    }

    /**
     * Spaces go in from the highest index down, so each insert does not shift the ones still to
     * come. With indices 4, 8, 12 and "123456789": 12 is skipped, 8 gives "12345678 9", 4 gives
     * "1234 5678 9". Transparent X's then pad to maxCardLength, which counts the spaces, keeping
     * the text width fixed while the pad stays invisible.
     */
    private fun formatCardNumber(cardNumber: String): SpannableStringBuilder {
        val formattedCardNumber = SpannableStringBuilder(cardNumber)
        cardTypeLiveData.value!!.getSpaceIndices().reversedArray().forEach {
            if (it < formattedCardNumber.length) {
                formattedCardNumber.insert(it, " ")
            }
        }

        val xStart = formattedCardNumber.length
        while (formattedCardNumber.length < cardTypeLiveData.value!!.maxCardLength) {
            formattedCardNumber.append('X')
        }

        formattedCardNumber.setSpan(ForegroundColorSpan(Color.TRANSPARENT), xStart,
                formattedCardNumber.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return formattedCardNumber
    }

    /**
     * Input over four characters is cut to four, and the slash goes in only from the third
     * character on: "1225" becomes "12/25", "123" becomes "12/3", "12" stays "12".
     */
    private fun formatCardExpiry(cardExpiry: String): String {
        val sb = StringBuilder(cardExpiry)
        if (sb.length > 4) {
            sb.delete(4, sb.length)
        }
        if (sb.length >= 3) {
            sb.insert(2, "/")
        }

        return sb.toString()
    }

    private fun formatCardSecurityCode(securityCode: String): String {
        // Pads with trailing spaces to the type's code length, e.g. "12" with length 3 becomes "12
        // ".
        return securityCode.padEnd(cardTypeLiveData.value!!.securityCodeLength)
    }

    /**
     * Updated only when a crossfade ends, not when it starts.
     */
    private var cardSide = CardSide.CARD_FRONT

    enum class CardSide {
        CARD_FRONT,
        CARD_BACK
    }

    /**
     * Toggles based on cardSide, which stays unchanged while a crossfade is still running.
     */
    private fun flipCard() {
        if (cardSide == CardSide.CARD_FRONT) {
            crossfadeToBackSide()
        } else if (cardSide == CardSide.CARD_BACK) {
            crossfadeToFrontSide()
        }
    }

    private fun crossfadeToFrontSide() {
        // Card is already on front side
        if (cardSide == CardSide.CARD_FRONT) return

        // Both sides are made fully visible first; the front stays opaque underneath while the
        // back fades out above it.
        paymentCardFrontSide.alpha = 1.0f
        paymentCardFrontSide.visibility = View.VISIBLE
        paymentCardBackSide.alpha = 1.0f
        paymentCardBackSide.visibility = View.VISIBLE

        paymentCardBackSide.animate()
                .alpha(0.0f)
                .setDuration(250)
                .setListener(object : AnimatorListenerAdapter() {
                    // Runs only if the view still holds the back-side layout, so a crossfade that
                    // ends after the view is gone changes nothing.
                    override fun onAnimationEnd(animation: Animator) {
                        // Check if fragment and view are still created before any UI changes
                        view?.findViewById<ConstraintLayout>(R.id.paymentCardBackSide)?.apply {
                            paymentCardBackSide.visibility = View.GONE
                            cardSide = CardSide.CARD_FRONT
                        }
                    }
                })
    }

    private fun crossfadeToBackSide() {
        // Card is already on back side
        if (cardSide == CardSide.CARD_BACK) return

        // The back starts transparent on top of the opaque front and fades in over 250 ms.
        paymentCardFrontSide.alpha = 1.0f
        paymentCardFrontSide.visibility = View.VISIBLE
        paymentCardBackSide.alpha = 0.0f
        paymentCardBackSide.visibility = View.VISIBLE

        paymentCardBackSide.animate()
                .alpha(1.0f)
                .setDuration(250)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Check if fragment and view are still created before any UI changes
                        view?.findViewById<ConstraintLayout>(R.id.paymentCardFrontSide)?.apply {
                            paymentCardFrontSide.visibility = View.GONE
                            cardSide = CardSide.CARD_BACK
                        }
                    }
                })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Clearing first drops any items already in the menu, so only the add-card item is shown.
        menu.clear()
        inflater.inflate(R.menu.menu_add_card, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val result: Boolean
        when (item.itemId) {
            // Returns true to mark the add-card item handled; other items go to the default
            // handling.
            R.id.action_add_card -> {
                executeAddCard()
                result = true
            }
            else -> {
                result = super.onOptionsItemSelected(item)
            }
        }

        return result
    }

    private class SpaceBetweenItemsDecoration : RecyclerView.ItemDecoration() {

        /**
         * 16 dp in pixels. Neighbouring items each add half, so the gap between items is a full 16
         * dp, and the outer ends get a full 16 dp too.
         */
        private var padding = Utilities.convertDpToPx(16)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Position 0 is matched first, so a single-item list gets the first-item offsets. Left
            // and right are used directly; the view is forced to LTR above.
            when (parent.getChildAdapterPosition(view)) {
                0 -> {
                    top(outRect)
                }
                (parent.adapter!!.itemCount - 1) -> {
                    bottom(outRect)
                }
                else -> {
                    middle(outRect)
                }
            }
        }

        private fun top(outRect: Rect) {
            outRect.set(padding, 0, padding / 2, 0)
        }

        private fun middle(outRect: Rect) {
            outRect.set(padding / 2, 0, padding / 2, 0)
        }

        private fun bottom(outRect: Rect) {
            outRect.set(padding / 2, 0, padding, 0)
        }
    }
}
