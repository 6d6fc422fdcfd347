/*
 * Data-binding adapters that set view visibility from a boolean and load an image with Glide,
 * scoped to a fragment.
 */
package io.drasalio.core.extensions

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import kotlin.jvm.JvmStatic

object BindingAdapters {

    @BindingAdapter("goneUnless")
    @JvmStatic
    fun goneUnless(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    @BindingAdapter("invisibleUnless")
    @JvmStatic
    fun invisibleUnless(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Both attributes must be bound for this adapter to run; tying the request to the fragment
     * lets Glide follow its lifecycle.
     */
    @BindingAdapter("fragment", "glideLoad")
    @JvmStatic
    fun glideLoad(view: ImageView, fragment: Fragment, model: Any) {
        Glide.with(fragment).load(model).into(view)
    }
}
