/*
 * Converts ItemType to and from JSON as its integer value, for use as a Gson adapter.
 */
package io.drasalio.app.model.utilities

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import io.drasalio.app.model.enums.ItemType
import java.lang.reflect.Type

class ItemTypeAdapter : JsonSerializer<ItemType>, JsonDeserializer<ItemType> {
    override fun serialize(src: ItemType, type: Type, context: JsonSerializationContext): JsonElement = JsonPrimitive(src.value)

    /**
     * Finds the constant whose value equals the JSON integer; an unknown number, or an element
     * that is not a number, throws instead of returning null.
     */
    override fun deserialize(jsonElement: JsonElement, type: Type, context: JsonDeserializationContext): ItemType =
        ItemType.values().firstOrNull { it.value == jsonElement.asInt }!!
}
