/*
 * Converts the sign-up screen's one integer navigation argument, isPhoneNumberRequired, to and
 * from a Bundle or a SavedStateHandle, using the same key string in all four conversions. Both
 * readers fall back to 0 when the key is absent, which matches the constructor default.
 */
package io.drasalio.auth.presentation.screen.signUp

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class SignUpFragmentArgs(
  public val isPhoneNumberRequired: Int = 0,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("isPhoneNumberRequired", this.isPhoneNumberRequired)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["isPhoneNumberRequired"] = this.isPhoneNumberRequired
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SignUpFragmentArgs {
      bundle.classLoader = SignUpFragmentArgs::class.java.classLoader
      val isPhoneNumberRequired : Int
      // The explicit presence check keeps the fallback visibly equal to the constructor default of
      // 0.
      if (bundle.containsKey("isPhoneNumberRequired")) {
        isPhoneNumberRequired = bundle.getInt("isPhoneNumberRequired")
      } else {
        isPhoneNumberRequired = 0
      }
      return SignUpFragmentArgs(isPhoneNumberRequired)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignUpFragmentArgs {
      val isPhoneNumberRequired : Int?
      if (savedStateHandle.contains("isPhoneNumberRequired")) {
        isPhoneNumberRequired = savedStateHandle["isPhoneNumberRequired"]
        // A key that is present with a null value is rejected rather than defaulted, because the
        // field is a non-null Int.
        if (isPhoneNumberRequired == null) {
          throw IllegalArgumentException("Argument \"isPhoneNumberRequired\" of type integer does not support null values")
        }
      } else {
        isPhoneNumberRequired = 0
      }
      return SignUpFragmentArgs(isPhoneNumberRequired)
    }
  }
}
