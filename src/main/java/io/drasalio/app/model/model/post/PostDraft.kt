package io.drasalio.app.model.model.post

import android.os.Parcelable
import io.drasalio.app.model.enums.EventRepeat
import io.drasalio.app.model.model.address.Address
import io.drasalio.app.model.model.item.Item
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * What the add-post screens collect before a post, item or event is sent; [post] or [item] is the
 * one being edited, if any.
 */
@Parcelize
data class PostDraft(
	var title: String? = null,
	var text: String? = null,
	var imageUrl: String? = null,
	var post: Post? = null,
	var item: Item? = null,
	var startDate: Date? = null,
	var endDate: Date? = null,
	var repeat: EventRepeat = EventRepeat.NEVER,
	var fromAddress: Address? = null,
	var toAddress: Address? = null
) : Parcelable
