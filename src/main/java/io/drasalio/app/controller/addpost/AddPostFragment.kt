/*
 * Fragment for composing a new post: it supplies a post type computed from the current selection,
 * no existing draft, and a menu whose publish action calls publishPost.
 */
package io.drasalio.app.controller.addpost

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import io.drasalio.app.model.enums.AddPostType
import io.drasalio.app.model.model.post.PostDraft
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.drasalio2.R

class AddPostFragment : BasePostFragment() {

    /**
     * Recomputed on every read from the UI post type and the chosen category's data, which is null
     * while nothing is selected.
     */
    override val addPostType: AddPostType?
        get() = Utilities.getAddPostType(
                postTypeForUI,
                categoryComponent.selectedChoice?.data
        )

    override val existingPostDraft: PostDraft?
        get() = null

    // region Menu ===== =====

    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Clearing first keeps items inflated earlier for this menu from appearing alongside this
        // one.
        menu.clear()
        inflater.inflate(R.menu.menu_add_post, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Tints the publish action with the color that Utilities.getCurrentColor returns.
        hostToolbar.setMenuItemColor(
                R.id.action_publish,
                Utilities.getCurrentColor(requireContext())
        )
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_publish -> {
                publishPost()
                return true
            }
        }

        return super.onOptionsItemSelected(menuItem)
    }

    // endregion === === Menu

}
