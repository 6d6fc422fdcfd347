/*
 * Passes each SharedPreferences change notification on to its storage by calling
 * dispatchSecuredDataChanged with the changed key.
 */
package com.selbevia.origo.api.sds;

import android.content.SharedPreferences;

final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
   /**
    * SharedPreferences keeps registered listeners only weakly, so whoever registers this object
    * must hold a reference to it to keep getting callbacks.
    */
   private final OrigoSecuredDataStorage storage;

   public PreferenceChangeListener(OrigoSecuredDataStorage storage) {
      this.storage = storage;
   }

   @Override
   public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
      this.storage.dispatchSecuredDataChanged(key);
   }
}
