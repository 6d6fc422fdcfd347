/*
 * Asks the user for an access code and submits it to join a given building; on success it makes
 * that building current and restarts the app at the loading screen. The building comes in through
 * the argument bundle built by newInstance and is read back in onCreate, while the host activity
 * captured in onAttach supplies progress dialogs, strings and the relaunch. Tapping Ok shows a
 * progress dialog and checks the code, then joinBuilding calls the API. Its callback dismisses the
 * progress dialog and either shows an error on the input layout or switches building.
 */
package io.drasalio.app.controller.building

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.ProgressDialogWrapper
import io.drasalio.app.controller.login.LoadingActivity
import io.drasalio.app.model.api.ApiNetworkErrorException
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.requests.BuildingJoinRequest
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Preferences
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.drasalio2.R

class AccessCodeDialogFragment : DialogFragment() {
    private var mActivity: BaseActivity? = null
    private var mAccessCodeLayout: TextInputLayout? = null
    private var mAccessCode: TextInputEditText? = null
    private var mProgressDialog: ProgressDialogWrapper? = null
    private var mBuilding: Building? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme)
        arguments?.let {
            mBuilding = it.getParcelable(ARG_BUILDING)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a BaseActivity; any other host makes this cast throw as soon as the
        // fragment attaches.
        mActivity = context as BaseActivity
    }

    override fun onStart() {
        super.onStart()
        // safety check
        if(dialog != null) {
            // Runs in onStart, after the dialog exists, to make the dialog fill the screen width
            // while its height follows its content.
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_access_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mAccessCodeLayout = requireView().findViewById(R.id.access_code_layout)
        mAccessCode = requireView().findViewById(R.id.access_code)

        // Cancel button
        val btnCancel: View = requireView().findViewById(R.id.btn_cancel)
        btnCancel.clickWithDebounce {
            dismiss()
        }
        // Ok button
        val btnOk: View = requireView().findViewById(R.id.btn_ok)
        btnOk.clickWithDebounce {
            // The progress dialog is shown before the code is checked, so the empty-code branch
            // below has to dismiss it itself.
            mProgressDialog = mActivity!!.showProgressDialog()
            val code = requireView().findViewById<TextInputEditText>(R.id.access_code).text
                    .toString()
            // An empty code such as "" sets the invalid-code error on the layout and never reaches
            // the API.
            if (TextUtils.isEmpty(code)) {
                mAccessCodeLayout!!.error = mActivity?.getString(R.string.error_invalid_code)
                hideProgressDialog()
                return@clickWithDebounce
            }
            // mBuilding is non-null only when the fragment was built through newInstance;
            // otherwise this assertion throws.
            joinBuilding(mBuilding!!, BuildingJoinRequest(code))
        }

    }

    /**
     * Checking for null and clearing the reference let this be called on any path without
     * dismissing the same dialog twice.
     */
    private fun hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog!!.dismiss()
            mProgressDialog = null
        }
    }

    private fun joinBuilding(building: Building, data: BuildingJoinRequest) {
        process(DrasalioApi.service.joinBuilding(building.id, data),
                Unit::class.java) { _, e ->
            hideProgressDialog()
            if (e != null) {
                e.printStackTrace()
                // Network failures get a network message; every other error, including a rejected
                // code, is shown as an invalid code.
                if (e is ApiNetworkErrorException) {
                    if (mAccessCodeLayout != null) mAccessCodeLayout!!.error = mActivity?.getString(R.string.error_network_error)
                } else {
                    if (mAccessCodeLayout != null) mAccessCodeLayout!!.error = mActivity?.getString(R.string.error_invalid_code)
                }
            } else {
                Analytics.track(AnalyticsEvent.BUILDING_SWITCHED, null)
                // Update current building
                Building.current = building
                // The building is updated in memory and its id is persisted in Preferences before
                // the reload starts.
                Preferences.currentBuildingId = building.id
                // Reload
                val intent = Intent(mActivity, LoadingActivity::class.java)
                // CLEAR_TASK combined with NEW_TASK removes the existing task, so LoadingActivity
                // starts as the only activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mActivity?.startActivity(intent)
                dismiss()
            }
        }
    }

    companion object {
        private const val ARG_BUILDING = "building"

        /**
         * The building is packed into the fragment arguments so that it survives fragment
         * recreation, where onCreate reads it back.
         */
        fun newInstance(building: Building): AccessCodeDialogFragment {
            val fragment = AccessCodeDialogFragment()
            val args = Bundle()
            args.putParcelable(ARG_BUILDING, building)
            fragment.arguments = args
            return fragment
        }
    }
}
