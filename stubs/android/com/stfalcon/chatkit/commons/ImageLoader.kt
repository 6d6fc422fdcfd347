// Stand-in for ChatKit (com.github.stfalcon:chatkit): how the lists load an image URL into a view.
package com.stfalcon.chatkit.commons

import android.widget.ImageView

fun interface ImageLoader {
    fun loadImage(imageView: ImageView, url: String?, payload: Any?)
}
