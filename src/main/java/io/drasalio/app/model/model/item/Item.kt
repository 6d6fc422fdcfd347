/*
 * Holds one item that Gson builds from JSON, where the SerializedName keys map snake_case fields,
 * and that Android can pass between components as a Parcelable. The secondary constructor and
 * writeToParcel form one format: the reader must take values in exactly the order and shape the
 * writer puts them in. Android reaches that constructor through the CREATOR companion. Strings and
 * the date go in directly. Each other nullable value gets a leading 0/1 presence flag, and each
 * list also gets an element count. getItemAuthor gives one author view built from either author
 * source.
 */
package io.drasalio.app.model.model.item

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.drasalio.app.model.enums.ItemType
import io.drasalio.app.model.model.address.Address
import io.drasalio.app.model.model.author.AuthorDeprecated
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.event.Event
import io.drasalio.app.model.model.localizedstring.LocalizedString
import io.drasalio.app.model.model.order.PriceFloat
import io.drasalio.app.model.model.post.Post
import io.drasalio.app.model.model.serviceprovider.ServiceProvider
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.model.userbuilding.NewUserBuildingRole

import java.util.Date

/**
 * Every property is nullable and defaults to null, so Gson can leave any key missing and a
 * no-argument construction yields an empty item.
 */
class Item(
    var id: String? = null,
    @SerializedName("created_at")
    var createdAt: Date? = null,
    var author: User? = null,
    @SerializedName("supplier_author")
    var supplierAuthor: ServiceProvider? = null,
    var type: ItemType? = null,
    var action: Int? = null,
    var category: Int? = null,
    var buildings: List<Building>? = null,
    var title: List<LocalizedString>? = null,
    var text: List<LocalizedString>? = null,
    var link: String? = null,
    var image: String? = null,
    var event: Event? = null,
    var price: PriceFloat? = null,
    var from: Address? = null,
    var to: Address? = null,
    var posts: List<Post>? = null,
    @SerializedName("item_role")
    var itemRole: NewUserBuildingRole? = null,
): Parcelable {

    // Arguments are read in the same order writeToParcel writes them
    constructor(parcel: Parcel) : this(
        id = parcel.readString(),
        createdAt = parcel.readSerializable() as Date?,
        author = if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
        supplierAuthor = if (parcel.readInt() == 0) null else ServiceProvider.CREATOR.createFromParcel(parcel),
        type = if (parcel.readInt() == 0) null else ItemType.valueOf(parcel.readString()!!),
        action = if (parcel.readInt() == 0) null else parcel.readInt(),
        category = if (parcel.readInt() == 0) null else parcel.readInt(),
        buildings = if (parcel.readInt() == 0) null else {
            // The count comes only after the presence flag. For example, writing two buildings
            // produces 1, 2, then two Building payloads, and here the loop runs twice. An empty
            // list writes 1, 0 and reads back as an empty list, not null.
            val size = parcel.readInt()
            val list = ArrayList<Building>(size)
            for (i in 0 until size) {
                list.add(Building.CREATOR.createFromParcel(parcel))
            }
            list
        },
        title = if (parcel.readInt() == 0) null else {
            // Same flag, count and elements shape as buildings. title and text share
            // LocalizedString.CREATOR, but they stay separate in the stream, title first.
            val size = parcel.readInt()
            val list = ArrayList<LocalizedString>(size)
            for (i in 0 until size) {
                list.add(LocalizedString.CREATOR.createFromParcel(parcel))
            }
            list
        },
        text = if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<LocalizedString>(size)
            for (i in 0 until size) {
                list.add(LocalizedString.CREATOR.createFromParcel(parcel))
            }
            list
        },
        link = parcel.readString(),
        image = parcel.readString(),
        event = if (parcel.readInt() == 0) null else Event.CREATOR.createFromParcel(parcel),
        price = if (parcel.readInt() == 0) null else PriceFloat.CREATOR.createFromParcel(parcel),
        from = if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
        to = if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
        posts = if (parcel.readInt() == 0) null else {
            // posts is the last list in the stream. Only itemRole follows it, so a miscount here
            // misreads that final field.
            val size = parcel.readInt()
            val list = ArrayList<Post>(size)
            for (i in 0 until size) {
                list.add(Post.CREATOR.createFromParcel(parcel))
            }
            list
        },
        itemRole = if (parcel.readInt() == 0) null else NewUserBuildingRole.CREATOR.createFromParcel(parcel)
    )

    /**
     * author takes precedence. When both author and supplierAuthor are set, supplierAuthor is
     * ignored, and null comes back only when neither is set.
     */
    fun getItemAuthor(): AuthorDeprecated?{
        return if(author != null){
            AuthorDeprecated(author!!)
        } else if(supplierAuthor != null){
            AuthorDeprecated(supplierAuthor!!)
        } else {
            null
        }
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every branch below must stay in step with the constructor. Adding, removing or reordering a
     * field on one side only shifts every later read and corrupts the rest of the item.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Serializable handles a null date by itself, so no presence flag is written here.
        dest.writeSerializable(createdAt)
        if (author == null) {
            dest.writeInt(0)
        } else{
            dest.writeInt(1)
            author!!.writeToParcel(dest, flags)
        }
        if (supplierAuthor == null) {
            dest.writeInt(0)
        } else{
            dest.writeInt(1)
            supplierAuthor!!.writeToParcel(dest, flags)
        }
        // The enum travels by its name, and the reader rebuilds it with valueOf. Renaming an
        // ItemType constant makes an already-written parcel fail with IllegalArgumentException on
        // read.
        if (type == null) {
            dest.writeInt(0)
        } else{
            dest.writeInt(1)
            dest.writeString(type!!.name)
        }
        // The boxed Int needs its own flag, because a bare int cannot encode null. With the flag,
        // null writes just 0, while 5 writes 1 then 5.
        if (action == null) {
            dest.writeInt(0)
        } else{
            dest.writeInt(1)
            dest.writeInt(action!!)
        }
        if (category == null) {
            dest.writeInt(0)
        } else{
            dest.writeInt(1)
            dest.writeInt(category!!)
        }
        if (buildings == null) {
            dest.writeInt(0)
        } else{
            dest.writeInt(1)
            dest.writeInt(buildings!!.size)
            for(item in buildings!!){
                item.writeToParcel(dest, flags)
            }
        }
        if (title == null) {
            dest.writeInt(0)
        } else{
            dest.writeInt(1)
            dest.writeInt(title!!.size)
            for(item in title!!){
                item.writeToParcel(dest, flags)
            }
        }
        if (text == null) {
            dest.writeInt(0)
        } else{
            dest.writeInt(1)
            dest.writeInt(text!!.size)
            for(item in text!!){
                item.writeToParcel(dest, flags)
            }
        }
        // link and image use writeString, which encodes null itself. They carry no flag, matching
        // the plain readString calls in the constructor.
        dest.writeString(link)
        dest.writeString(image)
        if (event == null) {
            dest.writeInt(0)
        } else{
            dest.writeInt(1)
            event!!.writeToParcel(dest, flags)
        }
        if (price == null) {
            dest.writeInt(0)
        } else{
            dest.writeInt(1)
            price!!.writeToParcel(dest, flags)
        }
        if (from == null) {
            dest.writeInt(0)
        } else{
            dest.writeInt(1)
            from!!.writeToParcel(dest, flags)
        }
        if (to == null) {
            dest.writeInt(0)
        } else{
            dest.writeInt(1)
            to!!.writeToParcel(dest, flags)
        }
        if (posts == null) {
            dest.writeInt(0)
        } else{
            dest.writeInt(1)
            dest.writeInt(posts!!.size)
            for(item in posts!!){
                item.writeToParcel(dest, flags)
            }
        }
        if (itemRole == null) {
            dest.writeInt(0)
        } else{
            dest.writeInt(1)
            itemRole!!.writeToParcel(dest, flags)
        }
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild items, and it delegates to
     * the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            return Item(parcel)
        }

        /**
         * Creates an array of the requested size, filled with nulls, for callers that unparcel
         * arrays of Item.
         */
        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }
}
