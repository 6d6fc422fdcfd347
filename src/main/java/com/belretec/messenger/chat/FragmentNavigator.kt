/*
 * Turns each destination value into a fragment operation on one FragmentManager. Full screens
 * replace the content container through FragmentNavigator2, while dialog-style destinations are
 * shown as DialogFragments with their arguments in a bundle. Several dialog destinations first
 * look for an existing fragment by its class-name tag, so repeated navigation does not stack
 * duplicates. The chat destination clears the way before opening: it pops an open chat, dismisses
 * every dialog and pops the closed-chat list, then adds the new chat rather than replacing the
 * content.
 */
package com.belretec.messenger.chat

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belretec.messenger.R

/** Navigates to fragments based on [ParcelableState] provided
 * or overlays dialogs
 */
class FragmentNavigator constructor(
    internal val fragmentManager: FragmentManager
) {

    fun navigate(destination: ParcelableState) {
        when (destination) {
            FrontpageDestination -> {
                FragmentNavigator2.replaceFragment(fragmentManager, FrontpageFragment(), R.id.content)
            }

            // Closed chats and the active overview both replace the content with a fade-in and no
            // pop animation; the contact form below also fades out when popped.
            CloseChatDestination -> FragmentNavigator2.replaceFragment(
                fragmentManager,
                OverviewFragment2(),
                R.id.content,
                enterAnimation = R.anim.dixa_fade_in
            )

            is ContactUsDestination -> FragmentNavigator2.replaceFragment(
                fragmentManager,
                ContactUsFormFragment(),
                R.id.content,
                enterAnimation = R.anim.dixa_fade_in,
                popExitAmimation = R.anim.dixa_fade_out
            )

            ActiveState -> FragmentNavigator2.replaceFragment(
                fragmentManager,
                OverviewFragment(),
                R.id.content,
                enterAnimation = R.anim.dixa_fade_in
            )

            is ArticleDetailsDestination -> {
                // Shown as a dialog with no duplicate check, so navigating here twice shows two
                // dialogs.
                val fragment = ArticleDetailsDialogFragment()
                fragment.arguments = bundleOf("article_id" to destination.articleId)
                fragment.show(fragmentManager, ArticleDetailsDialogFragment::class.java.name)
            }

            SearchArticleFragmentManager -> FragmentNavigator2.replaceFragment(
                fragmentManager,
                KnowledgeBaseSearchFragment(),
                R.id.content,
                enterAnimation = R.anim.dixa_fade_in
            )

            is ArticleDetails -> {
                val fragment = ArticleFeedbackDialog()
                fragment.arguments = bundleOf("article_id" to destination.articleId)
                fragment.show(fragmentManager, ArticleFeedbackDialog::class.java.name)
            }

            ContentListDestination -> FragmentNavigator2.replaceFragment(
                fragmentManager,
                ElevioBoardFragment2(),
                R.id.content,
                enterAnimation = R.anim.dixa_fade_in
            )

            is ClaimIdentity -> {
                // Shown only if no fragment with this class-name tag is attached, so repeated
                // navigation does not stack copies; the same check guards the sheet and the
                // bulletin board below.
                val tag = ClaimIdentityFragment::class.java.name
                if (fragmentManager.findFragmentByTag(tag) == null) {
                    val fragment = ClaimIdentityFragment()
                    fragment.arguments = bundleOf("redirect_target" to destination.redirectTarget)
                    fragment.show(fragmentManager, tag)
                }
            }

            is PreviousConversations -> {
                val tag = PreviousConversationsSheet::class.java.name
                if (fragmentManager.findFragmentByTag(tag) == null) {
                    val fragment = PreviousConversationsSheet()
                    fragment.arguments =
                        bundleOf("previous_conversations" to destination.previousConversations)
                    fragment.show(fragmentManager, tag)
                }
            }

            is ChatParcelable -> {
                // If a chat is already open, the top back-stack entry is popped once; popBackStack
                // is asynchronous, so the removal happens after this method returns.
                val currentFragment =
                    fragmentManager.fragments.find { it is ChatFragment }
                if (currentFragment != null) {
                    fragmentManager.popBackStack()
                }

                // Every attached dialog, such as the identity claim, the previous-conversations
                // sheet or the bulletin board, is dismissed so none stays over the new chat.
                fragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismiss() }

                // remove current OverviewFragment2 if exists
                val tag = OverviewFragment2::class.java.name
                // Looked up by fragment tag, but popBackStack with POP_BACK_STACK_INCLUSIVE
                // removes the back-stack entry of that name and every entry above it.
                val chatListFragment = fragmentManager.findFragmentByTag(tag)
                if (chatListFragment != null) {
                    fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }

                val chatFragment = ChatFragment()
                chatFragment.arguments =
                    bundleOf("conversation_parcelable" to destination.conversationParcelable)
                // Added with addFragment rather than replaceFragment, unlike the full screens
                // above.
                FragmentNavigator2.addFragment(fragmentManager, chatFragment, R.id.content)
            }

            is EndConversationDestination -> FragmentNavigator2.addFragment(
                fragmentManager,
                EndConversationFragment(),
                R.id.content
            )

            is BulletinBoard -> {
                val tag = BulletinBoardFragment::class.java.name
                if (fragmentManager.findFragmentByTag(tag) == null) {
                    val fragment = BulletinBoardFragment()
                    fragment.arguments = bundleOf(
                        "BULLETIN_BOARD_TITLE" to destination.title,
                        "BULLETIN_BOARD_CONTENT" to destination.content
                    )
                    fragment.show(fragmentManager, tag)
                }
            }
        }
    }
}
