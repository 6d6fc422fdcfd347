package io.drasalio.core.extensions

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.Log
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat

/**
 * The theme's result is not checked; if the attribute is absent from the theme, the returned
 * TypedValue stays at its defaults.
 */
fun Context.resolveAttribute(@AttrRes attr: Int, resolveRefs: Boolean = true) =
    TypedValue().also { this.theme.resolveAttribute(attr, it, resolveRefs) }

@Dimension
fun Context.resolveDimension(@AttrRes attr: Int) =
    resolveAttribute(attr).let {
        // A nonzero resourceId means the attribute points to a dimen resource, so that id is
        // looked up; otherwise the raw data field is read as an inline dimension.
        if (it.resourceId != 0) resources.getDimensionPixelSize(it.resourceId)
        else TypedValue.complexToDimensionPixelSize(it.data, resources.displayMetrics)
    }

@ColorInt
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
fun Context.resolveColor(@AttrRes colorAttr: Int): Int {
    val resolvedAttr = resolveAttribute(colorAttr)
    // fast path for TypedValue.TYPE_INT_COLOR_*
    if (isColorType(resolvedAttr)) return resolvedAttr.data
    // otherwise, use the generic resource resolution method
    return ContextCompat.getColor(this, resolvedAttr.resourceId)
}

@ColorRes
fun Context.resolveColorRes(@AttrRes colorAttr: Int): Int {
    val resolvedAttr = resolveAttribute(colorAttr)
    // A zero resourceId means the theme holds a raw color value rather than a @color reference;
    // the error is logged and 0 is still returned.
    if (resolvedAttr.resourceId == 0) {
        Log.e("Attributes", "You're trying to retrieve an attribute reference, but the `colorAttr` param isn't pointing to a reference.\nThe `colorAttr` needs to be pointing to a @ColorRes, like @color/white, instead of defining a raw color like, #FFFFFF.")
    }
    return resolvedAttr.resourceId
}

fun isColorType(typedValue: TypedValue) = typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT &&
        typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT
