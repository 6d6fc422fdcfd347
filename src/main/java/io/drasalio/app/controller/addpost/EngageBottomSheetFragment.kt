/*
 * onCreateView builds the sheet in code, with no layout file: a vertical LinearLayout holding one
 * padded TextView per post kind, with join-me-for labelled by the carpool string. A tap calls
 * startAddPost, which launches AddPostActivity in add mode for that kind and then closes the
 * sheet.
 */
package io.drasalio.app.controller.addpost

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.drasalio.app.controller.addpost.AddPostActivity.Companion.ARG_ADD_POST_MODE
import io.drasalio.app.controller.addpost.AddPostActivity.Companion.ARG_POST_TYPE
import io.drasalio.app.model.enums.AddPostMode
import io.drasalio.drasalio2.R

/**
 * The sheet that the earlier app's new-post button opens: one row per kind of post; a row starts
 * AddPostActivity to add a post of that kind.
 */
class EngageBottomSheetFragment : BottomSheetDialogFragment() {

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
		listOf(
			PostTypeForUI.ANNOUNCEMENT to R.string.post_type_announcement,
			PostTypeForUI.JOIN_ME_FOR to R.string.post_type_carpool,
			PostTypeForUI.EVENT to R.string.title_events,
			PostTypeForUI.SHARING to R.string.post_type_sharing
		).forEach { (postType, title) ->
			rows.addView(TextView(requireContext()).apply {
				setText(title)
				setPadding(48, 36, 48, 36)
				setOnClickListener { startAddPost(postType) }
			})
		}
		return rows
	}

	private fun startAddPost(postType: PostTypeForUI) {
		// PostTypeForUI is an enum, so putExtra stores it as a Serializable, the form that
		// BasePostFragment reads back with getSerializable under ARG_POST_TYPE.
		val intent = Intent(requireContext(), AddPostActivity::class.java)
			.putExtra(ARG_ADD_POST_MODE, AddPostMode.ADD)
			.putExtra(ARG_POST_TYPE, postType)
		startActivity(intent)
		// Dismissing after startActivity keeps the sheet from still being open when the user comes
		// back.
		dismiss()
	}
}
