package com.belretec.messenger.ui.customview.agentphoto

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.belretec.messenger.chat.AgentPhotoGlideListener
import com.belretec.messenger.ui.databinding.DixaAgentPhotoLayoutBinding
import com.bumptech.glide.Glide

/**
 * An agent's round photo; while it loads, or when it fails, the first letter of the agent's name
 * stands in its place (the load listeners show and hide [binding]'s initial).
 */
class AgentPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val binding: DixaAgentPhotoLayoutBinding = DixaAgentPhotoLayoutBinding.inflate(LayoutInflater.from(context), this)

    /** The agent's initial, and the photo at [url] once it has loaded. */
    fun setup(name: String, url: String?) {
        isVisible = true
        binding.textViewAgentInitial.text = name.trim().take(1).uppercase()
        binding.textViewAgentInitial.isVisible = true
        Glide.with(this).load(url).circleCrop().listener(AgentPhotoGlideListener(this)).into(binding.imageViewAgentPhoto)
    }

    /**
     * [setup] for an agent's row; a [textSize] above 0 sizes the initial (sp). The chatbot flag is
     * taken but draws nothing else here.
     */
    fun setAgent(agentName: String, avatarUrl: String?, useBorder2: Boolean = false, textSize: Int = 0) {
        if (textSize > 0) binding.textViewAgentInitial.textSize = textSize.toFloat()
        setup(agentName, avatarUrl)
    }

    /** Clears what a recycled row showed before, the photo and the initial. */
    fun reset() {
        Glide.with(this).clear(binding.imageViewAgentPhoto)
        binding.imageViewAgentPhoto.setImageDrawable(null)
        binding.textViewAgentInitial.text = null
    }

    /** A photo that the app ships, so no initial is needed. */
    fun setLocalImage(name: String, @DrawableRes drawableRes: Int) {
        isVisible = true
        binding.textViewAgentInitial.text = name.trim().take(1).uppercase()
        binding.textViewAgentInitial.isVisible = false
        binding.imageViewAgentPhoto.setImageResource(drawableRes)
    }

    /** An assistant answers: its photo is shown at full strength. */
    fun showChatbot() {
        isVisible = true
        alpha = 1f
    }

    /** A person answers: the photo shown before is cleared until the agent's own one loads. */
    fun hideAvatar() {
        reset()
        alpha = 1f
    }

    /** The agent is away (the conversation is no longer open): the photo is dimmed. */
    fun showAway() {
        alpha = 0.5f
    }

    /** The round background behind the initial, a gradient from [start] to [end]. */
    fun setColors(@ColorInt start: Int, @ColorInt end: Int) {
        background = GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(start, end)).apply {
            shape = GradientDrawable.OVAL
        }
    }
}
