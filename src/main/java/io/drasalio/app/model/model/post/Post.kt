/*
 * Holds one feed post, filled from JSON through Gson's SerializedName keys and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order, because a Parcel has no field names. Each nullable object or
 * list is preceded by an int flag, 1 if present and 0 if null, and each list also carries its size
 * before its elements. getPostAuthor turns whichever author is set into an AuthorDeprecated.
 */
package io.drasalio.app.model.model.post

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.drasalio.app.model.model.author.AuthorDeprecated
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.item.Item
import io.drasalio.app.model.model.localizedstring.LocalizedString
import io.drasalio.app.model.model.poll.Poll
import io.drasalio.app.model.model.serviceprovider.ServiceProvider
import io.drasalio.app.model.model.user.User
import java.util.Date

class Post(
    var id: String? = null,
    @SerializedName("created_at") var createdAt: Date = Date(),
    var author: User? = null,
    @SerializedName("supplier_author") var supplierAuthor: ServiceProvider? = null,
    var type: Int = 0,
    var items: List<Item>? = null,
    var buildings: List<Building>? = null,
    var title: List<LocalizedString>? = null,
    var text: List<LocalizedString>? = null,
    var image: String? = null,
    var poll: Poll? = null,
    @SerializedName("likes_count") var likesCount: Int = 0,
    @SerializedName("is_liked") var isLiked: Boolean = false,
    @SerializedName("comments_enabled") var commentsEnabled: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Post> = object : Parcelable.Creator<Post> {
            // Delegates to the Parcel constructor, which reads the fields back in the order
            // writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel) = Post(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Post?>(size)
        }
    }
    constructor(parcel: Parcel) : this() {
        this.id = parcel.readString()
        // The cast can stay non-null because createdAt is a non-nullable Date, so writeToParcel
        // always writes a real value here.
        this.createdAt = parcel.readSerializable() as Date
        // A flag of 0 means the author was null, and nothing else was written for it; otherwise
        // the nested User is read inline from the same parcel, so its creator must consume exactly
        // what its writeToParcel wrote.
        this.author = if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel)
        this.supplierAuthor = if (parcel.readInt() == 0) null else ServiceProvider.CREATOR.createFromParcel(parcel)
        this.type = parcel.readInt()
        // Lists use a flag, then a size, then the elements: two items give 1, 2, item, item; an
        // empty list gives 1, 0; a null list gives only 0.
        this.items = if (parcel.readInt() == 0) null else {
            val list = mutableListOf<Item>()
            (0 until parcel.readInt()).forEach { _ ->
                list.add(Item.CREATOR.createFromParcel(parcel))
            }
            list
        }
        this.buildings = if (parcel.readInt() == 0) null else {
            val list = mutableListOf<Building>()
            (0 until parcel.readInt()).forEach { _ ->
                list.add(Building.CREATOR.createFromParcel(parcel))
            }
            list
        }
        this.title = if (parcel.readInt() == 0) null else {
            val list = mutableListOf<LocalizedString>()
            (0 until parcel.readInt()).forEach { _ ->
                list.add(LocalizedString.CREATOR.createFromParcel(parcel))
            }
            list
        }
        this.text = if (parcel.readInt() == 0) null else {
            val list = mutableListOf<LocalizedString>()
            (0 until parcel.readInt()).forEach { _ ->
                list.add(LocalizedString.CREATOR.createFromParcel(parcel))
            }
            list
        }
        this.image = parcel.readString()
        this.poll = if (parcel.readInt() == 0) null else Poll.CREATOR.createFromParcel(parcel)
        this.likesCount = parcel.readInt()
        // Booleans travel as ints, and any nonzero value reads back as true.
        this.isLiked = parcel.readInt() != 0
        this.commentsEnabled = parcel.readInt() != 0
    }
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeSerializable(createdAt)
        parcel.writeInt(if (author == null) 0 else 1)
        author?.writeToParcel(parcel, flags)
        parcel.writeInt(if (supplierAuthor == null) 0 else 1)
        supplierAuthor?.writeToParcel(parcel, flags)
        parcel.writeInt(type)
        parcel.writeInt(if (items == null) 0 else 1)
        // The size is written only for a non-null list, matching the read side, which reads a size
        // only after a flag of 1.
        items?.let { parcel.writeInt(items!!.size) }
        items?.forEach { item -> item.writeToParcel(parcel, flags) }
        parcel.writeInt(if (buildings == null) 0 else 1)
        buildings?.let { parcel.writeInt(buildings!!.size) }
        buildings?.forEach { building -> building.writeToParcel(parcel, flags) }
        parcel.writeInt(if (title == null) 0 else 1)
        title?.let { parcel.writeInt(title!!.size) }
        // The lambda parameter shadows the title property; here it is one LocalizedString element.
        title?.forEach { title -> title.writeToParcel(parcel, flags) }
        parcel.writeInt(if (text == null) 0 else 1)
        text?.let { parcel.writeInt(text!!.size) }
        text?.forEach { text -> text.writeToParcel(parcel, flags) }
        parcel.writeString(image)
        parcel.writeInt(if (poll == null) 0 else 1)
        poll?.writeToParcel(parcel, flags)
        parcel.writeInt(likesCount)
        parcel.writeInt(if (isLiked) 1 else 0)
        parcel.writeInt(if (commentsEnabled) 1 else 0)

    }

    /**
     * If both author and supplierAuthor are set, the user author wins; if neither is set, the
     * result is null.
     */
    fun getPostAuthor(): AuthorDeprecated? {
        return if (author != null) {
            AuthorDeprecated(author!!)
        } else if (supplierAuthor != null) {
            AuthorDeprecated(supplierAuthor!!)
        } else {
            null
        }
    }
}
