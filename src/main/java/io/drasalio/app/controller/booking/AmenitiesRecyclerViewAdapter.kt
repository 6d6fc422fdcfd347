/*
 * Binds a list of meeting rooms into grid cards, delegating the card contents to
 * Utilities.setupMeetingRoomView and reporting taps through onClickCallback. Each holder remembers
 * its room so that attaching it to the window logs a preview event, and recycling clears its Glide
 * image.
 */
package io.drasalio.app.controller.booking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.booking.Amenity
import io.drasalio.app.model.model.booking.MeetingRoom
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.drasalio2.R

import org.threeten.bp.LocalDateTime

/**
 * [RecyclerView.Adapter] that can display a grid of [Amenity].
 */
class AmenitiesRecyclerViewAdapter(
        private val mValues: List<*>,
        private val fragment: Fragment,
        private val onClickCallback: ((MeetingRoom) -> Unit),
        private val startDateTime: LocalDateTime?,
        private val endDateTime: LocalDateTime?
) : RecyclerView.Adapter<AmenitiesRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_amenity, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = mValues.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // mValues is untyped, so every element must be a MeetingRoom or this cast throws
        // ClassCastException.
        val amenity: MeetingRoom = mValues[position] as MeetingRoom
        Utilities.setupMeetingRoomView(fragment, holder.mView, amenity, startDateTime, endDateTime)
        holder.mAmenity = amenity

        val amenityCard = holder.mView.findViewById<ConstraintLayout>(R.id.amenity_card)
        // The listener is replaced on every bind, so a recycled card reports the room it currently
        // shows.
        amenityCard.clickWithDebounce {
            onClickCallback(amenity)
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Glide.with(fragment) needs an attached fragment, so recycling after removal skips the
        // cleanup.
        if (!fragment.isAdded) return
        Glide.with(fragment).clear(holder.mImageView)
        holder.mImageView.setImageDrawable(null)
    }

    /**
     * Runs each time a bound card comes on screen, so scrolling a card away and back logs the
     * event again; a room with a null id throws at the !!.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.mAmenity?.let {
            val data = AnalyticsData()
            data.itemId(it.id!!)
            Analytics.track(AnalyticsEvent.AMENITY_PREVIEW_DISPLAYED, data)
        }
    }

    inner class ViewHolder(val mView: View, var mAmenity: Amenity? = null) : RecyclerView.ViewHolder(mView) {
        val mImageView: ImageView = mView.findViewById(R.id.image_view)
    }
}
