/*
 * Types of object a Reference can point to, mapped by Gson from the listed snake_case strings.
 */
package io.drasalio.app.view.displayitems.domain

import com.google.gson.annotations.SerializedName

enum class ReferenceType {
  @SerializedName("service_provider")
  SERVICE_PROVIDER,

  @SerializedName("product")
  PRODUCT,

  @SerializedName("item")
  ITEM,

  @SerializedName("perk")
  PERK,

  @SerializedName("amenity")
  AMENITY,

  @SerializedName("zomato_restaurant")
  ZOMATO_RESTAURANT
}
