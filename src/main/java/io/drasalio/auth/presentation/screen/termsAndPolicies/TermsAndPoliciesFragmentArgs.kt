/*
 * Carries the single showPolicy flag between navigation and the fragment. It reads and writes the
 * flag in a Bundle or a SavedStateHandle under the key "showPolicy". Both readers fall back to
 * false when the key is absent, which matches the constructor default.
 */
package io.drasalio.auth.presentation.screen.termsAndPolicies

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TermsAndPoliciesFragmentArgs(
  val showPolicy: Boolean = false,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("showPolicy", this.showPolicy)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("showPolicy", this.showPolicy)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TermsAndPoliciesFragmentArgs {
      // Bundle unparcelling uses this class's loader.
      bundle.classLoader = TermsAndPoliciesFragmentArgs::class.java.classLoader
      val __showPolicy : Boolean
      if (bundle.containsKey("showPolicy")) {
        __showPolicy = bundle.getBoolean("showPolicy")
      } else {
        __showPolicy = false
      }
      return TermsAndPoliciesFragmentArgs(__showPolicy)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TermsAndPoliciesFragmentArgs {
      val __showPolicy : Boolean?
      if (savedStateHandle.contains("showPolicy")) {
        __showPolicy = savedStateHandle["showPolicy"]
        // A key that is present but stores null is rejected, unlike an absent key, which falls
        // back to false.
        if (__showPolicy == null) {
          throw IllegalArgumentException("Argument \"showPolicy\" of type boolean does not support null values")
        }
      } else {
        __showPolicy = false
      }
      return TermsAndPoliciesFragmentArgs(__showPolicy)
    }
  }
}
