package io.drasalio.app.controller.login

import android.os.Bundle

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Preferences
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.drasalio2.R

import java.util.Date

/**
 * TermsActivity displays terms-of-use information and policies.
 */
class TermsActivity : BaseActivity() {

    /**
     * Boolean indicating whether this is a preview of the content
     */
    private var isPreview: Boolean = false

    override val layoutRes: Int = R.layout.activity_terms

    /**
     * Only a preview lets the user leave; otherwise the terms must be handled before moving on.
     */
    override val canUserLeaveActivity: Boolean
        get() = isPreview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retrieve the intent parameters
        val intent = intent
        this.isPreview = intent.getBooleanExtra(argumentIsPreview, false)

        val termsTypeString = intent.getStringExtra(argumentTermsType)
        val termsType = if (termsTypeString != null) {
            // valueOf throws if the extra does not name a TermsType constant; an absent extra
            // falls back to TERMS.
            TermsFragment.TermsType.valueOf(termsTypeString)
        } else {
            TermsFragment.TermsType.TERMS
        }

        // Create a new instance of the terms fragment
        val newFragment = TermsFragment.newInstance(termsType, isPreview)
        val transaction = supportFragmentManager.beginTransaction()

        // The fragment will replace the container
        transaction.replace(R.id.fragment_container, newFragment)

        // Commit the transaction
        transaction.commit()

        if (isPreview) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        var termsChangedDate = Preferences.termsChangedDate
        if (termsChangedDate == null) {
            // If no terms changed date is stored, fall back to a very old date
            termsChangedDate = Date(-63114076800000L)
        }

        val termsAcceptedDate = User.current?.termsAcceptedDate
        // A user with no accepted date counts as not outdated, so no alert is shown to them.
        val outDatedTerms = termsAcceptedDate?.before(termsChangedDate!!) ?: false
        // The terms-changed alert applies to the terms of use only, never to the other terms
        // types, and never in preview.
        if (termsType == TermsFragment.TermsType.TERMS) {
            // Users have accepted older terms of use. Notify them the terms have changed.
            if (!isPreview && outDatedTerms) {
                Utilities.displayAlert(this, R.string.title_terms_changed, R.string.text_terms_changed)
            }
        }
    }

    companion object {
        /**
         * Argument keys for the intent parameters
         */
        const val argumentIsPreview = "is_preview"
        /**
         * The value must be the name of a TermsFragment.TermsType constant.
         */
        const val argumentTermsType = "terms_type"
    }
}
