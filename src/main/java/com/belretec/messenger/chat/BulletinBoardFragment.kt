/*
 * Bottom sheet that shows a title and HTML content passed in its arguments bundle, and opens fully
 * expanded at full screen height. Title and content are read lazily from the arguments the first
 * time onViewCreated binds them. The content is wrapped in a container div with a stylesheet link
 * and loaded into a WebView. The close button dismisses the sheet.
 */
package com.belretec.messenger.chat

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.belretec.messenger.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BulletinBoardFragment : BaseBottomSheetFragment(R.layout.dixa_fragment_bulletin_board) {

    private val bindingDelegate = ViewBindingDelegate(BoardSheetBinder())
    private val binding by bindingDelegate
    private val searchFeature: SearchFeature = KoinScopes.rootScopeOf(KoinInitializer.koinApp).get()
    private val title by lazy { readTitle() }
    private val content by lazy { readContent() }

    private fun readTitle() = arguments?.getString(BULLETIN_BOARD_TITLE)
    private fun readContent() = arguments?.getString(BULLETIN_BOARD_CONTENT)

    private fun setupCloseButton() {
        binding.imageViewCloseBoardItem.setOnClickListener(::onCloseClicked)
    }

    private fun bindContent() {
        binding.textViewTitle.text = title
        // The base URL points at the app assets, so the relative style.css link resolves to the
        // bundled stylesheet.
        binding.webViewContent.loadDataWithBaseURL(
            "file:///android_asset/",
            "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\"/><div class=\"container\">" + content + "</div>",
            "text/html",
            "UTF-8",
            null,
        )
    }

    override fun onStart() {
        super.onStart()
        // The sheet container is the fragment view's parent. If there is no view yet, or the
        // parent is not a View, the sheet is left unchanged.
        val bottomSheet = view?.parent as? View ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // The height is set on the existing params and then reassigned, so the container gets a
        // fresh layout with its new height.
        with(bottomSheet.layoutParams) {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams = this
        }
        // With collapsed skipped, the sheet never stops at a peek height. It goes straight between
        // expanded and hidden.
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
        setupCloseButton()
    }

    private fun onCloseClicked(v: View): Unit = dismiss()

    companion object {
        const val BULLETIN_BOARD_TITLE = "BULLETIN_BOARD_TITLE"
        const val BULLETIN_BOARD_CONTENT = "BULLETIN_BOARD_CONTENT"
    }
}
