/*
 * Holds the optional fields of one analytics event and moves them across Android process or
 * component boundaries as a Parcelable. Callers start from the all-null constructor and fill
 * fields through chained setters, each of which returns the same instance. writeToParcel flattens
 * the fields in a fixed order, and CREATOR.createFromParcel rebuilds them by reading that same
 * order back. Any field added, removed or reordered has to change both methods in step, or every
 * later read gets shifted values.
 */
package io.drasalio.app.model.model.analytics

import android.os.Parcel
import android.os.Parcelable
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.enums.NotificationType
import io.drasalio.app.model.model.calltoaction.CallToActionType
import io.drasalio.app.view.displayitems.domain.ReferenceType

/**
 * Every property is mutable and defaults to null, so an event carries only the fields that were
 * set. This is a plain class, so equality is by identity, not by field values.
 */
class AnalyticsData(
  var duration: Double? = null,
  var screen: AnalyticsScreen? = null,
  var method: String? = null,
  var menu: String? = null,
  var refId: String? = null,
  var postId: String? = null,
  var itemId: String? = null,
  var userId: String? = null,
  var serviceProviderId: String? = null,
  var sourceId: String? = null,
  var serviceSource: String? = null,
  var companyId: String? = null,
  var amenityType: String? = null,
  var categories: List<Int>? = null,
  var displayItemType: ReferenceType? = null,
  var callToActionType: CallToActionType? = null,
  var notificationType: NotificationType? = null,
  var feedbackCategory: String? = null,
  var conversationId: String? = null,
  var supplierId: String? = null,
  var itemCategory: Int? = null
): Parcelable {

  /**
   * Each setter overwrites its field and returns this, so calls can be chained, for example
   * AnalyticsData().screen(s).method("tap").
   */
  fun duration(duration: Double): AnalyticsData {
    this.duration = duration
    return this
  }

  fun screen(screen: AnalyticsScreen): AnalyticsData {
    this.screen = screen
    return this
  }

  fun method(method: String): AnalyticsData {
    this.method = method
    return this
  }

  fun menu(menu: String): AnalyticsData {
    this.menu = menu
    return this
  }

  fun refId(refId: String): AnalyticsData {
    this.refId = refId
    return this
  }

  fun displayItemType(displayItemType: ReferenceType): AnalyticsData {
    this.displayItemType = displayItemType
    return this
  }

  fun callToActionType(callToActionType: CallToActionType): AnalyticsData {
    this.callToActionType = callToActionType
    return this
  }

  fun notificationType(notificationType: NotificationType): AnalyticsData {
    this.notificationType = notificationType
    return this
  }

  fun postId(postId: String): AnalyticsData {
    this.postId = postId
    return this
  }

  fun itemId(itemId: String): AnalyticsData {
    this.itemId = itemId
    return this
  }

  fun userId(userId: String): AnalyticsData {
    this.userId = userId
    return this
  }

  fun serviceProviderId(serviceProviderId: String): AnalyticsData {
    this.serviceProviderId = serviceProviderId
    return this
  }

  fun sourceId(sourceId: String): AnalyticsData {
    this.sourceId = sourceId
    return this
  }

  fun serviceSource(serviceSource: String): AnalyticsData {
    this.serviceSource = serviceSource
    return this
  }

  fun companyId(companyId: String): AnalyticsData {
    this.companyId = companyId
    return this
  }

  fun amenityType(amenityType: String): AnalyticsData {
    this.amenityType = amenityType
    return this
  }

  /**
   * Stores the caller's list itself, so later changes made through that list also show up here.
   */
  fun categories(categories: ArrayList<Int>): AnalyticsData {
    this.categories = categories
    return this
  }

  fun feedbackCategory(feedbackCategory: String): AnalyticsData {
    this.feedbackCategory = feedbackCategory
    return this
  }

  fun conversationId(conversationId: String): AnalyticsData {
    this.conversationId = conversationId
    return this
  }

  fun supplierId(supplierId: String): AnalyticsData {
    this.supplierId = supplierId
    return this
  }

  fun itemCategory(itemCategory: Int): AnalyticsData {
    this.itemCategory = itemCategory
    return this
  }

  /**
   * Returning 0 declares that the parcel carries no file descriptors.
   */
  override fun describeContents() = 0

  /**
   * Doubles, enums, the category list and itemCategory have no null form of their own, so each is
   * preceded by a presence int: 0 for null, 1 for a value. Strings go in directly because
   * writeString accepts null.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.apply {
      if (duration == null) writeInt(0) else {
        writeInt(1)
        writeDouble(duration!!)
      }
      if (screen == null) writeInt(0) else {
        writeInt(1)
        // Enums are stored by constant name; on read, valueOf throws IllegalArgumentException if
        // that name is not a constant of the enum.
        writeString(screen!!.name)
      }
      writeString(method)
      writeString(menu)
      writeString(refId)
      writeString(postId)
      writeString(itemId)
      writeString(userId)
      writeString(serviceProviderId)
      writeString(sourceId)
      writeString(serviceSource)
      writeString(companyId)
      writeString(amenityType)
      // The layout is flag, size, then the elements: [3, 7] gives 1, 2, 3, 7; an empty list gives
      // 1, 0; null gives just 0. This keeps an empty list distinct from null.
      if (categories == null) writeInt(0) else {
        writeInt(1)
        writeInt(categories!!.size)
        categories!!.forEach { category ->
          writeInt(category)
        }
      }
      if (displayItemType == null) writeInt(0) else {
        writeInt(1)
        writeString(displayItemType!!.name)
      }
      if (callToActionType == null) writeInt(0) else {
        writeInt(1)
        writeString(callToActionType!!.name)
      }
      if (notificationType == null) writeInt(0) else {
        writeInt(1)
        writeString(notificationType!!.name)
      }
      writeString(feedbackCategory)
      writeString(conversationId)
      writeString(supplierId)
      // For example, itemCategory 5 is written as 1, 5, and null as a single 0.
      if (itemCategory == null) writeInt(0) else {
        writeInt(1)
        writeInt(itemCategory!!)
      }
    }
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR = object : Parcelable.Creator<AnalyticsData> {

      // Named arguments are evaluated in the order written, which must equal the write order in
      // writeToParcel. Each with(parcel.readInt()) consumes the presence flag first, and any
      // nonzero flag means a value follows.
      override fun createFromParcel(parcel: Parcel) = AnalyticsData(
        duration = with(parcel.readInt()) {
          when {
            this == 0 -> null
            else -> parcel.readDouble()
          }
        },
        screen = with(parcel.readInt()) {
          when {
            this == 0 -> null
            else -> AnalyticsScreen.valueOf(parcel.readString())
          }
        },
        method = parcel.readString(),
        menu = parcel.readString(),
        refId = parcel.readString(),
        postId = parcel.readString(),
        itemId = parcel.readString(),
        userId = parcel.readString(),
        serviceProviderId = parcel.readString(),
        sourceId = parcel.readString(),
        serviceSource = parcel.readString(),
        companyId = parcel.readString(),
        amenityType = parcel.readString(),
        categories = with(parcel.readInt()) {
          when {
            this == 0 -> null
            else -> {
              val categories = arrayListOf<Int>()
              // The range bound is read once before looping, so the size int is consumed a single
              // time and then exactly that many elements are read.
              for (i in 0 until parcel.readInt()) {
                categories.add(parcel.readInt())
              }
              categories
            }
          }
        },
        displayItemType = with(parcel.readInt()) {
          when {
            this == 0 -> null
            else -> ReferenceType.valueOf(parcel.readString())
          }
        },
        callToActionType = with(parcel.readInt()) {
          when {
            this == 0 -> null
            else -> CallToActionType.valueOf(parcel.readString())
          }
        },
        notificationType = with(parcel.readInt()) {
          when {
            this == 0 -> null
            else -> NotificationType.valueOf(parcel.readString())
          }
        },
        feedbackCategory = parcel.readString(),
        conversationId = parcel.readString(),
        supplierId = parcel.readString(),
        itemCategory = with(parcel.readInt()) {
          when {
            this == 0 -> null
            else -> parcel.readInt()
          }
        }
      )

      // Used by the framework to rebuild arrays of this type, with every slot starting as null.
      override fun newArray(size: Int) = arrayOfNulls<AnalyticsData>(size)
    }
  }
}
