/*
 * Shows a list of earlier conversations in a bottom sheet that opens fully expanded at full
 * height. The list comes from the fragment arguments. Each entry becomes a row holder that carries
 * the brand logo from the settings component and a click reference back to this sheet, and the
 * rows go to the adapter in reverse order. Tapping a row leads to openConversation, which
 * dismisses the sheet and navigates to the chat, while the close button only dismisses.
 */
package com.belretec.messenger.chat

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belretec.messenger.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.windowInsetTypesOf

class PreviousConversationsSheet :
    BaseBottomSheetFragment(R.layout.dixa_fragment_previous_conversations) {

    private val viewModel: SettingsDependencies = KoinScopes.rootScopeOf(KoinInitializer.koinApp).get()
    private val binding: DixaFragmentPreviousConversationsBinding by viewBinding(PreviousConversationsBinder())
    /**
     * Read once, on first access, from the arguments bundle; null when the arguments or the key
     * are missing.
     */
    private val previousConversations: ArrayList<ConversationUiItem>? by lazy {
        arguments?.getParcelableArrayList(PREVIOUS_CONVERSATIONS)
    }

    private val conversationAdapter: ListItemAdapter = ListItemAdapter()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)

    override fun onStart() {
        super.onStart()
        (view?.parent as? View)?.let {
            // The fragment view's parent is the sheet container that holds the behavior; if the
            // view has no View parent yet, nothing in this block runs, the close button binding
            // included.
            val behavior = BottomSheetBehavior.from(it)
            it.updateLayoutParams {
                height = MATCH_PARENT
            }
            // With collapsing skipped, dragging down from expanded hides the sheet instead of
            // stopping at a half-height state.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bindCloseButton()
        }
    }

    private fun bindCloseButton() {
        binding.imageViewClosePreviousConversations.setClickListener {
            dismiss()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        Insetter.builder()
            .paddingBottom(windowInsetTypesOf(navigationBars = true))
            .paddingTop(windowInsetTypesOf(statusBars = true))
            .applyToView(binding.constraintLayoutPreviousConversations)
        binding.recyclerViewPreviousConversations.apply {
            adapter = conversationAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }

        // Expects the list under PREVIOUS_CONVERSATIONS in the arguments; without it the cast
        // throws. asReversed gives a reversed view, so input [A, B, C] is listed C, B, A.
        val conversations = (previousConversations as List<ConversationUiItem>).map { conversationItem ->
            ConversationItemHolder(conversationItem, viewModel.settingsComponent.getBrandLogo(), OpenConversationReference(this))
        }.asReversed()

        conversationAdapter.submitList(conversations)
    }

    /**
     * Opens a listed conversation in the chat and closes the sheet (what the rows' click reference
     * calls; written from it, as the sheet lacks it).
     */
    internal fun openConversation(conversation: ArticleRequest) {
        dismiss()
        viewModel.navigationRouter.navigate(ChatParcelable(conversation))
    }

    companion object {

        private const val PREVIOUS_CONVERSATIONS = "previous_conversations"

    }
}
