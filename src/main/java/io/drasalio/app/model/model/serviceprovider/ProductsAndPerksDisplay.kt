/*
 * Holds one page of display items, a flag saying whether more pages exist, and an optional error.
 * It can be passed in a Parcel. @Parcelize uses the companion Parceler instead of generated code.
 * write and create must keep the same order: boolean, then list, then error.
 */
package io.drasalio.app.model.model.serviceprovider

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat
import com.google.gson.annotations.SerializedName
import io.drasalio.app.controller.services.model.Error
import io.drasalio.app.view.displayitems.domain.DisplayItem
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductsAndPerksDisplay(
    @SerializedName("has_more_items") val hasMoreItems: Boolean,
    @SerializedName("items_to_display") val itemsToDisplay: List<DisplayItem>,
    val error: Error?
) : Parcelable {
    // Custom parceling, since DisplayItem and Error are written as plain values
    companion object : Parceler<ProductsAndPerksDisplay> {
        override fun ProductsAndPerksDisplay.write(parcel: Parcel, flags: Int) {
            ParcelCompat.writeBoolean(parcel, hasMoreItems)
            // writeList and writeValue tag each value with its type, so reading them back needs a
            // class loader that can find those classes.
            parcel.writeList(itemsToDisplay)
            parcel.writeValue(error)
        }

        override fun create(parcel: Parcel): ProductsAndPerksDisplay {
            val hasMoreItems = ParcelCompat.readBoolean(parcel)
            val itemsToDisplay = ArrayList<DisplayItem>().apply {
                // readList fills the fresh ArrayList, using DisplayItem's class loader to rebuild
                // each element.
                parcel.readList(this, DisplayItem::class.java.classLoader)
            }
            // readValue returns null when null was written, hence the nullable cast.
            val error = parcel.readValue(Error::class.java.classLoader) as Error?
            return ProductsAndPerksDisplay(hasMoreItems, itemsToDisplay, error)
        }
    }
}
