/*
 * Shows a customer satisfaction survey message as a list item with five rating options and an
 * optional follow-up comment, and reports each rating or comment through the submit callback.
 * setBinding draws the question, labels and agent, then hands the item's state to applyState.
 * bindWithPayload passes later state changes to applyState without a full rebind. The shared
 * selectedIndex links the option taps to the comment submission. Click listeners are attached or
 * removed per state, so which controls respond depends on the last state applied.
 */
package com.belretec.messenger.chat

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R
import java.util.UUID

class CustomerSatisfactionItem(
    message: CustomerSatisfaction,
    private val responseSubmittedCallback: (SatisfactionResponseSubmitted) -> Unit,
    private val requestScrollToBottomCallback: () -> Unit,
) : BindableItem<CustomerSatisfaction>(message) {

    private val bindingFactory: (View) -> ViewBinding = CustomerSatisfactionBinderFunction

    /**
     * Last chosen option, 1 to 5, or -1 before any selection; selectOption sets it and
     * onSaveCommentClicked sends it as the comment's score.
     */
    private var selectedIndex: Int = -1

    /**
     * Payloads that are not a RespondableMessageStateChange carrying a ResponseState are ignored.
     * After a LockedState2, the thank-you label is visible only if showSavedComment found the
     * progress bar showing, so the scroll and the delayed hide follow only a finished send.
     */
    override fun bindWithPayload(payload: Any, view: View) {
        binding = getBindingFactory().invoke(view)
        if (payload is RespondableMessageStateChange) {
            val state = payload.newState
            if (state is ResponseState) {
                applyState(state)
                if (payload.newState is LockedState2) {
                    val includeAddComment = (binding as? DixaItemCustomerSatisfactionBinding)?.includeAddComment
                    if (includeAddComment?.textViewThankYouLabel?.isVisible == true) {
                        requestScrollToBottomCallback.invoke()
                        scheduleHideFeedback()
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.dixa_item_customer_satisfaction

    override fun getBindingFactory() = bindingFactory

    /**
     * Numeric and Consecutive rating types leave the option views as the layout defines them; only
     * Labeled sets their icons and texts.
     */
    override fun setBinding(binding: ViewBinding) = with(binding as DixaItemCustomerSatisfactionBinding) {
        textViewTitle.text = item.ratingQuestion

        when (item.ratingType) {
            CustomerSatisfactionRatingType.Numeric, CustomerSatisfactionRatingType.Consecutive -> {}
            CustomerSatisfactionRatingType.Labeled -> (this@CustomerSatisfactionItem.binding as? DixaItemCustomerSatisfactionBinding)?.let { currentBinding ->
                val sortedItems = SortableItem.values().apply { sortBy { it.sortOrder } }
                // Pairs icons, labels and items by position, sorted by sortOrder, so the first
                // icon gets the lowest sortOrder; zip stops at the shortest of the three lists.
                currentBinding.selectedViews
                    .zip(currentBinding.labelViews)
                    .zip(sortedItems) { (icon, label), sortableItem -> Triple(icon, label, sortableItem) }
                    .forEach { (icon, label, sortableItem) ->
                        icon.setImageResource(sortableItem.iconRes)
                        val text = currentBinding.root.context.getString(sortableItem.labelRes)
                        icon.contentDescription = text
                        label.text = text
                    }
            }
        }

        val agentInfo = item.agentInfo
        agentPhotoView.setAgent(
            agentName = agentInfo.name,
            avatarUrl = agentInfo.avatarUrl
        )

        // The state is applied after the options are set up, because the state handlers select and
        // highlight those option views.
        applyState(item.state)

        includeAddComment.setupTouchInterception()
    }

    /**
     * Each of the four state types maps to one handler; if the binding is not a
     * DixaItemCustomerSatisfactionBinding, nothing happens.
     */
    private fun applyState(state: ResponseState) {
        with(binding as? DixaItemCustomerSatisfactionBinding ?: return) {
            when (state) {
                is CommentSaved -> onCommentSaved()
                is Responded4 -> showCommentEditor(state)
                is CommentSentEvent -> showSentCommentWithoutSavedText(state)
                is LockedState2 -> showSavedComment(state)
            }
        }
    }

    /**
     * The order of this list must match the 1 to 5 order used in selectOption and
     * selectOptionByIndex, and the label list below.
     */
    private val DixaItemCustomerSatisfactionBinding.selectedViews
        get() = listOf(imageViewIconFirst, imageViewIconSecond, imageViewIconThird, imageViewIconFourth, imageViewIconFifth)

    private val DixaItemCustomerSatisfactionBinding.labelViews
        get() = listOf(textViewButtonLabelFirst, textViewButtonLabelSecond, textViewButtonLabelThird, textViewButtonLabelFourth, textViewButtonLabelFifth)

    private fun DixaItemCustomerSatisfactionBinding.onOptionClicked(view: ImageView) {
        selectOption(view, animate = true)
        requestScrollToBottomCallback()
    }

    /**
     * Dims every other option to 0.6 and shows the chosen one at full opacity. Example: tapping
     * the third icon with selectedIndex 1 gives optionIndex 3, highlights it, stores 3 and submits
     * score 3. Tapping it again changes nothing.
     */
    private fun DixaItemCustomerSatisfactionBinding.selectOption(view: ImageView, animate: Boolean) {
        selectedViews
            .filter { it != view }
            .forEach { it.alpha = 0.6f }
        view.alpha = 1f
        // A view with none of the five ids returns here, after the opacity changes have already
        // been applied.
        val optionIndex = when (view.id) {
            R.id.imageViewIconFirst -> 1
            R.id.imageViewIconSecond -> 2
            R.id.imageViewIconThird -> 3
            R.id.imageViewIconFourth -> 4
            R.id.imageViewIconFifth -> 5
            else -> return
        }
        // Reselecting the current option neither re-animates nor submits again; a restore
        // (animate = false) draws it on each bound view, and highlightSelectedOption skips a view
        // that already shows it.
        if (selectedIndex != optionIndex || !animate) {
            highlightSelectedOption(view, optionIndex)
            selectedIndex = optionIndex
            // Only a user tap (animate = true) submits; restoring from a state only redraws the
            // selection.
            if (animate) {
                responseSubmittedCallback.invoke(
                    SatisfactionResponseSubmitted(
                        score = optionIndex,
                        responseId = UUID.randomUUID().toString(),
                        replyToMessageId = item.messageId,
                        comment = null,
                    )
                )
            }
        }
    }

    private fun DixaItemCustomerSatisfactionBinding.highlightSelectedOption(view: ImageView, optionIndex: Int) {

        // The option index is matched to an item's optionIndex; if none matches, no highlight is
        // drawn.
        val item = SortableItem.entries
            .firstOrNull { it.optionIndex == optionIndex }
            ?: return

        (cardViewSelectedButtonBackground.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The highlight card is anchored to the selected icon by constraints, so if it is
            // already anchored on both sides to this view, the work and the animation are skipped.
            if (startToStart != view.id || endToEnd != view.id) {
                cardViewSelectedButtonBackground.isGone = true
                imageViewSelectedButtonIcon.isGone = true

                // The when has no else, so it covers every SortableItem entry: three get the green
                // check and two get the gray one.
                val iconDrawableRes = when (item) {
                    SortableItem.GOOD, SortableItem.VERY_GOOD, SortableItem.PERFECT -> R.drawable.ic_dixa_customer_satisfaction_green_checkmark
                    SortableItem.BAD, SortableItem.TERRIBLE -> R.drawable.ic_dixa_customer_satisfaction_gray_checkmark
                }

                imageViewSelectedButtonIcon.setImageResource(iconDrawableRes)
                cardViewSelectedButtonBackground.setCardBackgroundColor(getColor(item.backgroundColor))
                cardViewSelectedButtonBackground.strokeColor = getColor(item.strokeColor)
                // Assigning the layoutParams back makes the view lay out again with the new
                // constraints, so the card moves under the chosen icon.
                cardViewSelectedButtonBackground.layoutParams = (cardViewSelectedButtonBackground.layoutParams as ConstraintLayout.LayoutParams).apply {
                    startToStart = view.id
                    endToEnd = view.id
                }

                // Both animators run from 0 to 1 over 350 ms. The overshoot lets the icon scale go
                // briefly past 1, while the card's alpha eases in.
                val scaleAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                    addUpdateListener { scaleSelectedIcon(it) }
                    interpolator = OvershootInterpolator(1.35f)
                    addListener(SelectedIconAnimatorListener(this@highlightSelectedOption))
                    duration = 350L
                }

                val cardAlphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                    addUpdateListener { updateCardAlpha(it) }
                    interpolator = DecelerateInterpolator()
                    addListener(SelectedCardAnimatorListener(this@highlightSelectedOption))
                    duration = 350L
                }

                AnimatorSet().apply {
                    playTogether(scaleAnimator, cardAlphaAnimator)
                    start()
                }
            }
        }
    }

    /**
     * Re-attaches the option click listeners and hides every part of the comment area.
     */
    private fun DixaItemCustomerSatisfactionBinding.onCommentSaved() {
        includeAddComment.run {
            onScrollToBottomRequested()
            cardViewExpandableButtonContainer.isGone = true
            imageViewCommentSavedIcon.isGone = true
            textViewThankYouLabel.isGone = true
            cardViewCommentContainer.isGone = true
        }
    }

    /**
     * Despite the name, this only gives each option a click listener that calls onOptionClicked.
     */
    fun DixaItemCustomerSatisfactionBinding.onScrollToBottomRequested() {
        selectedViews.forEach {
            it.setOnClickListener { _ ->
                onOptionClicked(view = it)
            }
        }
    }

    /**
     * Restores the selection without animation, fills the follow-up prompt and hint, and shows the
     * add-comment button with the inner views hidden. It then wires the expand, cancel and save
     * buttons.
     */
    private fun DixaItemCustomerSatisfactionBinding.showCommentEditor(state: Responded4) {
        includeAddComment.run {
            onScrollToBottomRequested()
            selectOptionByIndex(state.index)
            textViewManageComment.text = item.followUpQuestion
            editTextComment.hint = item.inputFieldHint
            cardViewExpandableButtonContainer.isVisible = true
            textViewManageComment.isVisible = true
            imageViewExpandCommentArrow.isGone = true
            progressBar.isGone = true
            viewSavedCommentDivider.isGone = true
            textViewSavedComment.isGone = true
            cardViewExpandableButtonContainer.setOnClickListener { onAddCommentClicked() }
            buttonCancelComment.setOnClickListener { onCancelCommentClicked(it) }
            buttonSaveComment.setOnClickListener { onSaveCommentClicked() }
        }
    }

    private fun DixaItemCustomerSatisfactionBinding.onAddCommentClicked() = includeAddComment.run {
        setCommentEditorVisible(true)
        requestScrollToBottomCallback.invoke()
    }

    /**
     * Closes the editor, clears the text and hides the keyboard from the clicked view.
     */
    private fun DixaItemCustomerSatisfactionBinding.onCancelCommentClicked(view: View) = includeAddComment.run {
        setCommentEditorVisible(false)
        editTextComment.text.clear()
        view.hideKeyboard()
    }

    /**
     * Blank or empty text submits nothing and gives no feedback. The score is selectedIndex, which
     * stays -1 if no valid option was ever selected on this item.
     */
    private fun DixaItemCustomerSatisfactionBinding.onSaveCommentClicked() = includeAddComment.run {
        val comment = editTextComment.text.toString()
        if (comment.isNotBlank()) {
            responseSubmittedCallback.invoke(
                SatisfactionResponseSubmitted(
                    score = selectedIndex,
                    responseId = UUID.randomUUID().toString(),
                    replyToMessageId = item.messageId,
                    comment = comment,
                )
            )
        }
    }

    /**
     * While the comment is sending, option taps are disabled and the progress bar replaces the
     * manage-comment text.
     */
    private fun DixaItemCustomerSatisfactionBinding.showSentCommentWithoutSavedText(state: CommentSentEvent) = includeAddComment.run {
        selectedViews.forEach {
            it.setOnClickListener(null)
        }

        selectOptionByIndex(state.index)
        setCommentEditorVisible(false)
        cardViewExpandableButtonContainer.isVisible = true
        textViewManageComment.isGone = true
        progressBar.isVisible = true
        imageViewExpandCommentArrow.isGone = true
    }

    private fun DixaItemCustomerSatisfactionBinding.showSavedComment(state: LockedState2) {
        includeAddComment.run {
            // Read before the progress bar is hidden below: the thank-you label and saved icon
            // show only when this state follows a send that displayed the progress bar.
            val isLoadingVisible = progressBar.isVisible
            setCommentEditorVisible(false)

            selectOptionByIndex(state.index)

            cardViewExpandableButtonContainer.isVisible = true
            textViewSavedComment.text = state.comment
            imageViewExpandCommentArrow.isVisible = true
            textViewManageComment.isVisible = true
            textViewThankYouLabel.text = item.thankYouMessage
            textViewThankYouLabel.isVisible = isLoadingVisible
            imageViewCommentSavedIcon.isVisible = isLoadingVisible
            progressBar.isGone = true

            if (!textViewSavedComment.isVisible) {
                setSavedCommentVisible(
                    visible = false,
                    onShown = requestScrollToBottomCallback
                )
            }

            // A locked response can no longer be re-rated, so option taps are removed, and the
            // button now toggles the saved comment instead.
            selectedViews.forEach {
                it.setOnClickListener(null)
            }
            cardViewExpandableButtonContainer.setOnClickListener { onToggleCommentClicked() }
        }
    }

    /**
     * Flips the saved comment's visibility and passes the scroll callback along for when it is
     * shown.
     */
    private fun DixaItemCustomerSatisfactionBinding.onToggleCommentClicked() = includeAddComment.run {
        setSavedCommentVisible(
            visible = !textViewSavedComment.isVisible,
            onShown = requestScrollToBottomCallback
        )
    }

    /**
     * An index outside 1 to 5 returns without drawing any selection or changing selectedIndex.
     */
    private fun DixaItemCustomerSatisfactionBinding.selectOptionByIndex(index: Int) {
        val view = when (index) {
            1 -> imageViewIconFirst
            2 -> imageViewIconSecond
            3 -> imageViewIconThird
            4 -> imageViewIconFourth
            5 -> imageViewIconFifth
            else -> return
        }
        selectOption(view, animate = false)
    }

    /**
     * Only the thank-you label and saved icon are hidden; nothing happens if the binding is of
     * another type.
     */
    private fun hideProgressViews() {
        (binding as? DixaItemCustomerSatisfactionBinding)?.includeAddComment?.run {
            textViewThankYouLabel.isGone = true
            imageViewCommentSavedIcon.isGone = true
        }
    }

    /**
     * The animated value is used directly as the scale, so the overshoot briefly makes the icon
     * larger than its normal size.
     */
    private fun DixaItemCustomerSatisfactionBinding.scaleSelectedIcon(animator: ValueAnimator) {
        val scaleFactor = animator.animatedValue as Float
        imageViewSelectedButtonIcon.scaleX = scaleFactor
        imageViewSelectedButtonIcon.scaleY = scaleFactor
    }

    private fun DixaItemCustomerSatisfactionBinding.updateCardAlpha(animator: ValueAnimator) {
        val alphaValue = animator.animatedValue as Float
        cardViewSelectedButtonBackground.alpha = alphaValue
    }

    // Hides the thank-you label and the saved icon three seconds later.
    private fun scheduleHideFeedback() {
        (binding as? DixaItemCustomerSatisfactionBinding)?.run {
            // The delayed task reads binding when it runs, so it acts on whatever binding the item
            // holds three seconds later.
            includeAddComment.textViewThankYouLabel.postDelayed({ hideProgressViews() }, 3000L)
        }
    }
}
