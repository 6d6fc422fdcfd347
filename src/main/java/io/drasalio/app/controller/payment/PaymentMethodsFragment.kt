/*
 * Shows the user's payment options as a list: a Google Pay row when the Payments client reports
 * readiness, the saved cards fetched from the API, and a trailing add-card row. Every resume calls
 * refresh, which empties the list and then starts the Google Pay check and the card request, both
 * asynchronous; the progress dialog closes when the card request completes. Tapping a row stores
 * that method as the last used one in Preferences, and in select mode also pops back.
 * Long-pressing a card offers deletion, which on success forgets the remembered method if it was
 * that card and reloads the list. The companion factories pass the mode through fragment
 * arguments, which onCreate reads.
 */
package io.drasalio.app.controller.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.model.api.process
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.payment.PaymentMethod
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.GooglePayPaymentUtils
import io.drasalio.app.model.utilities.Preferences
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.view.DividerItemDecoration
import io.drasalio.app.view.adapteritems.AddPaymentMethodItem
import io.drasalio.app.view.adapteritems.PaymentMethodItem
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.viewIsUnusable
import io.drasalio.core.extensions.viewIsUsable
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R

class PaymentMethodsFragment : NoLogoFragment() {
    /**
     * Decides what a tap does: view mode stores the tapped method and redraws the list, while
     * select mode stores it and returns to the previous screen.
     */
    enum class OperatingMode {
        VIEW_PAYMENT_METHODS,
        SELECT_PAYMENT_METHOD
    }

    private lateinit var paymentsClient: PaymentsClient
    private lateinit var fastItemAdapter: FastItemAdapter<AbstractItem<*, *>>

    /**
     * Stays in view mode when the fragment has no arguments.
     */
    private var operatingMode = OperatingMode.VIEW_PAYMENT_METHODS

    private fun baseActivity(): BaseActivity {
        return activity as BaseActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // When arguments are present they must hold a mode under ARG_OPERATING_MODE, as both
            // factory methods ensure.
            operatingMode = it.getSerializable(ARG_OPERATING_MODE) as OperatingMode
        }

    }

    override fun onResume() {
        super.onResume()

        Analytics.startTracking(AnalyticsScreen.PAYMENT_METHODS)
        hostToolbar
            .configuration = AppBarConfiguration(getString(R.string.title_payment_options))
        // Reloading on each resume lets a card added on the add-card screen show up when the user
        // comes back.
        refresh()
    }

    override fun onPause() {
        super.onPause()

        Analytics.endTracking(AnalyticsScreen.PAYMENT_METHODS)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_payment_methods, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        // Both lateinit fields are set here; refresh, called from onResume, relies on
        // onViewCreated having run first.
        paymentsClient = GooglePayPaymentUtils.createPaymentsClient(baseActivity())

        fastItemAdapter = FastItemAdapter()

        // Returning true marks each click as handled; rows of other types fall through the when
        // and do nothing.
        fastItemAdapter.withOnClickListener { _, _, item, _ ->

            when (item) {
                is PaymentMethodItem -> {
                    onPaymentMethodSelected(item.paymentMethod)
                }
                is AddPaymentMethodItem -> {
                    onAddPaymentMethodSelected()
                }
            }
            true
        }

        fastItemAdapter.withOnLongClickListener { _, _, item, _ ->
            if (item is PaymentMethodItem) {
                // Only cards can be deleted; a long press on the Google Pay row is consumed
                // without effect.
                when (val paymentMethod = item.paymentMethod) {
                    is PaymentMethod.Card -> {
                        onPaymentMethodLongClick(paymentMethod)
                    }
                    else -> {}
                }
            }
            true
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = fastItemAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerItemDecoration(requireContext()))
        // With no item animator, inserts and the notifyDataSetChanged after a selection redraw
        // without animation.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).itemAnimator =
            null
    }


    fun refresh() {
        val progressWrapper = baseActivity().showProgressDialog()
        // Clearing first keeps repeated refreshes from duplicating rows. Google Pay is inserted at
        // index 0 and cards are appended, so Google Pay stays first whichever answer arrives
        // first.
        fastItemAdapter.itemAdapter.clear()
        addGooglePayIfAvailable()
        loadPaymentMethods(
            onComplete = {
                progressWrapper.dismiss()
            }
        )
    }

    private fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        when (operatingMode) {
            OperatingMode.VIEW_PAYMENT_METHODS -> {
                // The method is stored as its toString form; PaymentMethod.from parses that string
                // back when a card is deleted.
                Preferences.lastUsedPaymentMethod = paymentMethod.toString()
                // Redraws every row after the stored choice changes.
                fastItemAdapter.notifyDataSetChanged()
            }
            OperatingMode.SELECT_PAYMENT_METHOD -> {
                Preferences.lastUsedPaymentMethod = paymentMethod.toString()
                findNavController().popBackStack()
            }
        }
    }

    private fun onPaymentMethodLongClick(card: PaymentMethod.Card) {
        showDeletePaymentMethodDialog(card)
    }

    private fun showDeletePaymentMethodDialog(card: PaymentMethod.Card) {
        MaterialAlertDialogBuilder(requireContext()).apply {

            setTitle(R.string.button_delete_credit_card)
            setPositiveButton(R.string.button_confirm) { _, _ ->
                executeDeletePaymentCard(card.id)
            }
            setNegativeButton(R.string.button_dismiss, null)
        }
            .show()
    }

    private fun executeDeletePaymentCard(id: String) {
        val progressWrapper = baseActivity().showProgressDialog()

        // The progress dialog is closed first on both outcomes. On success the toast, the
        // preference cleanup and the reload happen only while the view is usable.
        process(DrasalioApi.service.deletePaymentCard(id), Unit::class.java) { response, error ->
            progressWrapper.dismiss()

            error?.let {
                if (viewIsUsable()) {
                    Utilities.displayAlert(requireContext(), it)
                }

            } ?: run {
                if (viewIsUsable()) {
                    Toast.makeText(context, R.string.label_success, Toast.LENGTH_SHORT).show()

                    // Forget the remembered payment method if it was the deleted card
                    Preferences.lastUsedPaymentMethod?.let {
                        // The stored string is parsed back and compared by card id, so only the
                        // deleted card's entry is cleared; a remembered Google Pay choice is kept.
                        val paymentMethod = PaymentMethod.from(it)
                        if (paymentMethod is PaymentMethod.Card && paymentMethod.id == id) {
                            Preferences.lastUsedPaymentMethod = null
                        }
                    }

                    // Reloads so the deleted card disappears; refresh shows its own progress
                    // dialog.
                    refresh()
                }
            }
        }
    }

    private fun onAddPaymentMethodSelected() {
        findNavController().navigate(
            R.id.action_paymentMethodsFragment_to_addPaymentCardFragment,
            null,
            navOptions
        )
    }

    /**
     * The result is posted to the main thread before it touches the adapter.
     */
    private fun loadPaymentMethods(onComplete: () -> Unit) {
        process(
            DrasalioApi.service.listPaymentCards(),
            Array<PaymentMethod.Card>::class.java
        ) { response, error ->
            activity?.runOnUiThread {
                onPaymentCardsLoaded(response, error, onComplete)
            }
        }
    }

    private fun onPaymentCardsLoaded(
        paymentMethods: Array<PaymentMethod.Card>?,
        error: Exception?,
        onComplete: () -> Unit
    ) {
        error?.let {
            if (viewIsUsable()) {
                Utilities.displayAlert(requireContext(), it)
            }
            // onComplete runs even if the error arrives after the view is gone, so the progress
            // dialog is always closed.
            onComplete.invoke()
            return
        }

        // Once the view is gone no rows are added, but the dialog is still closed.
        if (viewIsUnusable()) {
            onComplete.invoke()
            return
        }

        // An empty or null list yields only the add row. With two cards the adapter gets card,
        // card, add, plus Google Pay at index 0 if it was ready.
        if (paymentMethods.isNullOrEmpty()) {
            fastItemAdapter.itemAdapter.add(listOf(AddPaymentMethodItem()))
        } else {
            val paymentMethodItems = paymentMethods.map { PaymentMethodItem(it) }
            fastItemAdapter.itemAdapter.add(paymentMethodItems + AddPaymentMethodItem())
        }

        onComplete.invoke()
    }

    private fun addGooglePayIfAvailable() {
        val isReadyToPayJson = GooglePayPaymentUtils.getIsReadyToPayRequest()

        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())

        val task = paymentsClient.isReadyToPay(request)
        task.addOnCompleteListener { completedTask ->
            try {
                // getResult rethrows a failed task as ApiException; comparing with true treats a
                // null result as not ready.
                if (completedTask.getResult(ApiException::class.java) == true) {
                    fastItemAdapter.itemAdapter.add(0, PaymentMethodItem(PaymentMethod.GooglePay))
                }
            } catch (exception: ApiException) {
                // The toast needs an attached context and a message, but the exception is sent to
                // Crashlytics either way.
                if (exception.localizedMessage != null && context != null) {
                    Toast.makeText(
                        requireContext(),
                        exception.localizedMessage,
                        Toast.LENGTH_LONG
                    ).show()
                }
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu removes any items the host added, so this screen shows no options.
        menu.clear()
    }

    companion object {
        /**
         * Key shared by both factories and onCreate.
         */
        private const val ARG_OPERATING_MODE = "operatingMode"

        /**
         * Creates a fragment in view mode, where taps only change the remembered method.
         */
        fun newViewPaymentMethodsInstance() =
            PaymentMethodsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_OPERATING_MODE, OperatingMode.VIEW_PAYMENT_METHODS)
                }
            }

        /**
         * Creates a fragment in select mode, where a tap stores the choice and pops this screen.
         */
        fun newSelectPaymentMethodInstance() =
            PaymentMethodsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_OPERATING_MODE, OperatingMode.SELECT_PAYMENT_METHOD)
                }
            }
    }
}
