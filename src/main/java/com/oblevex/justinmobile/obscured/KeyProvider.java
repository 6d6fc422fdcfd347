package com.oblevex.justinmobile.obscured;

import android.util.Pair;

import com.oblevex.justinmobile.sdk.model.MobileKey;

/**
 * Interface to provide a piece of software with a MobileKey.
 */

public interface KeyProvider {
	MobileKey getMobileKey();
	/**
	 * The Boolean travels with the key found for the given id.
	 */
	Pair<MobileKey, Boolean> findKey(String mobileKeyId);
}
