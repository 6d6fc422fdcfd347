/*
 * Feeds a RecyclerView that lists buildings for either the MY or the NEARBY screen, placing fixed
 * header rows ahead of the building rows. getItemViewType and onCreateViewHolder choose each row's
 * layout, and onBindViewHolder maps an adapter position back to an index in mValues by subtracting
 * the same header count that getItemCount adds. filter rebuilds mValues from the snapshot taken at
 * construction. Building rows pass clicks to a handler object that is given this adapter, which
 * exposes joinBuilding and the dialog helpers as internal members. A successful join stores the
 * new building and restarts the app task at LoadingActivity.
 */
package io.drasalio.app.controller.building

import android.content.Intent
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.common.collect.ImmutableList

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.controller.login.LoadingActivity
import io.drasalio.core.common.Constants
import io.drasalio.app.model.api.process
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.enums.BuildingType
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.requests.BuildingJoinRequest
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Preferences
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.drasalio2.R

import kotlin.math.roundToInt

/**
 * A null location means building rows show no distance, and a building whose id is in
 * kickedBuildingsIds shows a blocked label instead of its type.
 */
class BuildingsRecyclerViewAdapter(
    internal var activity: BaseActivity,
    internal var fragment: Fragment,
    private val type: BuildingsFragment.FragmentType,
    private var mValues: List<Building>,
    private var kickedBuildingsIds: List<String>,
    private val location: Location?
) : RecyclerView.Adapter<BuildingsRecyclerViewAdapter.ViewHolder>() {

    /**
     * Snapshot of the list as it was passed in; filter always searches this rather than the
     * current mValues, so widening a query brings buildings back. Guava's copyOf rejects null
     * elements.
     */
    private val mAllBuildings = ImmutableList.copyOf(mValues)

    // 2 = scan button row, 1 = info text row, 0 = building row
    override fun getItemViewType(position: Int): Int {
        // Only NEARBY has non-building rows, at positions 0 and 1. Every other position gets the
        // default type 0 and so a BuildingViewHolder, including the MY list's join prompt at
        // position 0.
        return when {
            type == BuildingsFragment.FragmentType.NEARBY && position == 0 -> {
                2
            }
            type == BuildingsFragment.FragmentType.NEARBY && position == 1 -> {
                1
            }
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    open inner class ViewHolder(open val mView: View) : RecyclerView.ViewHolder(mView)

    inner class BuildingViewHolder(override val mView: View) : ViewHolder(mView)  {
        val mImageView: ImageView = mView.findViewById(R.id.spaceImage)
        val mTitleLabel: TextView = mView.findViewById(R.id.label_btn_name)
        val mTypeLabel: TextView = mView.findViewById(R.id.label_btn_type)
        var mItem: Building? = null

        override fun toString(): String {
            return super.toString() + " '" + mTitleLabel.text + "'"
        }
    }

    inner class SimpleButtonViewHolder(override val mView: View) : ViewHolder(mView) {
        val mButton: MaterialButton = mView.findViewById(R.id.listItemButton)
    }

    inner class InfoTextViewHolder(override val mView: View) : ViewHolder(mView) {
        val mTitleLabel: TextView = mView.findViewById(R.id.label_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The viewType values match getItemViewType: 1 is the info text, 2 is the button, and
        // anything else is a building card.
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_info, parent, false)
                InfoTextViewHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_simple_button, parent, false)
                SimpleButtonViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_space, parent, false)
                BuildingViewHolder(view)
            }
        }
    }

    @Suppress("NAME_SHADOWING")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when {
            // The MY list reuses the building card as a join prompt. mItem is cleared and the
            // image hidden so a recycled holder shows none of its previous building.
            type == BuildingsFragment.FragmentType.MY && position== 0-> {
                val ph = holder as BuildingViewHolder
                ph.mItem = null
                ph.mImageView.visibility = View.GONE
                ph.mTitleLabel.setText(R.string.button_join_building)
                ph.mTypeLabel.setText(R.string.text_join_building)
                holder.mView.clickWithDebounce {
                    // The cast assumes the hosting fragment is a NoLogoFragment; any other
                    // fragment makes it throw ClassCastException.
                    fragment.findNavController().navigate(R.id.action_myBuildingsFragment_to_nearbyBuildingsFragment, null,
                            (fragment as NoLogoFragment).navOptions)
                }
            }
            type == BuildingsFragment.FragmentType.NEARBY && position == 0 -> {
                val ph = holder as SimpleButtonViewHolder
                ph.mButton.setText(R.string.button_scan_building_qr_code)
                ph.mButton.clickWithDebounce {
                    fragment.findNavController()
                        .navigate(
                            R.id.action_nearbyBuildingsFragment_to_buildingQRScannerFragment,
                            null,
                            (fragment as NoLogoFragment).navOptions
                        )
                }
                holder.mView.clickWithDebounce {  }
            }
            type == BuildingsFragment.FragmentType.NEARBY && position == 1 -> {
                val ph = holder as InfoTextViewHolder
                ph.mTitleLabel.setText(R.string.text_info_building_join_via_link)
                holder.mView.clickWithDebounce {  }
            }
            else -> {
                // Header rows are skipped by offset: one row for MY, two otherwise. For example,
                // NEARBY with three buildings has five rows, and position 4 reads mValues[2].
                val ph = holder as BuildingViewHolder
                val building =
                    when {
                        type == BuildingsFragment.FragmentType.MY -> {
                            mValues[position-1]
                        }
                        else -> {
                            mValues[position-2]
                        }
                    }
                // Matching is by id only, so a building counts as kicked whatever its other fields
                // are.
                val isKicked = kickedBuildingsIds.any {
                    building.id == it
                }

                ph.mItem = building
                // Set back to visible because this holder may last have shown the MY join prompt,
                // which hides the image.
                ph.mImageView.visibility = View.VISIBLE

                Utilities.loadImage(
                    fragment,
                    building.currentImageUrl,
                    ph.mImageView,
                    R.drawable.placeholder_company
                )

                ph.mTitleLabel.text = building.name
                var title = BuildingType.getTitle(activity, building.type)

                // The address coordinates take priority, and building.location is only the
                // fallback.
                val buildingLocation =
                    building.address?.coordinates?.location ?: building.location

                buildingLocation?.let { buildingCoordinates ->
                    location?.let {
                        // distanceTo gives metres, and the km form uses integer division: 2345 m
                        // shows as " - 2 km", while 850 m shows as " - 850 m". If either location
                        // is null, no suffix is added.
                        val distance = it.distanceTo(buildingCoordinates).roundToInt()
                        title += if (distance >= 1000) (" - ${distance / 1000} km") else " - $distance m"
                    }
                }

                // When the building is kicked, the blocked label replaces the whole type text,
                // distance included.
                ph.mTypeLabel.text = if (isKicked) activity.getString(R.string.label_building_access_blocked) else title

                // The handler receives the kicked flag, this adapter and the building; what a
                // click does is defined in that class.
                holder.mView.clickWithDebounce(action = BuildingsRecyclerViewAdapterOnBindViewHolderClosure5(isKicked, this, building))
            }
        }
    }

    internal fun handleAppChangingConfig(newBuilding: Building?) {
        // A building whose appIcon is in Constants.allIcons clears currentIcon. Any other value
        // sets it to "main".
        when (newBuilding?.appIcon) {
            in Constants.allIcons -> {
                Preferences.currentIcon = ""
            }
            else -> {
                Preferences.currentIcon = "main"
            }
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)

        // Glide.with(fragment) needs an attached fragment, so nothing is cleared after the
        // fragment is detached.
        if (!fragment.isAdded) return

        if (holder is BuildingViewHolder) {
            // Cancels any pending load and drops the drawable, so a recycled card never briefly
            // shows an earlier building's image.
            Glide.with(fragment).clear(holder.mImageView)
            holder.mImageView.setImageDrawable(null)
        }
    }

    internal fun showAccessCodeDialog(building: Building) {
        val frag = AccessCodeDialogFragment.newInstance(building)
        frag.isCancelable = false
        frag.show(activity.supportFragmentManager, AccessCodeDialogFragment::class.java.simpleName)
    }

    internal fun joinBuilding(building: Building) {
        val progressDialog = activity.showProgressDialog()
        (DrasalioApi.service.joinBuilding(building.id, BuildingJoinRequest(null))).process(Unit.javaClass) { _, error ->
            progressDialog.dismiss()
            if (error != null) {
                error.printStackTrace()
                // The server-error string is used only when the error has no localized message.
                openDialogWithAlert(error.localizedMessage ?: fragment.requireContext().getString(R.string.error_server_error))
            } else {
                Analytics.track(AnalyticsEvent.BUILDING_SWITCHED, null)

                // The current building, its stored id and the icon preference are all written
                // before the restart.
                Building.current = building
                Preferences.currentBuildingId = building.id
                handleAppChangingConfig(building)

                val intent = Intent(activity, LoadingActivity::class.java)
                // Together these flags finish every existing activity in the task and start
                // LoadingActivity as the new root.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        // One extra row for the MY join prompt, or two for the NEARBY button and info rows. Five
        // buildings therefore give 6 or 7 rows.
        return mValues.size + if (type == BuildingsFragment.FragmentType.MY) { 1 } else { 2 }
    }

    fun filter(searchQuery: String) {
        // Matching is a case-insensitive substring test on name, and an empty query restores the
        // full snapshot.
        if (searchQuery.isNotEmpty()) {
            mValues = arrayListOf()
            for (building in mAllBuildings) {
                // Buildings with a null name never match a non-empty query.
                val name = building.name ?: continue
                if (name.lowercase().contains(searchQuery.lowercase()))
                    (mValues as ArrayList<Building>).add(building)
            }
        } else {
            mValues = mAllBuildings
        }
        // The whole backing list is replaced, so every row is rebound.
        notifyDataSetChanged()
    }

    internal fun showBlockedBuildingDialog() {
        val frag = BuildingDialogFragment.newInstance("blocked_building_info", null)
        frag.isCancelable = false
        // Dialogs shown here cannot be dismissed by back or an outside tap, so the user must act
        // on them.
        frag.show(fragment.requireFragmentManager(), BuildingDialogFragment::class.java.simpleName)
    }

    internal fun openDialogWithAlert(errorText: String) {
        // The access-removed title is used whatever the error text says, including errors from
        // joinBuilding.
        val frag = PictureDialogFragment.newInstance(
            fragment.requireContext().getString(R.string.title_dialog_building_access_removed),
            errorText,
            R.drawable.img_fail,
            null,
            null,
            null,
            null
        )
        frag.isCancelable = false
        frag.show(
            fragment.requireFragmentManager(),
            PictureDialogFragment::class.java.simpleName
        )
    }

}
