/*
 * Shows one company's profile, taken from a parcelable `Company` in the fragment arguments: its
 * name, location, logo or a placeholder, website and bio. `onCreate` reads the argument into
 * `mCompany`, so it is set before `onViewCreated` fills the layout from it. While the fragment is
 * resumed, analytics tracking runs and the host toolbar shows the company name. `onResume` starts
 * that tracking and `onPause` ends it. Tapping the picture opens the logo in
 * `PhotoDialogFragment`, and tapping the website row opens the address in another app. Both
 * actions depend on `activity`, which is set in `onAttach` and cleared in `onDetach`.
 */
package io.drasalio.app.controller.company

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.makeramen.roundedimageview.RoundedImageView
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.controller.other.PhotoDialogFragment
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.company.Company
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R

class CompanyProfileFragment : NoLogoFragment() {

    // ----- Attached activity -----
    private var activity: AppCompatActivity? = null


    // ----- Current company -----
    private var mCompany: Company? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // If the key is missing, `mCompany` stays null. The labels are then empty, the
            // placeholder is shown, and the website and bio are hidden.
            mCompany = it.getParcelable(ARG_COMPANY)
        }
    }

    override fun onResume() {
        super.onResume()

        // Tracking only starts when the company has an id, but `onPause` ends it every time.
        mCompany?.id?.let { companyId -> Analytics.startTracking(AnalyticsScreen.COMPANY_PROFILE, AnalyticsData().companyId(companyId)) }

        // This runs on each resume, so the title and navigation button are set again whenever the
        // fragment comes back to the foreground.
        hostToolbar.configuration = AppBarConfiguration(mCompany?.name, showNavigationButton = true)
    }

    override fun onPause() {
        super.onPause()

        Analytics.endTracking(AnalyticsScreen.COMPANY_PROFILE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_company_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.label_company_name).text = mCompany?.name

        requireView().findViewById<TextView>(R.id.label_company_location).text = mCompany?.location

        // Load logo
        val companyLogo = mCompany?.logo

        // `INVISIBLE` keeps the hidden view's space, so swapping between the avatar and the
        // placeholder doesn't move the layout.
        if (companyLogo != null) {
            requireView().findViewById<ImageView>(R.id.company_avatar_placeholder).visibility = View.INVISIBLE
            requireView().findViewById<RoundedImageView>(R.id.company_avatar).visibility = View.VISIBLE
            Utilities.loadImage(this, companyLogo, requireView().findViewById(R.id.company_avatar))
        } else {
            requireView().findViewById<ImageView>(R.id.company_avatar_placeholder).visibility = View.VISIBLE
            requireView().findViewById<RoundedImageView>(R.id.company_avatar).visibility = View.INVISIBLE
        }

        // The listener uses the logo captured when the view was created. With no logo, it shows a
        // toast instead of the dialog.
        requireView().findViewById<View>(R.id.profile_picture).clickWithDebounce {
            companyLogo?.let {
                val imageDialog = PhotoDialogFragment.newInstance(it)
                imageDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
                imageDialog.show(activity!!.supportFragmentManager, PhotoDialogFragment::class.java.simpleName)
            } ?: Toast.makeText(activity, "Company has no logo", Toast.LENGTH_LONG).show()
        }

        // load website
        mCompany?.website?.let { website ->
            if (website.isNotEmpty()) {
                // The row is shown only for a non-null, non-empty website. For example, `""` takes
                // the else branch and hides the row.
                requireView().findViewById<LinearLayout>(R.id.layout_website).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.label_website).text = website
                requireView().findViewById<View>(R.id.layout_website).clickWithDebounce {
                    val webpage: Uri = Uri.parse(website)
                    val intent = Intent(Intent.ACTION_VIEW, webpage)
                    // If no installed app can handle the `ACTION_VIEW` intent for this URI, the
                    // exception is caught and a toast is shown instead.
                    try {
                        activity!!.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(activity, "Website cannot be opened", Toast.LENGTH_LONG).show()
                    }
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.layout_website).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.layout_website).setOnClickListener(null)
            }
        } ?: run {
            // A null website is handled the same way as an empty one.
            requireView().findViewById<LinearLayout>(R.id.layout_website).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layout_website).setOnClickListener(null)
        }

        // load bio
        mCompany?.bio?.let { bio ->
            if (bio.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.text_bio).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.text_bio).text = bio
            } else {
                requireView().findViewById<TextView>(R.id.text_bio).visibility = View.GONE
            }
        } ?: run {
            // A null bio is hidden the same way as an empty one.
            requireView().findViewById<TextView>(R.id.text_bio).visibility = View.GONE
        }

        // Without this call, `onCreateOptionsMenu` below would not be called for this fragment.
        setHasOptionsMenu(true)
    }


    // Keeps a typed reference to the attached activity, so the context doesn't have to be downcast each time.
    override fun onAttach(context: Context) {
        super.onAttach(context)

        activity = context as AppCompatActivity
    }

    // Releases the activity reference taken in onAttach.
    override fun onDetach() {
        super.onDetach()

        activity = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // This clears every menu item already in the menu, so no options show while the profile is
        // displayed.
        menu.clear()
    }

    companion object {
        /**
         * This is the key under which `onCreate` looks for the parcelable `Company`.
         */
        val ARG_COMPANY = "company"
    }
}
