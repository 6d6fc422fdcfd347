/*
 * Collects a profile's names and optional photo; email and password default to String.EMPTY.
 */
package io.drasalio.core.domain.model

import android.net.Uri
import io.drasalio.core.extensions.EMPTY

data class ProfileDraft(
  val firstName: String,
  val lastName: String,
  val photoUri: Uri?,
  val email: String = String.EMPTY,
  val password: String = String.EMPTY,
)
