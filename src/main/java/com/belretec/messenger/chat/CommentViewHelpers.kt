/*
 * Extension functions on the comment editor binding that switch the saved-comment panel and the
 * editing controls between shown and hidden, and stop the comment field's parent from taking its
 * touch gestures.
 */
package com.belretec.messenger.chat

import android.view.MotionEvent
import com.belretec.messenger.R

fun CommentEditorBinding.setupTouchInterception() {
    editTextComment.setOnTouchListener { v, event ->
        if (v.id == editTextComment.id) {
            // Keeps the parent from intercepting the gesture while it is in progress; this is
            // released again on ACTION_UP.
            v.parent.requestDisallowInterceptTouchEvent(true)
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returning false leaves the event unconsumed, so the text field still gets it.
        false
    }
}

fun CommentEditorBinding.setSavedCommentVisible(visible: Boolean, onShown: (() -> Unit)?) {
    textViewSavedComment.setVisible(visible)
    viewSavedCommentDivider.setVisible(visible)
    val rotation = if (visible) 180f else 0f
    imageViewExpandCommentArrow.rotation = rotation
    val buttonText = if (visible) R.string.dixa_csat_hide_comment else R.string.dixa_csat_see_comment
    textViewManageComment.setText(buttonText)
    // The callback runs only when the panel is being shown, and is skipped when it is null.
    if (visible) onShown?.invoke()
}

fun CommentEditorBinding.setCommentEditorVisible(visible: Boolean) {
    cardViewCommentContainer.setVisible(visible)
    editTextComment.setVisible(visible)
    buttonSaveComment.setVisible(visible)
    buttonCancelComment.setVisible(visible)
    if (visible) {
        editTextComment.showKeyboard()
    }
}
