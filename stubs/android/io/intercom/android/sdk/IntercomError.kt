// Stand-in for the Intercom SDK's error (see Intercom.kt).
package io.intercom.android.sdk

class IntercomError(val errorMessage: String)
