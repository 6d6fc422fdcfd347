/*
 * Builds a FragmentFrontpageBinding by hand from the view tree already attached to the fragment's
 * baseContainerChild, without inflating anything. The root must be a CoordinatorLayout. Each
 * included section (footer, banned notice, contact-us, content, error, loading, toolbar) is found
 * under the root by id, its inner views are found under that section, and a sub-binding is built
 * for it. Every missing view ends in a NullPointerException naming its id, and a wrong root type
 * raises ClassCastException, so the first layout mismatch aborts the whole bind. The section
 * bindings are then passed in a fixed order to the FragmentFrontpageBinding constructor.
 */
package com.belretec.messenger.chat

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.R
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView
import com.google.android.material.button.MaterialButton

// ============================================================================
// Front Page Binding Factory
// ============================================================================

/**
 * Binds the front page views found in the fragment's view, throwing when a required view is missing.
 */
class FrontPageBindingFactory : Function1<BaseFragment2, FragmentFrontpageBinding> {
    /**
     * Lookups run top to bottom, so only the first missing view is reported; any later ones are
     * not checked until that one is present.
     */
    override fun invoke(fragment: BaseFragment2): FragmentFrontpageBinding {
        // All section lookups below search under this view, so it must already hold the front page
        // layout when invoke is called.
        val refRoot: View = fragment.baseContainerChild
        // The message uses getResourceName, which gives the full package:type/entry name of the
        // id, e.g. a name ending in id/constraintLayoutFrontPage.
        val constraintLayoutFrontPage: ConstraintLayout = ViewBindings.findChildViewById(refRoot, R.id.constraintLayoutFrontPage)  ?: throw NullPointerException("Missing required view with ID: " + refRoot.resources.getResourceName(R.id.constraintLayoutFrontPage))
        // The root itself is the coordinator layout; any other root type fails here with
        // ClassCastException rather than the NullPointerException used for missing children.
        val coordinatorLayoutFrontpage: CoordinatorLayout = refRoot as CoordinatorLayout
        // tempview1 to tempview7 hold the section roots; each is found directly under refRoot
        // before its own children are searched.
        val tempview1: View = ViewBindings.findChildViewById(refRoot, R.id.includeFragmentFrontPageFooter)  ?: throw NullPointerException("Missing required view with ID: " + refRoot.resources.getResourceName(R.id.includeFragmentFrontPageFooter))
        // The footer is handed to FooterBinding.bind, which resolves its own children from the
        // included view.
        val includeFragmentFrontPageFooter: FooterBinding = FooterBinding.bind(tempview1)
        val tempview2: View = ViewBindings.findChildViewById(refRoot, R.id.include_frontpage_banned)  ?: throw NullPointerException("Missing required view with ID: " + refRoot.resources.getResourceName(R.id.include_frontpage_banned))
        // textViewErrorSubTitle and textViewErrorTitle also exist in the error section; searching
        // under tempview2 instead of refRoot keeps these references inside the banned section.
        val bannedErrorSubTitle: TextView = ViewBindings.findChildViewById(tempview2, R.id.textViewErrorSubTitle)  ?: throw NullPointerException("Missing required view with ID: " + tempview2.resources.getResourceName(R.id.textViewErrorSubTitle))
        val bannedErrorTitle: TextView = ViewBindings.findChildViewById(tempview2, R.id.textViewErrorTitle)  ?: throw NullPointerException("Missing required view with ID: " + tempview2.resources.getResourceName(R.id.textViewErrorTitle))
        // The banned binding is built from the section root alone, which must be a
        // ConstraintLayout.
        val includeFrontpageBanned: RootConstraintBinding = RootConstraintBinding(tempview2 as ConstraintLayout)
        val tempview3: View = ViewBindings.findChildViewById(refRoot, R.id.include_frontpage_contact_us)  ?: throw NullPointerException("Missing required view with ID: " + refRoot.resources.getResourceName(R.id.include_frontpage_contact_us))
        // Each contact-us child is searched under tempview3, and any absent one aborts the bind.
        val buttonContactUs: MaterialButton = ViewBindings.findChildViewById(tempview3, R.id.buttonContactUs)  ?: throw NullPointerException("Missing required view with ID: " + tempview3.resources.getResourceName(R.id.buttonContactUs))
        val agentPhotosLayout: ConstraintLayout = ViewBindings.findChildViewById(tempview3, R.id.contstaint_agent_photos)  ?: throw NullPointerException("Missing required view with ID: " + tempview3.resources.getResourceName(R.id.contstaint_agent_photos))
        val imageViewLeftAgentPhoto: AgentPhotoView = ViewBindings.findChildViewById(tempview3, R.id.imageViewLeftAgentPhoto)  ?: throw NullPointerException("Missing required view with ID: " + tempview3.resources.getResourceName(R.id.imageViewLeftAgentPhoto))
        val imageViewRightAgentPhoto: AgentPhotoView = ViewBindings.findChildViewById(tempview3, R.id.imageViewRightAgentPhoto)  ?: throw NullPointerException("Missing required view with ID: " + tempview3.resources.getResourceName(R.id.imageViewRightAgentPhoto))
        val imageViewTopAgentPhoto: AgentPhotoView = ViewBindings.findChildViewById(tempview3, R.id.imageViewTopAgentPhoto)  ?: throw NullPointerException("Missing required view with ID: " + tempview3.resources.getResourceName(R.id.imageViewTopAgentPhoto))
        // The contact-us section root must be a LinearLayoutCompat.
        val tempview3LinearLayout: LinearLayoutCompat = tempview3 as LinearLayoutCompat
        // The textViewSubTitle and textViewTitle ids repeat in the content section, so the search
        // scoped to tempview3 decides which pair is found.
        val contactUsSubTitle: TextView = ViewBindings.findChildViewById(tempview3, R.id.textViewSubTitle)  ?: throw NullPointerException("Missing required view with ID: " + tempview3.resources.getResourceName(R.id.textViewSubTitle))
        val contactUsTitle: TextView = ViewBindings.findChildViewById(tempview3, R.id.textViewTitle)  ?: throw NullPointerException("Missing required view with ID: " + tempview3.resources.getResourceName(R.id.textViewTitle))
        // The constructor takes the section root, the contact button and the left, right and top
        // agent photos, in that order.
        val includeFrontpageContactUs: FrontpageAgentPhotosBinding = FrontpageAgentPhotosBinding(tempview3LinearLayout, buttonContactUs, imageViewLeftAgentPhoto, imageViewRightAgentPhoto, imageViewTopAgentPhoto)
        // The content section holds the most children, and its root must later cast to
        // NestedScrollView.
        val tempview4: View = ViewBindings.findChildViewById(refRoot, R.id.include_frontpage_content)  ?: throw NullPointerException("Missing required view with ID: " + refRoot.resources.getResourceName(R.id.include_frontpage_content))
        // The barriers are resolved too, so a layout lacking either one fails the bind.
        val barrierLeft: Barrier = ViewBindings.findChildViewById(tempview4, R.id.barrierLeft)  ?: throw NullPointerException("Missing required view with ID: " + tempview4.resources.getResourceName(R.id.barrierLeft))
        val barrierRight: Barrier = ViewBindings.findChildViewById(tempview4, R.id.barrierRight)  ?: throw NullPointerException("Missing required view with ID: " + tempview4.resources.getResourceName(R.id.barrierRight))
        val buttonFindArticles: MaterialButton = ViewBindings.findChildViewById(tempview4, R.id.buttonFindArticles)  ?: throw NullPointerException("Missing required view with ID: " + tempview4.resources.getResourceName(R.id.buttonFindArticles))
        val buttonStartNewConversation: MaterialButton = ViewBindings.findChildViewById(tempview4, R.id.buttonStartNewConversation)  ?: throw NullPointerException("Missing required view with ID: " + tempview4.resources.getResourceName(R.id.buttonStartNewConversation))
        val buttonViewPreviousConversations: MaterialButton = ViewBindings.findChildViewById(tempview4, R.id.buttonViewPreviousConversations)  ?: throw NullPointerException("Missing required view with ID: " + tempview4.resources.getResourceName(R.id.buttonViewPreviousConversations))
        val constraintLayoutFrontpageContent: ConstraintLayout = ViewBindings.findChildViewById(tempview4, R.id.constraintLayoutFrontpageContent)  ?: throw NullPointerException("Missing required view with ID: " + tempview4.resources.getResourceName(R.id.constraintLayoutFrontpageContent))
        val constraintLayoutUnseenMessagesBadge: ConstraintLayout = ViewBindings.findChildViewById(tempview4, R.id.constraintLayoutUnseenMessagesBadge)  ?: throw NullPointerException("Missing required view with ID: " + tempview4.resources.getResourceName(R.id.constraintLayoutUnseenMessagesBadge))
        val elevio: RelativeLayout = ViewBindings.findChildViewById(tempview4, R.id.elevio)  ?: throw NullPointerException("Missing required view with ID: " + tempview4.resources.getResourceName(R.id.elevio))
        val imageViewAgentLeftPhoto: AgentPhotoView = ViewBindings.findChildViewById(tempview4, R.id.imageViewAgentLeftPhoto)  ?: throw NullPointerException("Missing required view with ID: " + tempview4.resources.getResourceName(R.id.imageViewAgentLeftPhoto))
        val imageViewAgentPhoto: AgentPhotoView = ViewBindings.findChildViewById(tempview4, R.id.imageViewAgentPhoto)  ?: throw NullPointerException("Missing required view with ID: " + tempview4.resources.getResourceName(R.id.imageViewAgentPhoto))
        val imageViewAgentRightPhoto: AgentPhotoView = ViewBindings.findChildViewById(tempview4, R.id.imageViewAgentRightPhoto)  ?: throw NullPointerException("Missing required view with ID: " + tempview4.resources.getResourceName(R.id.imageViewAgentRightPhoto))
        val bulletinBoardView: View = ViewBindings.findChildViewById(tempview4, R.id.includeBulletinBoard)  ?: throw NullPointerException("Missing required view with ID: " + tempview4.resources.getResourceName(R.id.includeBulletinBoard))
        // The bulletin board include is handed to BulletinBoardBinding.bind, in the same way as
        // the footer.
        val includeBulletinBoard: BulletinBoardBinding = BulletinBoardBinding.bind(bulletinBoardView)
        val inlineSearchFragmentContainer: FrameLayout = ViewBindings.findChildViewById(tempview4, R.id.inlineSearchFragmentContainer)  ?: throw NullPointerException("Missing required view with ID: " + tempview4.resources.getResourceName(R.id.inlineSearchFragmentContainer))
        // This one NestedScrollView instance fills two constructor slots below: the root and a
        // separate field.
        val tempview4NestedScrollView: NestedScrollView = tempview4 as NestedScrollView
        val contentSubTitle: TextView = ViewBindings.findChildViewById(tempview4, R.id.textViewSubTitle)  ?: throw NullPointerException("Missing required view with ID: " + tempview4.resources.getResourceName(R.id.textViewSubTitle))
        val contentTitle: TextView = ViewBindings.findChildViewById(tempview4, R.id.textViewTitle)  ?: throw NullPointerException("Missing required view with ID: " + tempview4.resources.getResourceName(R.id.textViewTitle))
        val textViewUnseenMessagesBadge: TextView = ViewBindings.findChildViewById(tempview4, R.id.textViewUnseenMessagesBadge)  ?: throw NullPointerException("Missing required view with ID: " + tempview4.resources.getResourceName(R.id.textViewUnseenMessagesBadge))
        // Argument order must match FrontpageContentBinding's parameter order; several arguments
        // share a type (MaterialButton, AgentPhotoView, TextView), so a swap would still compile
        // but bind the wrong view.
        val includeFrontpageContent: FrontpageContentBinding = FrontpageContentBinding(tempview4NestedScrollView, buttonFindArticles, buttonStartNewConversation, buttonViewPreviousConversations, constraintLayoutUnseenMessagesBadge, elevio, imageViewAgentLeftPhoto, imageViewAgentPhoto, imageViewAgentRightPhoto, includeBulletinBoard, inlineSearchFragmentContainer, tempview4NestedScrollView, contentSubTitle, contentTitle)
        // The error section reuses the textViewError ids also found in the banned section, again
        // searched only under this section's root.
        val tempview5: View = ViewBindings.findChildViewById(refRoot, R.id.include_frontpage_error)  ?: throw NullPointerException("Missing required view with ID: " + refRoot.resources.getResourceName(R.id.include_frontpage_error))
        val buttonRefreshFrontpage: Button = ViewBindings.findChildViewById(tempview5, R.id.buttonRefreshFrontpage)  ?: throw NullPointerException("Missing required view with ID: " + tempview5.resources.getResourceName(R.id.buttonRefreshFrontpage))
        val imageViewAgentPhotoError: ImageView = ViewBindings.findChildViewById(tempview5, R.id.imageViewAgentPhotoError)  ?: throw NullPointerException("Missing required view with ID: " + tempview5.resources.getResourceName(R.id.imageViewAgentPhotoError))
        val errorSubTitle: TextView = ViewBindings.findChildViewById(tempview5, R.id.textViewErrorSubTitle)  ?: throw NullPointerException("Missing required view with ID: " + tempview5.resources.getResourceName(R.id.textViewErrorSubTitle))
        val errorTitle: TextView = ViewBindings.findChildViewById(tempview5, R.id.textViewErrorTitle)  ?: throw NullPointerException("Missing required view with ID: " + tempview5.resources.getResourceName(R.id.textViewErrorTitle))
        // The error binding keeps the ConstraintLayout root and the refresh button.
        val includeFrontpageError: ConstraintButtonBinding = ConstraintButtonBinding(tempview5 as ConstraintLayout, buttonRefreshFrontpage)
        val tempview6: View = ViewBindings.findChildViewById(refRoot, R.id.include_frontpage_loading)  ?: throw NullPointerException("Missing required view with ID: " + refRoot.resources.getResourceName(R.id.include_frontpage_loading))
        // The loading section root must be a ConstraintLayout and must contain a progressBar.
        val includeFrontpageLoadingViewConstraintLayout: ConstraintLayout = tempview6 as ConstraintLayout
        val progressBar: ProgressBar = ViewBindings.findChildViewById(tempview6, R.id.progressBar)  ?: throw NullPointerException("Missing required view with ID: " + tempview6.resources.getResourceName(R.id.progressBar))
        val includeFrontpageLoading: RootOnlyBinding = RootOnlyBinding(includeFrontpageLoadingViewConstraintLayout)
        val tempview7: View = ViewBindings.findChildViewById(refRoot, R.id.include_frontpage_toolbar)  ?: throw NullPointerException("Missing required view with ID: " + refRoot.resources.getResourceName(R.id.include_frontpage_toolbar))
        // The toolbar root is passed twice to FrontPageToolbarBinding, as root and as its
        // constraint layout field, followed by the close button and the logo.
        val toolbarConstraintLayout: ConstraintLayout = tempview7 as ConstraintLayout
        val imageViewCloseFrontPage: ImageButton = ViewBindings.findChildViewById(tempview7, R.id.imageViewCloseFrontPage)  ?: throw NullPointerException("Missing required view with ID: " + tempview7.resources.getResourceName(R.id.imageViewCloseFrontPage))
        val imageViewToolbarLogo: ImageView = ViewBindings.findChildViewById(tempview7, R.id.imageViewToolbarLogo)  ?: throw NullPointerException("Missing required view with ID: " + tempview7.resources.getResourceName(R.id.imageViewToolbarLogo))
        val includeFrontpageToolbar: FrontPageToolbarBinding = FrontPageToolbarBinding(toolbarConstraintLayout, toolbarConstraintLayout, imageViewCloseFrontPage, imageViewToolbarLogo)
        // Final assembly: the coordinator root fills two slots around the inner constraint layout,
        // followed by the footer and the six section bindings in declaration order.
        return FragmentFrontpageBinding(coordinatorLayoutFrontpage, constraintLayoutFrontPage, coordinatorLayoutFrontpage, includeFragmentFrontPageFooter, includeFrontpageBanned, includeFrontpageContactUs, includeFrontpageContent, includeFrontpageError, includeFrontpageLoading, includeFrontpageToolbar)
    }
}
