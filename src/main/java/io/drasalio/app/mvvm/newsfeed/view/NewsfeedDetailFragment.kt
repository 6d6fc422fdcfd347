/*
 * Shows one newsfeed post in detail and offers edit and delete to managers or to the post's
 * author. onCreate reads the item id, view type and list position from the arguments, onCreateView
 * inflates the binding, and onActivityCreated obtains the view model before onResume uses it. On
 * every resume the post is observed again and rendered with the template that matches the view
 * type. The emitted item and its "actions" module are stored in fields that the options menu, the
 * edit dialog and the delete flow read later, so those depend on at least one emission.
 */
package io.drasalio.app.mvvm.newsfeed.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.controller.addpost.AddPostActivity
import io.drasalio.app.model.App
import io.drasalio.app.model.enums.AddPostMode
import io.drasalio.app.model.enums.AddPostType
import io.drasalio.app.model.model.post.Post
import io.drasalio.app.model.model.post.PostDraft
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.CalendarUtils
import io.drasalio.app.model.utilities.DialogChoice
import io.drasalio.app.model.utilities.GlideApp
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.placeholder
import io.drasalio.app.model.utilities.setChoices
import io.drasalio.app.mvvm.app.AppComponent
import io.drasalio.app.mvvm.newsfeed.jsonmodels.Author
import io.drasalio.app.mvvm.newsfeed.modules.ActionInteractorImpl
import io.drasalio.app.mvvm.newsfeed.modules.actions.DeletePostAction
import io.drasalio.app.mvvm.newsfeed.modules.actions.ModuleInteractorAction
import io.drasalio.app.mvvm.newsfeed.view.viewholders.DynamicViewHolder
import io.drasalio.app.mvvm.newsfeed.view.viewholders.NewsfeedItemListener
import io.drasalio.app.mvvm.newsfeed.view.viewholders.TemplateAnnouncementViewHolder1
import io.drasalio.app.mvvm.newsfeed.view.viewholders.TemplateAnnouncementViewHolder2
import io.drasalio.app.mvvm.newsfeed.view.viewholders.TemplateEventViewHolder1
import io.drasalio.app.mvvm.newsfeed.view.viewholders.TemplateFallbackViewHolder1
import io.drasalio.app.mvvm.newsfeed.viewitems.ComponentViewItem
import io.drasalio.app.mvvm.newsfeed.viewitems.NewsfeedContentManager
import io.drasalio.app.mvvm.newsfeed.viewitems.NewsfeedDynamicLayoutFactory
import io.drasalio.app.mvvm.newsfeed.viewitems.NewsfeedViewItem
import io.drasalio.app.mvvm.newsfeed.viewmodel.NewsfeedViewModel
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.string
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.FragmentNewsfeedDetailBinding

/**
 * Passes itself to every view holder both as the item listener and as the fragment they receive;
 * getViewModel gives callers the fragment-scoped NewsfeedViewModel.
 */
class NewsfeedDetailFragment : NoLogoFragment(), ViewModelFragment, NewsfeedItemListener {

    /**
     * Null until the first emission; until then isUserAuthor returns false and the find helpers
     * return empty strings.
     */
    private var newsfeedItem: NewsfeedViewItem? = null
    /**
     * Taken from the item's "actions" module; its canEdit and canDelete flags decide the edit
     * dialog's choices, and deletePost runs its action through it.
     */
    private var actionInteractor: ActionInteractorImpl? = null
    /**
     * Kept so the previous observer can be removed before the post is observed again on the next
     * resume.
     */
    private var postLiveData: LiveData<*>? = null
    private var backCallback: OnBackPressedCallback? = null
    private var newsfeedItemId: String? = null
    /**
     * Bundle.getInt returns 0 for a missing key, so this is null only when there are no arguments,
     * and 0 matches no template branch.
     */
    private var newsfeedItemType: Int? = null
    /**
     * Must be set when deletePost runs, because it is unwrapped there with !! and passed to
     * DeletePostAction.
     */
    private var postPosition: Int? = null
    lateinit var viewModel: NewsfeedViewModel
    private lateinit var binding: FragmentNewsfeedDetailBinding
    /**
     * Built from the application context, so it does not depend on this fragment being attached.
     */
    private val mBroadcaster: LocalBroadcastManager = LocalBroadcastManager.getInstance(App.context)

    /**
     * Argument keys read in onCreate, plus the broadcast action sent when the user navigates back.
     */
    companion object {
        const val ITEM = "item"
        const val POST_UPDATE = "post_update"
        const val ITEM_ID = "item_id"
        const val VIEWTYPE = "viewtype"
        const val POSITION = "position"
    }

    private val layoutFactory = NewsfeedDynamicLayoutFactory()
    private val contentManager = NewsfeedContentManager()
    /**
     * Lazy, so Glide is bound to this fragment only when a view holder first needs it.
     */
    private val glide by lazy { GlideApp.with(this) }
    /**
     * One request shared by all templates: centre crop, cross-fade and a placeholder; placeholder
     * needs requireContext, so it must be first read while attached, which holds inside the
     * onResume observer.
     */
    private val glideRequest by lazy {
        glide
                .asDrawable()
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        newsfeedItemId = arguments?.getString(ITEM_ID)
        newsfeedItemType = arguments?.getInt(VIEWTYPE)
        postPosition = arguments?.getInt(POSITION)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment through the app component's factory, so the same instance
        // survives configuration changes while the fragment lives.
        viewModel = ViewModelProviders
                .of(this, AppComponent.getInstance().getViewModelFactory(this))
                .get(NewsfeedViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
            // attachToParent is false because the fragment manager adds the returned root to the
            // container itself.
            binding = DataBindingUtil.inflate(
                    inflater,
                    getLayout(),
                    container,
                    false
            )
        // Lets LiveData bound in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        // Without this, onCreateOptionsMenu would never be called and the edit button would not
        // appear.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Clears the view rendered on the last resume so the template is not added twice.
        binding.newsfeedDetailContainer.removeAllViews()

        // Requires ITEM_ID in the arguments; a missing id throws here. The observer is tied to the
        // view lifecycle, and the previous one is removed before re-observing on each resume.
        postLiveData?.removeObservers(viewLifecycleOwner)
        viewModel.getNewsfeedPost(newsfeedItemId!!, true).also { postLiveData = it }.observe(viewLifecycleOwner, Observer { newsfeedItem ->
            this.actionInteractor = newsfeedItem?.modules?.get("actions") as ActionInteractorImpl
            this.newsfeedItem = newsfeedItem
            // Rebuilds the menu because the author check in onCreateOptionsMenu can only pass once
            // the item is stored.
            activity?.invalidateOptionsMenu()

            // Runs after the item is stored, since the title comes from its header component.
            setupTitle()

            // Each view type is rendered with its own template layout and view holder
            when (newsfeedItemType) {
                // Type 1 is the only template built with the layout factory, which assembles its
                // layout from the item's components.
                1 -> {
                    val inflater = LayoutInflater.from(requireContext())

                    var newsView = inflater.inflate(
                            R.layout.layout_dynamic_container,
                            binding.newsfeedDetailContainer,
                            false
                    )
                    DynamicViewHolder(
                            newsView,
                            this,
                            layoutFactory,
                            contentManager,
                            glideRequest,
                            this
                    ).bind(newsfeedItem, true)

                    binding.newsfeedDetailContainer.addView(newsView)
                }
                // Type 2 is the fallback template, the only one built without the content manager.
                2 -> {
                    val inflater = LayoutInflater.from(requireContext())

                    val newsView = inflater.inflate(
                            R.layout.layout_template_fallback_1,
                            binding.newsfeedDetailContainer,
                            false
                    )
                    TemplateFallbackViewHolder1(
                            newsView,
                            this,
                            glideRequest,
                            this
                    ).bind(newsfeedItem, true)

                    binding.newsfeedDetailContainer.addView(newsView)
                }
                // Types 3 and 5 are the announcement templates, which isAnnouncementType also
                // checks before allowing edits.
                3 -> {
                    val inflater = LayoutInflater.from(requireContext())

                    val newsView = inflater.inflate(
                            R.layout.layout_template_announcement_1,
                            binding.newsfeedDetailContainer,
                            false
                    )
                    TemplateAnnouncementViewHolder1(
                            newsView,
                            this,
                            glideRequest,
                            contentManager,
                            this
                    ).bind(newsfeedItem, true)

                    binding.newsfeedDetailContainer.addView(newsView)
                }
                // Type 4 renders events; the calendar permission results handled below act on the
                // view model's last event action.
                4 -> {
                    val inflater = LayoutInflater.from(requireContext())

                    val newsView = inflater.inflate(
                            R.layout.layout_template_event_1,
                            binding.newsfeedDetailContainer,
                            false
                    )
                    TemplateEventViewHolder1(
                            newsView,
                            this,
                            glideRequest,
                            contentManager,
                            this
                    ).bind(newsfeedItem, true)

                    binding.newsfeedDetailContainer.addView(newsView)
                }
                5 -> {
                    val inflater = LayoutInflater.from(requireContext())

                    val newsView = inflater.inflate(
                            R.layout.layout_template_announcement_2,
                            binding.newsfeedDetailContainer,
                            false
                    )
                    TemplateAnnouncementViewHolder2(
                            newsView,
                            this,
                            glideRequest,
                            contentManager,
                            this
                    ).bind(newsfeedItem, true)

                    binding.newsfeedDetailContainer.addView(newsView)
                }
            }
        })

        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed; the previous one is removed and it is added again on each resume.
        backCallback?.remove()
        // Added with this fragment as lifecycle owner, so it is only active while the fragment is
        // started.
        backCallback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            try {
                // navigateUp throws IllegalStateException when no NavController can be found; the
                // exception is recorded and the broadcast below is still sent.
                findNavController().navigateUp()
            }catch (ex: IllegalStateException){
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            // Sent after every back press, whether navigation succeeded or not.
            mBroadcaster.sendBroadcast(Intent(POST_UPDATE))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Drops items added by the host so only this fragment's menu is shown.
        menu.clear()
        // Example: a manager sees the edit button at once; an author who is not a manager sees it
        // only after the item loads and the menu is rebuilt.
        if (Utilities.isUserManager(User.current) || isUserAuthor()) {
            inflater.inflate(R.menu.item_detail, menu)
        }
    }

    private fun isUserAuthor(): Boolean {
        // Any null along the chain, including an item not yet loaded, means not the author.
        val author = newsfeedItem?.modules?.get("author")?.getItemModuleData()?.author ?: return false
        return author.id == User.current?.id
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.button_edit) {
            openEditActionsDialog()
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    private fun openEditActionsDialog() {
        // Each DialogChoice pairs a label, an action and a condition; edit requires an
        // announcement type and canEdit, delete requires canDelete.
        MaterialAlertDialogBuilder(requireContext()).setNegativeButton(R.string.button_cancel, null)
                .setChoices(
                        DialogChoice(string(R.string.button_edit), { editPost() },
                                { isAnnouncementType() && actionInteractor?.canEdit == true }),
                        DialogChoice(string(R.string.button_delete), { deletePost() },
                                { actionInteractor?.canDelete == true })
                ).show()
    }

    /**
     * Matches the two announcement templates chosen in onResume.
     */
    private fun isAnnouncementType(): Boolean {
        return newsfeedItemType == 3 || newsfeedItemType == 5
    }

    /**
     * Builds an edit draft from the components now shown, then opens AddPostActivity with it.
     */
    private fun editPost() {
        val draftText = findText()
        val draftImageUrl = findImage()
        val draftTitle = findTitle()

        // Throws if the item lacks an author, so edit assumes the author module is present.
        val newsfeedAuthor: Author = newsfeedItem?.modules?.get("author")?.getItemModuleData()?.author!!
        val user: User = User(newsfeedAuthor.id)
        // Only the id and the author's id are carried over; the other post fields are fixed
        // values.
        val post: Post = Post(id = newsfeedItem?.id, author = user, supplierAuthor = null, type = 0)
        val draft: PostDraft = PostDraft()
        draft.title = draftTitle
        draft.text = draftText
        draft.post = post
        draft.imageUrl = draftImageUrl

        val intent: Intent = Intent(activity, AddPostActivity::class.java)
        // Every edit opens as a general announcement, which matches isAnnouncementType gating the
        // edit choice.
        intent.putExtra("ARG_ADD_POST_MODE", AddPostMode.EDIT_POST)
        intent.putExtra("ARG_ADD_POST_TYPE", AddPostType.GENERAL_ANNOUNCEMENT)
        intent.putExtra("ARG_DRAFT", draft)

        startActivityForResult(intent, 1)
    }

    private fun findImage(): String {
        // The first image header component wins; an image header whose url is null throws at the
        // unwrap below.
        val item: ComponentViewItem? = newsfeedItem?.componentsViewItems?.find { it.type == "image/header:v1" }
        if (item != null) {
            return item.data.url!!
        }
        return ""
    }

    private fun findText(): String {
        // Same pattern for body text: empty string when absent, a throw when present with null
        // text.
        val item: ComponentViewItem? = newsfeedItem?.componentsViewItems?.find { it.type == "text/text:v1" }
        if (item != null) {
            return item.data.text!!
        }
        return ""
    }

    private fun findTitle(): String {
        // Also feeds the toolbar title, so a post without a header shows an empty title.
        val item: ComponentViewItem? = newsfeedItem?.componentsViewItems?.find { it.type == "text/header:v1" }
        if (item != null) {
            return item.data.title!!
        }
        return ""
    }

    private fun deletePost() {
        // Local LiveData that DeletePostAction reports into; the observer stops with the view.
        val actionLiveData: MutableLiveData<Boolean> = MutableLiveData()
        actionLiveData.observe(viewLifecycleOwner, Observer { response ->
            if (response == true) {
                Toast.makeText(requireContext(), R.string.label_success, Toast.LENGTH_SHORT).show()
            } else if (response == false) {
                Toast.makeText(requireContext(), R.string.error_server_error, Toast.LENGTH_SHORT).show()
            }
            findNavController().popBackStack()
        })

        // Requires both the loaded item's id and the POSITION argument, or the unwraps throw.
        val deletePostAction: ModuleInteractorAction = DeletePostAction(newsfeedItem?.id!!,
                postPosition!!,
                this,
                viewModel,
                actionLiveData)
        // If no interactor was stored yet, the safe call skips the delete and nothing is shown.
        actionInteractor?.doAction(deletePostAction)
    }

    /**
     * Unchecked cast; callers must ask for NewsfeedViewModel or a supertype, or the failure
     * appears at their use site.
     */
    override fun <T : ViewModel?> getViewModel(): T {
        return viewModel as T
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Request code 2 saves the last event and 3 removes it; both require lastEventAction to be
        // non-null once permission is granted.
        if (CalendarUtils.checkCalendarPermissionsResult(grantResults)) {
            when (requestCode) {
                2 -> {
                    CalendarUtils.saveEventToCalendar(
                            viewModel.lastEventAction!!.eventId,
                            viewModel.lastEventAction!!.startDate,
                            viewModel.lastEventAction!!.duration,
                            viewModel.lastEventAction!!.recurrencePattern,
                            viewModel.lastEventAction!!.eventName
                    )
                }
                3 -> {
                    CalendarUtils.removeEventFromCalendar(viewModel.lastEventAction!!.eventId)
                }
            }
        }
    }

    override fun onItemClicked(position: Int) {
        TODO("Not yet implemented")
    }

    private fun setupTitle() {
        // Called on every emission, so the toolbar always reflects the latest header title with
        // the navigation button visible.
        hostToolbar.showNavigationButton()
        hostToolbar.showActionBar()
        hostToolbar.configuration = AppBarConfiguration(findTitle(), true)
    }

    /**
     * The layout for the data binding inflated in onCreateView.
     */
    private fun getLayout(): Int {
        return R.layout.fragment_newsfeed_detail
    }

}
