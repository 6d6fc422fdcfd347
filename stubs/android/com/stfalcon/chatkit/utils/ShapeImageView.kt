// Stand-in for ChatKit (com.github.stfalcon:chatkit): its round avatar view, a plain image view here.
package com.stfalcon.chatkit.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class ShapeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs)
