/*
 * A password-change form screen. onViewCreated looks up the three password fields and wires the
 * save button to processChangePassword. That method shows a progress dialog, checks the input
 * locally, and then either stops or sends the request through changePassword. The Retrofit
 * callbacks hide the dialog and report the result: on success they leave the screen, and on
 * failure they put an error on a field. The activity reference is held only between onAttach and
 * onDetach, and the view references set in onViewCreated are read by the callbacks.
 */
package io.drasalio.app.controller.user

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.Toast
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.controller.ProgressDialogWrapper
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.requests.PasswordChangeRequest
import io.drasalio.app.model.responses.AuthResponse
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.regex.Pattern

class ChangePasswordFragment : NoLogoFragment() {

    private var mOldPasswordView: TextInputLayout? = null
    private var mNewPasswordView: TextInputLayout? = null
    private var mNewPasswordViewAgain: TextInputLayout? = null
    private var mSaveButton: Button? = null
    private var progressDialog: ProgressDialogWrapper? = null

    /**
     * Set in onAttach by casting the context, so attaching to a host that is not a BaseActivity
     * throws ClassCastException. It is null after onDetach, which lets the success callback skip
     * UI work once the fragment is detached.
     */
    private var activity: BaseActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.activity = context as BaseActivity
    }

    override fun onDetach() {
        super.onDetach()
        this.activity = null
    }

    override fun onResume() {
        super.onResume()
        // Paired with endTracking in onPause, so each visible period of the screen is tracked
        // once.
        Analytics.startTracking(AnalyticsScreen.CHANGE_PASSWORD, null)
        hostToolbar.configuration = AppBarConfiguration(getString(R.string.title_password_change))
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.CHANGE_PASSWORD)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_change_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        // When the resource flag is true, the host activity is locked to portrait while this
        // screen is shown.
        val boolResources = resources.getBoolean(R.bool.portrait_only)
        if (boolResources) {
            activity?.let {
                it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        mOldPasswordView = view.findViewById(R.id.current_password)
        mNewPasswordView = view.findViewById(R.id.new_password)
        mNewPasswordViewAgain = view.findViewById(R.id.new_password_again)

        mSaveButton = view.findViewById(R.id.save_button)
        mSaveButton?.let { button ->
            button.clickWithDebounce {
                processChangePassword()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every item already in the menu, so this screen shows no options.
        // setHasOptionsMenu(true) in onViewCreated is what makes this callback run.
        menu.clear()
    }

    /**
     * Nulling the field makes repeated calls harmless, because a second call finds no dialog.
     */
    private fun hideProgressDialog() {
        progressDialog?.let {
            it.dismiss()
            progressDialog = null
        }
    }

    /**
     * The server error appears on the new password field, not as a separate message.
     */
    private fun failureCall(message: String) {
        hideProgressDialog()
        setServerError()
        Log.e("Failure", message)
    }

    private fun processChangePassword() {
        // The dialog is shown before validation, so every exit path must hide it: the cancel
        // branch below, and each Retrofit callback. The !! throws if the fragment is detached.
        progressDialog = activity!!.showProgressDialog()

        // Reset errors.
        mOldPasswordView?.error = null
        mNewPasswordView?.error = null
        mNewPasswordViewAgain?.error = null

        var currentPassword: String = mOldPasswordView?.editText?.text.toString()
        val newPassword: String = mNewPasswordView?.editText?.text.toString()
        val againAutoComplete: String = mNewPasswordViewAgain?.editText?.text.toString()

        var cancel = false
        var focusView: View? = null

        // The checks run in order, and each failure overwrites focusView, so focus goes to the
        // last failing field; the current password field wins when it is empty. An empty new
        // password also fails the strength check, so the weak message replaces the empty message
        // on that field.
        if (newPassword != againAutoComplete) {
            mNewPasswordViewAgain?.error = getString(R.string.error_password_mismatch)
            focusView = mNewPasswordViewAgain
            cancel = true
        }

        // Check that the new password isn't empty.
        if (TextUtils.isEmpty(newPassword)) {
            mNewPasswordView?.error = getString(R.string.error_password_empty)
            focusView = mNewPasswordView
            cancel = true
        }

        if (!isPasswordStrong(newPassword))  {
            mNewPasswordView?.error = getString(R.string.error_password_weak)
            focusView = mNewPasswordView
            cancel = true
        }

        // Check that the current password isn't empty.
        if (TextUtils.isEmpty(currentPassword)) {
            mOldPasswordView?.error = getString(R.string.error_password_empty)
            focusView = mOldPasswordView
            cancel = true
        }

        if (cancel) {
            // There was an error; don't attempt the change and focus the
            // last checked form field with an error.
            hideProgressDialog()
            // focusView is non-null here, because every branch that sets cancel also sets
            // focusView.
            focusView!!.requestFocus()
        } else {
            changePassword(currentPassword, newPassword)
        }
    }

    /**
     * The three lookaheads require at least one ASCII lowercase letter, one digit and one ASCII
     * uppercase letter, and matches() requires the whole string to be 8 to 64 characters. For
     * example, "Abcdefg1" passes, "abcdefg1" fails for lack of an uppercase letter, and "Ab1" is
     * too short.
     */
    private fun isPasswordStrong(passwordStr: String): Boolean {
        // Match regex that includes lowercase, uppercase, number and 8 to 64 characters length
        val pattern = Pattern.compile("((?=.*[a-z])(?=.*\\d)(?=.*[A-Z]).{8,64})")
        val matcher = pattern.matcher(passwordStr)

        return matcher.matches()
    }

    /**
     * The !! throws if this is called before onViewCreated has found the field.
     */
    fun setBadPassword() {
        mOldPasswordView!!.error = getString(R.string.error_bad_credentials)
    }

    fun setServerError() {
        mNewPasswordView!!.error = getString(R.string.error_server_error)
    }

    fun requestFocusForPassword() {
        mOldPasswordView!!.requestFocus()
    }

    private fun changePassword(oldPass: String, newPass: String) {
        // The call runs asynchronously, and on Android Retrofit delivers the callbacks on the main
        // thread, so they can touch views directly.
        val splitCall = DrasalioApi.service.changePassword(PasswordChangeRequest(oldPass, newPass))
        splitCall.enqueue(object : Callback<AuthResponse> {
            override fun onResponse(
                call: Call<AuthResponse>,
                response: Response<AuthResponse>
            ) {
                hideProgressDialog()
                if (response.isSuccessful()) {
                    // A successful response with a null body throws here. The lambda receives null
                    // when the auth response was processed without error.
                    DrasalioApi.processAuthResponse(response.body()!!) { error ->
                        if (error == null) {
                            Analytics.track(AnalyticsEvent.PASSWORD_CHANGED, null)
                            // If the fragment has detached, the event is still tracked but no UI
                            // work is done.
                            val act = activity ?: return@processAuthResponse
                            Toast.makeText(
                                context,
                                "Password changed",
                                Toast.LENGTH_LONG
                            ).show()
                            val m: InputMethodManager =
                                act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            // The keyboard is hidden before leaving, because it is tied to the
                            // focused view's window.
                            act.currentFocus?.let {
                                m.hideSoftInputFromWindow(it.applicationWindowToken, 0)
                            }
                            // Leaves this screen once the change has succeeded.
                            act.onBackPressed()
                        } else {
                            FirebaseCrashlytics.getInstance().recordException(error)
                            setServerError()
                        }
                    }
                } else {
                    Log.e("Change password error", "Can't signin user, bad credentials?")
                    // HTTP 400 is treated as a wrong current password, and any other non-success
                    // code as a server error. In both cases focus then moves to the current
                    // password field.
                    if (response.code() == 400) {
                        setBadPassword()
                    } else {
                        setServerError()
                    }
                    requestFocusForPassword()
                }
            }

            // Called for transport or processing failures rather than HTTP error codes.
            // failureCall hides the dialog and shows the server error.
            override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
                // A failure whose Throwable has no message is logged with its description instead.
                failureCall(t.message ?: t.toString())
            }
        })
    }
}
