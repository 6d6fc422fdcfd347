/*
 * Holds one nullable access code, written to JSON under the key access_code.
 */
package io.drasalio.app.model.requests

import com.google.gson.annotations.SerializedName

class BuildingJoinRequest(@SerializedName("access_code") var accessCode: String?)
