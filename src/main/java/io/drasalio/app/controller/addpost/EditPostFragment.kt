/*
 * Fragment for editing an existing post or item. preDeclareComponents reads the post type,
 * operating mode and draft from the bundle AddPostActivity builds; on first creation, once the
 * view components report ready, the form is filled from that draft. The menu's edit action calls
 * publishPost.
 */
package io.drasalio.app.controller.addpost

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import io.drasalio.app.controller.addpost.AddPostActivity.Companion.ARG_ADD_POST_TYPE
import io.drasalio.app.model.enums.AddPostType
import io.drasalio.app.model.model.post.PostDraft
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.view.components.ViewComponentsManager
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.drasalio2.R

class EditPostFragment : BasePostFragment() {

    enum class OperatingMode { EDIT_POST, EDIT_ITEM }

    /**
     * Set only in preDeclareComponents; reading these lateinit properties before that call throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var addPostType: AddPostType
        private set
    private lateinit var operatingMode: OperatingMode
    override lateinit var existingPostDraft: PostDraft
        private set

    override fun preDeclareComponents(savedInstanceState: Bundle?) {
        super.preDeclareComponents(savedInstanceState)

        // Arguments must hold all three values under these keys, or these lines throw.
        val argBundle = arguments!!
        addPostType = argBundle.getSerializable(ARG_ADD_POST_TYPE) as AddPostType
        operatingMode = argBundle.getSerializable(ARG_OPERATING_MODE) as OperatingMode
        existingPostDraft = argBundle.getParcelable<PostDraft>(ARG_POST_DRAFT)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fills from the draft only on first creation, so values restored after recreation are not
        // overwritten; filling waits until the components are ready.
        if (savedInstanceState == null) {
            componentsManager.addOnComponentsReadyListener(
                    object : ViewComponentsManager.OnComponentsReadyListener {
                override fun onComponentsReady() {
                    configureFromPostDraft(existingPostDraft)
                }
            })
        }
    }

    /**
     * Only ANNOUNCEMENT posts are filled: title and text must be non-null, and a null image URL
     * clears any picture. Other types leave the form as it is.
     */
    private fun configureFromPostDraft(draft: PostDraft) {
        when (postTypeForUI) {
            PostTypeForUI.ANNOUNCEMENT -> {
                titleTextComponent.setInput(draft.title!!)
                descriptionTextComponent.setInput(draft.text!!)
                if (draft.imageUrl != null) {
                    picturePickerComponent.setPicture(draft.imageUrl!!)
                } else {
                    picturePickerComponent.removePicture()
                }
            }
            else -> {

            }
        }
    }

    // region Menu ===== =====

    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        menu.clear()
        inflater.inflate(R.menu.menu_edit_post, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // context!! throws if the fragment is not attached.
        hostToolbar.setMenuItemColor(
                R.id.action_edit,
                Utilities.getCurrentColor(context!!)
        )
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_edit -> {
                publishPost()
                return true
            }
        }

        return super.onOptionsItemSelected(menuItem)
    }

    // endregion === === Menu

    companion object {
        /**
         * AddPostActivity sets these keys when navigating here.
         */
        const val ARG_OPERATING_MODE = "operatingMode"
        const val ARG_POST_DRAFT = "existingPostDraft"
    }
}
