/*
 * Subclasses Gson's TypeToken so the full ArrayList<HidVirtualCardInfo> type, element type
 * included, stays readable at runtime despite erasure.
 */
package io.drasalio.core.data.preferences

import com.google.gson.reflect.TypeToken

import io.drasalio.core.domain.model.HidVirtualCardInfo

import java.util.ArrayList

class PreferencesRepositoryImplHidVirtualCardsTypeClosure internal constructor() :
    TypeToken<ArrayList<HidVirtualCardInfo>>()
