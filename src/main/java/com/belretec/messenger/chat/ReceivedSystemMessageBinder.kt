/*
 * Binds a received-system-message item view into a MessageReceivedSystemBinding. It is exposed as
 * a one-argument function reference to MessageReceivedSystemBinding.bind, so it can be passed
 * wherever a View-to-binding function is expected. Each required ID is looked up in turn, and the
 * first missing one fails the call. The article badge and link preview includes are resolved
 * inside their own roots and wrapped in nested bindings. The final binding is then built from
 * positional arguments.
 */
package com.belretec.messenger.chat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.R
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView
import com.google.android.material.card.MaterialCardView
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The superclass arguments give the arity 1, the owner class, and the name and JVM signature of
 * bind. They only describe the reference: invoke is overridden and does the binding itself.
 */
object ReceivedSystemMessageBinder : FunctionReferenceImpl(
    1,
    MessageReceivedSystemBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lcom/belretec/messenger/chat/databinding/DixaItemMessageReceivedSystemBinding;",
    0
), Function1<View, Any?> {
    /**
     * Narrows Function1's Any? return to MessageReceivedSystemBinding, so direct callers get the
     * binding without a cast. rootView is the item view itself and is cast to ConstraintLayout at
     * the end.
     */
    override fun invoke(view: View): MessageReceivedSystemBinding {
        val rootView = view
        val cardViewMessageId = R.id.cardViewMessage
        // Same pattern as the other lookups. A missing view throws a NullPointerException that
        // names the full resource, such as "<package>:id/cardViewMessage", and stops at the first
        // missing ID.
        val cardViewMessage = ViewBindings.findChildViewById<MaterialCardView>(rootView, cardViewMessageId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(cardViewMessageId)}")
        val systemPhotoId = R.id.imageViewSystemPhoto
        val systemPhoto = ViewBindings.findChildViewById<AgentPhotoView>(rootView, systemPhotoId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(systemPhotoId)}")
        val articleBadgeId = R.id.include_article_badge
        // Root of the article badge include. The list, title and three icons below are searched
        // inside it, so their IDs only need to be unique within that include.
        val articleBadgeView = ViewBindings.findChildViewById<View>(rootView, articleBadgeId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(articleBadgeId)}")
        val articleBadgeRoot = articleBadgeView
        val articleSourcesListId = R.id.article_sources_list
        val articleSourcesList = ViewBindings.findChildViewById<RecyclerView>(articleBadgeRoot, articleSourcesListId)
                ?: throw NullPointerException("Missing required view with ID: ${articleBadgeRoot.resources.getResourceName(articleSourcesListId)}")
        val articleTitleTextId = R.id.articleTitleText
        val articleTitleText = ViewBindings.findChildViewById<TextView>(articleBadgeRoot, articleTitleTextId)
                ?: throw NullPointerException("Missing required view with ID: ${articleBadgeRoot.resources.getResourceName(articleTitleTextId)}")
        val arrowId = R.id.iv_arrow
        val arrowIcon = ViewBindings.findChildViewById<ImageView>(articleBadgeRoot, arrowId)
                ?: throw NullPointerException("Missing required view with ID: ${articleBadgeRoot.resources.getResourceName(arrowId)}")
        val linkIconId = R.id.iv_link_icon
        val linkIcon = ViewBindings.findChildViewById<ImageView>(articleBadgeRoot, linkIconId)
                ?: throw NullPointerException("Missing required view with ID: ${articleBadgeRoot.resources.getResourceName(linkIconId)}")
        val starId = R.id.iv_star
        val starIcon = ViewBindings.findChildViewById<ImageView>(articleBadgeRoot, starId)
                ?: throw NullPointerException("Missing required view with ID: ${articleBadgeRoot.resources.getResourceName(starId)}")
        // ArticleBadgeBinding receives the root cast to ConstraintLayout, the sources list and the
        // arrow. A root of another type throws ClassCastException here, after all five inner
        // lookups have passed.
        val articleBadgeBinding = ArticleBadgeBinding(
            articleBadgeRoot as ConstraintLayout,
            articleSourcesList, arrowIcon
        )
        val linkPreviewId = R.id.includeLinkPreview
        val linkPreviewView = ViewBindings.findChildViewById<View>(rootView, linkPreviewId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(linkPreviewId)}")
        val linkPreviewRoot = linkPreviewView
        val linkPreviewsListId = R.id.linkPreviewsList
        val linkPreviewsList = ViewBindings.findChildViewById<RecyclerView>(linkPreviewRoot, linkPreviewsListId)
                ?: throw NullPointerException("Missing required view with ID: ${linkPreviewRoot.resources.getResourceName(linkPreviewsListId)}")
        // The link preview include's root must be a LinearLayoutCompat, or this cast throws.
        val linkPreviewBinding = ListContainerBinding2(
            linkPreviewRoot as LinearLayoutCompat,
            linkPreviewsList
        )
        val messageTextWrapperId = R.id.message_text_wrapper
        val messageTextWrapper = ViewBindings.findChildViewById<ConstraintLayout>(rootView, messageTextWrapperId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(messageTextWrapperId)}")
        val textViewMessageId = R.id.textViewMessage
        // findChildViewById reaches all descendants of rootView, so this text view is found even
        // when it is nested inside message_text_wrapper.
        val textViewMessage = ViewBindings.findChildViewById<TextView>(rootView, textViewMessageId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(textViewMessageId)}")
        val textViewSubTextId = R.id.textViewSubText
        val textViewSubText = ViewBindings.findChildViewById<TextView>(rootView, textViewSubTextId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(textViewSubTextId)}")
        val textViewTimeStampId = R.id.textViewTimeStamp
        val textViewTimeStamp = ViewBindings.findChildViewById<TextView>(rootView, textViewTimeStampId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(textViewTimeStampId)}")
        val textViewTitleId = R.id.textViewTitle
        val textViewTitle = ViewBindings.findChildViewById<TextView>(rootView, textViewTitleId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(textViewTitleId)}")
        // The arguments are positional and four of them are TextViews, so swapping any two would
        // still compile but would show text in the wrong view.
        return MessageReceivedSystemBinding(
            rootView as ConstraintLayout,
            systemPhoto,
            articleBadgeBinding,
            linkPreviewBinding,
            textViewMessage,
            textViewSubText,
            textViewTimeStamp,
            textViewTitle
        )
    }
}
