/*
 * Hosts a navigation graph that opens one of three screens, chosen by an intent extra: adding a
 * post, editing a post or item, or sending feedback. Callers build the intent with the companion
 * starters or the same ARG_ keys. onCreate turns those extras into a fragment argument bundle and
 * navigates the nav_host_fragment once. The toolbar host manager's state is restored in onCreate
 * and saved in both onSaveInstanceState overloads.
 */
package io.drasalio.app.controller.addpost

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.model.enums.AddPostMode
import io.drasalio.app.model.enums.AddPostType
import io.drasalio.app.model.model.post.PostDraft
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.core.extensions.createToolbarHostManager
import io.drasalio.core.stateful.restoreInstanceStateOf
import io.drasalio.core.stateful.saveInstanceStateOf
import io.drasalio.core.toolbar.CustomAppBar
import io.drasalio.core.toolbar.ToolbarHost
import io.drasalio.drasalio2.R

class AddPostActivity : BaseActivity(), ToolbarHost {

    override val layoutRes = R.layout.activity_add_post

    /**
     * Exposes the activity as an AppCompatActivity, the type passed to
     * Navigation.findNavController below.
     */
    val hostActivity: AppCompatActivity
        get() = this

    override fun getHostContext(): Context = this

    /**
     * Bound to the toolbarHost view id; its state travels through the instance-state bundle, so
     * saving and restoring must stay paired.
     */
    override val toolbarHostManager = createToolbarHostManager(
        R.id.toolbarHost
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Finishing and returning here skips toolbar setup and navigation, so the code below can
        // assume a signed-in user.
        if (User.current == null) {
            finish()
            return
        }

        setSupportActionBar(findViewById<CustomAppBar>(R.id.appbar).toolbar)
        Utilities.setToolbarFont(findViewById<CustomAppBar>(R.id.appbar).toolbar)

        // Restoring runs before the early return, so toolbar state comes back even though
        // navigation is not repeated.
        savedInstanceState?.let {
            it.restoreInstanceStateOf(toolbarHostManager)
        }
        // On recreation the navigation host restores its own back stack.
        if (savedInstanceState != null) return

        // Every mode reads extras with a non-null assertion and a non-null cast, so an intent
        // missing its extras or the mode key makes onCreate throw.
        val addPostMode = intent.extras!!
            .getSerializable(ARG_ADD_POST_MODE) as AddPostMode
        when (addPostMode) {
            AddPostMode.ADD -> {
                // In ADD mode the caller supplies the UI post type directly, whereas the edit
                // modes derive it from the AddPostType.
                val postType = intent.extras!!
                    .getSerializable(ARG_POST_TYPE) as PostTypeForUI

                val argBundle = bundleOf(
                        ARG_POST_TYPE to postType
                )
                Navigation.findNavController(hostActivity, R.id.nav_host_fragment)
                    .navigate(R.id.addPostFragment, argBundle)
            }
            AddPostMode.EDIT_POST, AddPostMode.EDIT_ITEM -> {
                // The else branch is unreachable because the outer branch only admits the two edit
                // modes; it exists to make this when exhaustive.
                val operatingMode = when (addPostMode) {
                    AddPostMode.EDIT_POST -> EditPostFragment.OperatingMode.EDIT_POST
                    AddPostMode.EDIT_ITEM -> EditPostFragment.OperatingMode.EDIT_ITEM
                    else -> throw IllegalStateException()
                }
                val extras = intent.extras!!

                val postDraft = extras.getParcelable<PostDraft>(ARG_DRAFT)!!
                val addPostType = extras.getSerializable(ARG_ADD_POST_TYPE) as AddPostType
                // The edit fragment gets the raw type, operating mode, draft and derived UI type;
                // for example, EDIT_ITEM maps to OperatingMode.EDIT_ITEM.
                val argBundle = bundleOf(
                        ARG_ADD_POST_TYPE to addPostType,
                        EditPostFragment.ARG_OPERATING_MODE to operatingMode,
                        EditPostFragment.ARG_POST_DRAFT to postDraft,
                        ARG_POST_TYPE to Utilities.getPostTypeForUI(addPostType)
                )
                Navigation.findNavController(hostActivity, R.id.nav_host_fragment)
                    .navigate(R.id.editPostFragment, argBundle)
            }
            AddPostMode.SEND_FEEDBACK -> {
                val fromAppOnly = intent.extras!!
                    .getBoolean(ARG_FEEDBACK_APP_ONLY)

                // getBoolean yields false when the key is absent, so feedback defaults to not
                // app-only.
                val argBundle = bundleOf(ARG_FEEDBACK_APP_ONLY to fromAppOnly)
                Navigation.findNavController(hostActivity, R.id.nav_host_fragment)
                    .navigate(R.id.sendFeedbackFragment, argBundle)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button closes the whole activity rather than popping the navigation back stack.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.saveInstanceStateOf(toolbarHostManager)
    }

    /**
     * The two-argument overload is the one the platform calls for persistable activities.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.saveInstanceStateOf(toolbarHostManager)
    }

    companion object {

        /**
         * These keys name both intent extras and, for ARG_POST_TYPE and ARG_ADD_POST_TYPE,
         * fragment arguments.
         */
        const val ARG_POST_TYPE = "ARG_POST_TYPE"
        const val ARG_ADD_POST_TYPE = "ARG_ADD_POST_TYPE"
        const val ARG_ADD_POST_MODE = "ARG_ADD_POST_MODE"
        const val ARG_DRAFT = "ARG_DRAFT"
        const val ARG_FEEDBACK_APP_ONLY = "ARG_FEEDBACK_APP_ONLY"

        /**
         * Parameter:
         *     addPostType: for specifying the attributes of the post
         *     draft: the corresponding post-item
         */
        fun startForEditItem(activity: Activity, fragment: Fragment, requestCode: Int,
                addPostType: AddPostType, draft: PostDraft) {
            // The activity only supplies the context; the result goes to the fragment's
            // onActivityResult with the given request code.
            val intent = Intent(activity, AddPostActivity::class.java)
            intent.putExtra(ARG_ADD_POST_MODE, AddPostMode.EDIT_ITEM)
            intent.putExtra(ARG_ADD_POST_TYPE, addPostType)
            intent.putExtra(ARG_DRAFT, draft)
            fragment.startActivityForResult(intent, requestCode)
        }

        /**
         * Parameter:
         *     appFeedbackOnly: whether the feedback is about application only
         */
        fun startForSendFeedback(activity: Activity, fragment: Fragment,
                appFeedbackOnly: Boolean) {
            val intent = Intent(activity, AddPostActivity::class.java)
            intent.putExtra(ARG_ADD_POST_MODE, AddPostMode.SEND_FEEDBACK)
            intent.putExtra(ARG_FEEDBACK_APP_ONLY, appFeedbackOnly)
            // With startActivityForResult, a negative request code means no result is delivered
            // back to the fragment.
            fragment.startActivityForResult(intent, -1)
        }
    }
}
