/*
 * Binding adapters that fill an ImageView from a drawable resource, a URL or a Uri, mostly by
 * delegating to Glide-based extension helpers. One adapter loads through Coil and inverts colors
 * in dark mode, and another tints the image with a theme color attribute. Wherever enableCache is
 * not bound, caching defaults to on, and circle defaults to off.
 */
package io.drasalio.core.dataBinding.bindingAdapter

import android.net.Uri
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.google.android.material.color.MaterialColors

import io.drasalio.core.extensions.isDarkMode
import io.drasalio.core.extensions.loadImageCoil
import io.drasalio.core.extensions.loadImageGlide
import io.drasalio.core.extensions.loadUriGlide
import io.drasalio.core.utils.coil.InvertTransformation

@BindingAdapter("drawableResId")
fun ImageView.setDrawableResId(drawableResId: Int?) {
    // A null, zero or negative id clears the image instead of looking up the resource.
    if (drawableResId != null && drawableResId > 0) {
        context?.let {
            setImageDrawable(ContextCompat.getDrawable(it, drawableResId))
        }
    } else {
        setImageDrawable(null)
    }
}

@BindingAdapter(value = ["loadUrl", "enableCache"], requireAll = false)
fun ImageView.setImageUrl(url: String?, enableImageCache: Boolean?) {
    // A null url leaves the current image untouched. The avatar adapters below, by contrast, pass
    // a null url or uri on to the loader.
    url?.let {
        loadImageGlide(
            url,
            enableImageCache ?: true
        )
    }
}

@BindingAdapter(value = ["loadUri", "enableCache"], requireAll = false)
fun ImageView.setImageUri(uri: Uri?, enableImageCache: Boolean?) {
    uri?.let {
        loadUriGlide(
            uri,
            enableImageCache ?: true
        )
    }
}

@BindingAdapter(
    value = ["loadAvatarUrl", "enableCache", "circle", "placeHolder", "avatarBorderColor"],
    requireAll = false
)
/**
 * Only the URL avatar variant takes a border color; the Uri variant below has no border parameter.
 */
fun ImageView.setAvatarUrl(
    url: String?,
    enableImageCache: Boolean?,
    circle: Boolean?,
    placeHolder: Int?,
    borderColor: Int?
) {
    loadImageGlide(
        url,
        enableImageCache ?: true,
        circle ?: false,
        placeHolder,
        borderColor
    )
}

@BindingAdapter(
    value = ["loadAvatarUri", "enableCache", "circle", "placeHolder"],
    requireAll = false
)
fun ImageView.setAvatarUri(
    uri: Uri?,
    enableImageCache: Boolean?,
    circle: Boolean?,
    placeHolder: Int?
) {
    loadUriGlide(uri, enableImageCache ?: true, circle ?: false, placeHolder)
}

@BindingAdapter("attrTint")
fun ImageView.setAttrTint(colorAttr: Int) {
    // ImageView.setColorFilter(int) uses SRC_ATOP, so the resolved color replaces the visible
    // pixels while keeping their transparency.
    setColorFilter(MaterialColors.getColor(this, colorAttr))
}

@BindingAdapter(value = ["loadUriConditional", "loadUrlConditional", "enableCache"], requireAll = false)
fun ImageView.setImage(uri: Uri?, url: String?, enableImageCache: Boolean?) {
    uri?.let {
        loadUriGlide(
            uri,
            enableImageCache ?: true
        )
    }
    if (!url.isNullOrEmpty()) {
        loadImageGlide(
            url,
            enableImageCache ?: true
        )
    }
}

@BindingAdapter(value = ["loadUrlIfNotNull", "loadDrawableResIfNullUrl", "enableCache"], requireAll = false)
fun ImageView.setImage(url: String?, drawableRes: Int?, enableImageCache: Boolean?) {
    if (!url.isNullOrEmpty()) {
        loadImageGlide(
            url,
            enableImageCache ?: true
        )
    } else {
        setDrawableResId(drawableRes)
    }
}

@BindingAdapter("loadInvertableIcon", requireAll = false)
fun ImageView.setInvertableIcon(url: String?) {
    if (!url.isNullOrEmpty()) {
        // In Light mode load image with maintaining transparency
        // Load with color inversion on dark mode, for images without transparent fill, like jpg files
        // Useful for themed icons that do not have transparent background
        if (!isDarkMode()) {
            // An empty list loads the image without any transformation.
            loadImageCoil(url, listOf())
        } else {
            loadImageCoil(url, listOf(InvertTransformation()))
        }
    }
}
