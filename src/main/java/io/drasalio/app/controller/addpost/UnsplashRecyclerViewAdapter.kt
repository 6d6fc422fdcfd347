/*
 * Shows a list of Unsplash photos, each with an underlined author name, and handles two taps. A
 * tap on a row reports the download to the Unsplash service with the photo id and the configured
 * key. In that call's callback it posts the chosen photo on App.bus and pops the fragment's back
 * stack. A tap on the author opens their profile through an ACTION_VIEW intent.
 */
package io.drasalio.app.controller.addpost

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.model.App
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.responses.UnsplashSearchResponse
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.drasalio2.R
import kotlinx.android.synthetic.main.fragment_unsplash_photo.view.*

class UnsplashRecyclerViewAdapter(
        private val mValues: List<UnsplashSearchResponse.UnsplashPhoto>, val fragment: BaseFragment)
  : RecyclerView.Adapter<UnsplashRecyclerViewAdapter.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_unsplash_photo, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val item = mValues[position]

    // ORing keeps the label's other paint flags, and setting the bit again on a recycled holder
    // changes nothing.
    holder.mAuthorLabel.paintFlags =
      holder.mAuthorLabel.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    holder.mAuthorLabel.text = item.user?.name

    // Reset to the placeholder first so a recycled row does not show the previous photo while the
    // new one loads.
    holder.mImageView.setImageResource(R.drawable.placeholder_photo)
    Utilities.loadImage(fragment.requireActivity(), item.urls?.regular!!,
            holder.mImageView, null)

    holder.mView.clickWithDebounce {
      // Register the download with Unsplash, then hand the photo back and close this screen
      val call = DrasalioApi.unsplashService.download(item.id
              ?: "", DrasalioApi.environment.unsplashKey)
      // Both callback arguments are ignored, so the photo is handed on and the screen closed
      // whenever this callback runs.
      call.process(Unit::class.java) { _, _ ->
        App.bus.post(item)
        fragment.findNavController().popBackStack()
      }
    }

    holder.mAuthorLayout.clickWithDebounce {
      // Referral query parameters are appended to the author's html link before it is opened.
      val authorUrl = "${item.user?.links?.html}?utm_source=drasalio&utm_medium=referral&utm_campaign=api-credit"
      fragment.requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(authorUrl)))
    }

  }

  override fun getItemCount(): Int = mValues.size

  inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
    val mImageView: ImageView = mView.image_view
    val mAuthorLayout: FrameLayout = mView.layout_author
    val mAuthorLabel: TextView = mView.label_author
  }
}
