/*
 * Base for a chat message row: a shared frame with timestamp, dividers, status icon, progress bar
 * and label, into whose container each subclass inflates its own layoutRes content. bind inflates
 * that content once, wraps it with childBinder, lets the subclass fill it through bindView, then
 * sets timestamp, status and margins from messageState. bindWithPayload handles partial updates: a
 * delivery status change refreshes timestamp and status in place, and a details visibility change
 * animates the margins and fades the status views. The update helpers return early while binding
 * is null, so a bind must come first.
 */
package com.belretec.messenger.chat

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding

import com.belretec.messenger.R

abstract class BaseItem(
    message: NamedItem
) : BindableItem<NamedItem>(message) {

    /**
     * Creates the shared frame's binding from a row view; getBindingFactory returns the same
     * function.
     */
    private val bindingFactory2 = ItemDetailedMessageBindingFunction.BINDER
    /**
     * Binding of the inflated content, set on each bind and payload bind; while it is null,
     * setClickListener does nothing.
     */
    private var binding2: ViewBinding? = null
    /**
     * Delivery state that picks the timestamp, status icon, label text and which status views
     * appear.
     */
    abstract val messageState: UiEffect
    /**
     * Decides whether the label and timestamp row show and whether the expanded margin is used;
     * with isOutgoing it also makes the status area visible.
     */
    abstract val isIncoming: Boolean

    /**
     * When true, hiding details leaves the status icon and progress bar untouched.
     */
    abstract val isOutgoing: Boolean
    /**
     * Turns the first child of the message container into the subclass's content binding.
     */
    abstract val childBinder: (itemView: View) -> ViewBinding
    abstract val layoutRes: Int

    override fun getBindingFactory(): (View) -> DixaItemBaseDetailedMessageBinding = bindingFactory2
    override fun getLayoutId(): Int = R.layout.dixa_item_base_detailed_message
    /**
     * The view type is the content layout id, so it differs between subclasses even though
     * getLayoutId is shared.
     */
    override val viewType: Int get() = layoutRes

    override fun bind(view: View) {
        // Set first because updateTimestamp, updateDeliveryStatus and animateStatusVisibility read
        // binding and return early while it is null.
        binding = bindingFactory2.invoke(view)
        val localBinding = binding as DixaItemBaseDetailedMessageBinding

        // The message content is inflated into the container only once
        val root = if (localBinding.frameLayoutMessageContainer.childCount == 0) {
            LayoutInflater.from(localBinding.root.context)
                .inflate(layoutRes, localBinding.frameLayoutMessageContainer) as ViewGroup
        } else {
            // A recycled view already holds the content, so it is reused rather than inflated a
            // second time.
            localBinding.frameLayoutMessageContainer
        }
        // In both branches root is the container, since inflate with a parent attaches the view
        // and returns the parent; its first child is the content view.
        binding2 = childBinder.invoke(root.children.first())
        bindView(binding2!!)
        bindMessage(localBinding)
    }

    /**
     * Wraps the listener in DebouncedClickListener2 and sets it on the content root, so it must be
     * called after binding2 is set.
     */
    protected fun setClickListener(listener: (viewBinding: View) -> Unit) {
        binding2?.root?.setOnClickListener(DebouncedClickListener2(listener))
    }

    /**
     * Partial rebind that takes the existing content from the container without inflating; the
     * view must have gone through bind, or first() finds no child and throws.
     */
    override fun bindWithPayload(payload: Any, view: View) {
        binding = bindingFactory2.invoke(view)
        (binding as DixaItemBaseDetailedMessageBinding?)?.let { bind ->
            binding2 = childBinder.invoke(bind.frameLayoutMessageContainer.children.first())
        }
        // Payloads that are not ContentSource, and ContentSource kinds other than the two below,
        // change nothing.
        if (payload is ContentSource) {
            when (payload) {
                is DeliveryStatusChange -> {
                    // Uses the payload's new state rather than messageState, so the row updates
                    // without a full rebind. Here, unlike bindMessage, NoEffect alone does not
                    // make the status visible.
                    val effect = payload.newDeliveryState
                    updateTimestamp(effect)
                    updateDeliveryStatus(
                        isOutgoing || isIncoming,
                        effect
                    )
                }

                is DetailsVisibilityChange -> {
                    // The payload carries the requested details visibility.
                    animateStatusVisibility(payload.isMessageDetailsVisible)
                }

            }
        }
    }

    /**
     * Reapplies timestamp, status and margins to the given frame binding without touching the
     * content binding.
     */
    override fun setBinding(viewBinding: ViewBinding) {
        bindMessage(viewBinding as DixaItemBaseDetailedMessageBinding)
    }

    /**
     * Called from bind with the freshly created content binding, before the status and margins are
     * set.
     */
    abstract fun bindView(viewBinding: ViewBinding)

    private fun bindMessage(viewBinding: DixaItemBaseDetailedMessageBinding) {
        updateTimestamp(messageState)
        // A NoEffect state shows its status views even on rows that are neither incoming nor
        // outgoing.
        updateDeliveryStatus(
            isOutgoing || isIncoming || messageState is NoEffect,
            messageState
        )
        with(viewBinding) {
            // The timestamp and dividers appear only on incoming rows whose state is Sent,
            // Delivered or FailedToDeliver. The label appears on every incoming row.
            textViewTimeStamp.setVisible(shouldShowDeliveryStatus(isIncoming))
            viewDividerStart.setVisible(shouldShowDeliveryStatus(isIncoming))
            viewDividerEnd.setVisible(shouldShowDeliveryStatus(isIncoming))
            textViewDeliveryStatusLabel.setVisible(isIncoming)
            val topMargin = if (isIncoming) {
                getDimension(R.dimen.dixa_message_vertical_margin_expanded)
            } else {
                getDimension(R.dimen.dixa_message_vertical_margin_collapsed)
            }.toInt()
            frameLayoutMessageContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Bottom margin is 70% of the top, truncated: a top of 20 px gives 14 px, and 15
                // px gives 10 px.
                bottomMargin = (0.7f * topMargin).toInt()
                this.topMargin = topMargin
            }
        }
    }

    /**
     * Picks the pattern from the device's 12/24-hour setting; NoEffect and other states without a
     * timestamp clear the text.
     */
    protected fun updateTimestamp(messageStatus: UiEffect) {
        with(binding as DixaItemBaseDetailedMessageBinding? ?: return) {
            val pattern =
                if (DateFormat.is24HourFormat(this.textViewTimeStamp.context)) {
                    this.root.context.getString(R.string.dixa_message_readable_timestamp_24_hours_pattern)
                } else {
                    this.root.context.getString(R.string.dixa_message_readable_timestamp_12_hours_pattern)
                }
            textViewTimeStamp.text = when (messageStatus) {
                is Delivered -> messageStatus.timestamp.let { TimestampUtils.formatTimestamp(it, pattern) }
                is Sent -> messageStatus.timestamp.let { TimestampUtils.formatTimestamp(it, pattern) }
                is Seen -> messageStatus.timestamp.let { TimestampUtils.formatTimestamp(it, pattern) }
                is FailedToDeliver -> messageStatus.timestamp.let { TimestampUtils.formatTimestamp(it, pattern) }
                is NoEffect -> null
                else -> null // ReplaceEffect
            }
        }
    }

    /**
     * Sets icon, label and the icon's content description from the state, then shows either the
     * icon or the progress bar; when isVisible is false, both are hidden.
     */
    private fun updateDeliveryStatus(isVisible: Boolean, messageStatus: UiEffect) {
        with(binding as DixaItemBaseDetailedMessageBinding? ?: return) {
            val viewsToHide = mutableListOf<View>()
            val viewsToShow = mutableListOf<View>()
            // Each branch of the when below assigns both values, so both are definitely set
            // afterwards.
            val deliveryStatusDrawable: Drawable?
            val deliveryStatus: String

            when (messageStatus) {
                is Delivered -> {
                    deliveryStatus =
                        root.context.getString(R.string.dixa_message_state_delivered)
                    deliveryStatusDrawable =
                        getDrawable(R.drawable.ic_dixa_message_status_delivered)
                }

                is NoEffect -> {
                    deliveryStatus =
                        root.context.getString(R.string.dixa_message_state_failed_to_send)
                    deliveryStatusDrawable = getDrawable(R.drawable.ic_dixa_message_status_failed)
                }

                is FailedToDeliver -> {
                    deliveryStatus =
                        root.context.getString(R.string.dixa_message_state_failed_to_deliver)
                    deliveryStatusDrawable = getDrawable(R.drawable.ic_dixa_message_status_failed)
                }

                is Sent -> {
                    deliveryStatus =
                        root.context.getString(R.string.dixa_message_state_sent)
                    deliveryStatusDrawable = getDrawable(R.drawable.ic_dixa_message_status_sent)
                }

                is Seen -> {
                    deliveryStatus =
                        root.context.getString(R.string.dixa_message_state_seen)
                    deliveryStatusDrawable = getDrawable(R.drawable.ic_dixa_message_status_seen)
                }

                else -> { // ReplaceEffect
                    // Any other state is labelled as sending and has no icon; the progress bar
                    // takes its place when visible.
                    deliveryStatus =
                        root.context.getString(R.string.dixa_message_state_sending)

                    deliveryStatusDrawable = null
                }
            }

            imageViewMessageStatus.setImageDrawable(deliveryStatusDrawable)
            textViewDeliveryStatusLabel.text = deliveryStatus

            // The description matches the label, so the icon carries the status text even on rows
            // where the label is hidden.
            imageViewMessageStatus.contentDescription = deliveryStatus

            if (isVisible) {
                // This when has no else: a state outside the six listed types adds nothing here,
                // leaving both views as they were.
                when (messageStatus) {
                    is Delivered -> {
                        viewsToHide.add(progressBarDeliveryStatusSending)
                        viewsToShow.add(imageViewMessageStatus)
                    }
                    is NoEffect -> {
                        viewsToHide.add(progressBarDeliveryStatusSending)
                        viewsToShow.add(imageViewMessageStatus)
                    }
                    is FailedToDeliver -> {
                        viewsToHide.add(progressBarDeliveryStatusSending)
                        viewsToShow.add(imageViewMessageStatus)
                    }

                    is Sent -> {
                        viewsToHide.add(progressBarDeliveryStatusSending)
                        viewsToShow.add(imageViewMessageStatus)
                    }
                    is Seen -> {
                        viewsToHide.add(progressBarDeliveryStatusSending)
                        viewsToShow.add(imageViewMessageStatus)
                    }
                    is ReplaceEffect -> {
                        viewsToHide.add(imageViewMessageStatus)
                        viewsToShow.add(progressBarDeliveryStatusSending)
                    }
                }
            } else {
                viewsToHide.add(imageViewMessageStatus)
                viewsToHide.add(progressBarDeliveryStatusSending)
            }

            // Shown views appear at once with no fade; fading happens only through
            // buildStatusAnimator.
            viewsToShow.forEach { view ->
                view.visibility = View.VISIBLE
            }

            viewsToHide.forEach { view ->
                view.hideImmediately()
            }
        }
    }


    /**
     * True only when the flag is set and messageState is Sent, Delivered or FailedToDeliver; for
     * example, an incoming Seen message keeps its timestamp and dividers hidden.
     */
    private fun shouldShowDeliveryStatus(isVisible: Boolean): Boolean {
        return isVisible && (messageState is Sent || messageState is Delivered || messageState is FailedToDeliver)
    }


    /**
     * Animates the container margins between collapsed and expanded over 200 ms, and fades the
     * status views in or out over 150 ms.
     */
    private fun animateStatusVisibility(visible: Boolean) {
        with(binding as DixaItemBaseDetailedMessageBinding? ?: return) {
            val valueAnimator: ValueAnimator = if (visible) {
                ValueAnimator.ofFloat(
                    getDimension(R.dimen.dixa_message_vertical_margin_collapsed),
                    getDimension(R.dimen.dixa_message_vertical_margin_expanded)
                )
            } else {
                ValueAnimator.ofFloat(
                    getDimension(R.dimen.dixa_message_vertical_margin_expanded),
                    getDimension(R.dimen.dixa_message_vertical_margin_collapsed)
                )
            }
            valueAnimator.duration = 200L
            valueAnimator.interpolator = AccelerateDecelerateInterpolator()
            valueAnimator.addUpdateListener { animator ->
                updateMargins(animator)
            }

            // Uses the requested visibility rather than isIncoming, so opening details can show
            // the timestamp and dividers on any row type.
            val showStatus = shouldShowDeliveryStatus(visible)

            // Views to fade in and views to fade out
            val visibleStatus = mutableListOf<View>()
            val hiddenStatus = mutableListOf<View>()

            // The dividers and timestamp all go into one list, chosen by showStatus.
            when {
                showStatus -> visibleStatus
                else -> hiddenStatus
            }.apply {
                add(viewDividerStart)

                add(viewDividerEnd)

                add(textViewTimeStamp)
            }

            if (visible) {
                visibleStatus.add(textViewDeliveryStatusLabel)
            } else {
                hiddenStatus.add(textViewDeliveryStatusLabel)
            }

            // Same split as updateDeliveryStatus: the progress bar for ReplaceEffect and the icon
            // for every other listed state.
            if (visible) {
                when (messageState) {
                    is NoEffect -> hiddenStatus.apply {
                        add(progressBarDeliveryStatusSending)
                        visibleStatus.add(imageViewMessageStatus)
                    }

                    is Delivered -> hiddenStatus.apply {
                        add(progressBarDeliveryStatusSending)
                        visibleStatus.add(imageViewMessageStatus)
                    }

                    is FailedToDeliver -> hiddenStatus.apply {
                        add(progressBarDeliveryStatusSending)
                        visibleStatus.add(imageViewMessageStatus)
                    }

                    is Sent -> hiddenStatus.apply {
                        add(progressBarDeliveryStatusSending)
                        visibleStatus.add(imageViewMessageStatus)
                    }

                    is Seen -> hiddenStatus.apply {
                        add(progressBarDeliveryStatusSending)
                        visibleStatus.add(imageViewMessageStatus)
                    }

                    is ReplaceEffect -> visibleStatus.apply {
                        add(progressBarDeliveryStatusSending)
                        hiddenStatus.add(imageViewMessageStatus)
                    }
                }
            } else {
                // On outgoing rows, hiding details leaves the icon and progress bar as they are.
                if (!isOutgoing) {
                    hiddenStatus.add(imageViewMessageStatus)
                    hiddenStatus.add(progressBarDeliveryStatusSending)
                }
            }

            // Only views whose visibility actually changes are animated; a timestamp that is
            // already VISIBLE is not faded in again, and one that is not visible is not faded out.
            val visibleAnimate = visibleStatus.filter { it.visibility != View.VISIBLE }
            val hiddenAnimate = hiddenStatus.filter { it.visibility == View.VISIBLE }

            val statusAnimator = buildStatusAnimator(visibleAnimate, hiddenAnimate)

            val animator = AnimatorSet()
            // When showing, the margins grow first and the views fade in afterwards; when hiding,
            // the views fade out first and the margins then shrink.
            if (visible) {
                animator.playSequentially(valueAnimator, statusAnimator)
            } else {
                animator.playSequentially(statusAnimator, valueAnimator)
            }
            animator.start()
        }
    }

    /**
     * Applies the animated value as the top margin and 70% of it as the bottom margin, matching
     * bindMessage.
     */
    private fun DixaItemBaseDetailedMessageBinding.updateMargins(animator: ValueAnimator) {
        val margin = (animator.animatedValue as Float).toInt()
        frameLayoutMessageContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomMargin = (0.7f * margin).toInt()
            topMargin = margin
        }
    }

    companion object {

        /**
         * Views to show get alpha 0 and VISIBLE at once, before the set starts, so they stay
         * transparent until their fade runs. Both fades, when present, play together. With both
         * lists empty, the returned set has no child animators.
         */
        private fun buildStatusAnimator(visible: List<View>, hidden: List<View>): AnimatorSet {
            val animator = AnimatorSet()
            var visibleAnimator: ValueAnimator? = null
            var hiddenAnimator: ValueAnimator? = null
            if (visible.isNotEmpty()) {
                visibleAnimator = ValueAnimator.ofFloat(0f, 1f)
                visible.forEach { view ->
                    view.alpha = 0f
                    view.visibility = View.VISIBLE
                }
                visibleAnimator.addUpdateListener { fadeViews(visible, it) }
                visibleAnimator.interpolator = AccelerateInterpolator()
                visibleAnimator.duration = 150L
            }

            if (hidden.isNotEmpty()) {
                hiddenAnimator = ValueAnimator.ofFloat(1f, 0f)
                hiddenAnimator.addUpdateListener { fadeViewsOnUpdate(hidden, it) }
                // Fading out only lowers alpha, and the end listener receives the same views once
                // the fade finishes.
                hiddenAnimator.addListener(HideOnEndListener(hidden))
                hiddenAnimator.interpolator = AccelerateInterpolator()
                hiddenAnimator.duration = 150L
            }

            when {
                visibleAnimator != null && hiddenAnimator != null -> animator.playTogether(
                    visibleAnimator,
                    hiddenAnimator
                )

                visibleAnimator != null -> animator.play(visibleAnimator)
                hiddenAnimator != null -> animator.play(hiddenAnimator)
            }
            return animator
        }

        private fun fadeViews(views: List<View>, animator: ValueAnimator) {
            val alpha = animator.animatedValue as Float
            views.forEach { view -> view.alpha = alpha }
        }

        /**
         * Same body as fadeViews; used for the fade-out.
         */
        private fun fadeViewsOnUpdate(views: List<View>, animator: ValueAnimator) {
            val alpha = animator.animatedValue as Float
            views.forEach { view ->
                view.alpha = alpha
            }
        }
    }
}
