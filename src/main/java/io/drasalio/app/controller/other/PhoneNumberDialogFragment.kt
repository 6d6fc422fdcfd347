package io.drasalio.app.controller.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.model.App
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.model.userbuilding.UserBuilding
import io.drasalio.app.model.model.userbuilding.UserBuildingPhoneUpdate
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.drasalio2.R

/**
 * Edits the phone number of one UserBuilding and posts the saved value on App.bus as a
 * PhoneNumberResult. Written like RoomNumberDialogFragment, which asks for the room the same way.
 */
class PhoneNumberDialogFragment : DialogFragment() {

    /**
     * Bus event posted only after the server accepts the update; isFirstFill is passed through
     * unchanged from the arguments.
     */
    class PhoneNumberResult(
            val isFirstFill: Boolean,
            val phoneNumber: String
    )

    private var isFirstFill: Boolean = false
    /**
     * Must be supplied through newInstance; onViewCreated dereferences it with !! and throws if
     * the argument is absent.
     */
    private var userBuilding: UserBuilding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme)

        arguments?.let {
            isFirstFill = it.getBoolean(ARG_FIRST_FILL)
            userBuilding = it.getParcelable(ARG_USER_BUILDING)
        }
    }

    // Commits allowing state loss; failures are reported instead of crashing.
    override fun show(manager: FragmentManager, tag: String?) {
        // Committing after onSaveInstanceState would otherwise throw; the transaction may be lost
        // on restore instead.
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag).addToBackStack(null)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_text_input_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.label_title).setText(R.string.label_phone_number)

        val phoneInput = requireView().findViewById<TextInputEditText>(R.id.input)
        // Prefills the current value and puts the cursor at its end so the user can append or
        // delete directly.
        phoneInput.setText(userBuilding!!.phoneNumber)
        requireView().findViewById<TextInputEditText>(R.id.input).setSelection(
                requireView().findViewById<TextInputEditText>(
                        R.id.input
                ).length()
        )

        requireView().findViewById<MaterialButton>(R.id.button_done).setText(R.string.button_continue)
        requireView().findViewById<View>(R.id.button_done).clickWithDebounce {
            val phoneNumber: String? =
                    requireView().findViewById<TextInputEditText>(R.id.input).text?.toString()
            // Blank or whitespace-only input is ignored silently; the dialog stays open and no
            // request is sent.
            if (!phoneNumber.isNullOrBlank()) {
                update(phoneNumber)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun update(phoneNumber: String) {
        // Assumes the host activity is a BaseActivity; any other host makes this cast throw.
        userBuilding?.id ?: return
        val loading = (activity as BaseActivity).showProgressDialog()

        val updateData = UserBuildingPhoneUpdate(
                phoneNumber
        )

        // With no building id nothing is sent and no progress dialog is shown.
        userBuilding?.id?.let { id ->
            DrasalioApi.service.updateUserBuildingPhone(id, updateData)
                    .process(listener = { _, error ->
                        // Once the screen is gone (e.g. rotated), both dialogs went with it.
                        if (isAdded) {
                            loading.dismiss()
                            dismiss()
                        }
                        if (error != null) {
                            // Both dialogs are already dismissed here, so the alert is shown
                            // against the context without this dialog open.
                            context?.let { Utilities.displayAlert(it, error) }
                        } else {
                            // Updates the local copy only on success so a failed request leaves
                            // the old value in place.
                            userBuilding?.phoneNumber = phoneNumber
                            App.bus.post(PhoneNumberResult(isFirstFill, phoneNumber))
                        }
                    })
        }
    }

    companion object {

        private const val ARG_FIRST_FILL = "first_fill"
        private const val ARG_USER_BUILDING = "user_building"

        @JvmStatic
        fun newInstance(userBuilding: UserBuilding, isFirstFill: Boolean) =
                PhoneNumberDialogFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean(ARG_FIRST_FILL, isFirstFill)
                        putParcelable(ARG_USER_BUILDING, userBuilding)
                    }
                }
    }
}
