package io.drasalio.app.mvvm.newsfeed.viewitems

import android.os.Parcelable
import io.drasalio.app.mvvm.newsfeed.jsonmodels.Data
import io.drasalio.app.mvvm.newsfeed.modules.ModuleInteractor
import kotlinx.parcelize.Parcelize

/**
 * специально создан класс для отрисовки компонент фида
 * не содержит вью моделей для компонент, тк они формируются при помощи фабрики
 */
@Parcelize
class ComponentViewItem(
    val data: Data, val type: String,
    val moduleInteractorHashMap: HashMap<String, ModuleInteractor>?, val itemId: String
) : Parcelable {

    // moduleInteractorHashMap is left out of equality on purpose
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match keeps equality symmetric if a subclass appears.
        if (javaClass != other?.javaClass) return false

        other as ComponentViewItem

        // Only data, type and itemId take part, so two items differ only when one of these
        // differs.
        if (data != other.data) return false
        if (type != other.type) return false
        if (itemId != other.itemId) return false

        return true
    }

    /**
     * This hashes the same three fields as equals, so items that are equal always share a hash
     * code.
     */
    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + itemId.hashCode()
        return result
    }

}
