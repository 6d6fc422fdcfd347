/*
 * Binds a list of users to rows that show an avatar, the full name and, in buildings whose type
 * has tenants, a company label. Each bind reads the current building again, so the company label
 * follows whichever building is selected when the row is displayed. ViewHolder finds the row's
 * views once per inflated row and keeps them for every later bind.
 */
package io.drasalio.app.controller.people

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.drasalio.app.model.enums.BuildingType
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.drasalio2.R

class PeopleRecyclerViewAdapter(
        private var mValues: List<User>) : RecyclerView.Adapter<PeopleRecyclerViewAdapter.ViewHolder>() {

    /**
     * Refreshed from Building.current on every bind; the non-null assertion used there throws if
     * no building is current.
     */
    var mCurrentBuilding: Building? = Building.current

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_people_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            val context = itemView.context
            val user = mValues[position]

            // Set the current building each time it displays
            mCurrentBuilding = Building.current

            // Set the user's avatar
            val avatar = user.avatar

            // Each branch sets the visibility of both images because a recycled holder keeps
            // whatever the previous row set.
            if (avatar != null) {
                mPlaceholderImageView.visibility = View.INVISIBLE
                mImageView.visibility = View.VISIBLE
                Utilities.loadImage(context, avatar, mImageView, null)
            } else {
                mPlaceholderImageView.visibility = View.VISIBLE
                mImageView.visibility = View.INVISIBLE
                mPlaceholderImageView.setImageResource(R.drawable.placeholder_avatar)
            }

            // Set the user's name
            mNameLabel.text = mValues[position].fullName

            // Set the user's company
            if (BuildingType.hasTenants(mCurrentBuilding!!.type)) {
                mCompanyLabel.visibility = View.VISIBLE
                // The company name comes first from the user's building membership, then from the
                // user's own company text, and finally from a no-company label.
                if (user.userBuilding?.company != null) {
                    mCompanyLabel.text = user.userBuilding?.company?.name
                } else if (user.company != null) {
                    mCompanyLabel.text = user.company
                } else {
                    mCompanyLabel.setText(R.string.label_no_company)
                }
            } else {
                // Hidden in buildings without tenants, so an unused label takes no space.
                mCompanyLabel.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val mPlaceholderImageView: ImageView = mView.findViewById(R.id.user_avatar_placeholder)
        val mImageView: ImageView = mView.findViewById(R.id.user_avatar)
        val mNameLabel: TextView = mView.findViewById(R.id.label_name)
        val mCompanyLabel: TextView = mView.findViewById(R.id.label_company)

        override fun toString(): String {
            // Adds the displayed name to the default text so that a holder can be identified when
            // it is printed.
            return super.toString() + " '" + mNameLabel.text + "'"
        }
    }
}
