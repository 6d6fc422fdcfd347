/*
 * Defines the contract that newsfeed module interactors implement: content loading, a string
 * template, running and checking actions, and access to item and user module data. Equality uses
 * the concrete class plus item and user module data, while the hash uses the class alone, so equal
 * interactors always share a hash.
 */
package io.drasalio.app.mvvm.newsfeed.modules

import android.os.Parcelable
import androidx.lifecycle.LiveData
import io.drasalio.app.mvvm.newsfeed.jsonmodels.ModuleData
import io.drasalio.app.mvvm.newsfeed.modules.actions.ModuleInteractorAction

abstract class ModuleInteractor : Parcelable {

    abstract fun getContent(itemId: String): LiveData<String>
    abstract fun getContentTemplate(): Int

    abstract fun doAction(action: ModuleInteractorAction): Unit
    abstract fun getItemModuleData(): ModuleData?
    abstract fun getUserModuleData(): ModuleData?

    abstract fun canDoAction(action: ModuleInteractorAction): Boolean


    /**
     * The user-module comparison is combined with the item result, so two interactors with
     * differing item data never count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        var isEqual = false
        other as ModuleInteractor
        // Both item data null counts as a match; if only one is null, isEqual stays false.
        if (getItemModuleData() == null && other.getItemModuleData() == null) isEqual =
            true

        if (getItemModuleData() != null && other.getItemModuleData() != null) {
            isEqual = this.getItemModuleData()!!.equals(other.getItemModuleData())
        }
        // With both user data null the item result stands; if only one side has user data, no user
        // check runs.
        if (getUserModuleData() == null && other.getUserModuleData() == null) isEqual =
            isEqual

        if (getUserModuleData() != null && other.getUserModuleData() != null) {
            isEqual = isEqual && this.getUserModuleData()!!.equals(other.getUserModuleData())
        }

        return isEqual
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
