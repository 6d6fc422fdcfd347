/*
 * Builds one analytics event record and moves it through a Parcel. The companion's create stamps
 * the current time, fixed schema version "2" and platform "android", and reads the user, device
 * and building ids from Preferences, the language from LocaleManager and version info from the
 * package manager. User and device ids are sha1-hashed when present. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, with a 0/1 flag ahead of the optional
 * data.
 */
package io.drasalio.app.model.model.analytics

import android.os.Parcel
import android.os.Parcelable
import io.drasalio.app.model.App
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.utilities.LocaleManager
import io.drasalio.app.model.utilities.Preferences
import io.drasalio.app.model.utilities.sha1
import java.util.Date

data class AnalyticsRecord (
        var version: String,
        var eventId: AnalyticsEvent,
        var dateTime: Date,
        var userId: String?,
        var buildingId: String?,
        var deviceId: String?,
        var platform: String,
        var language: String,
        var appVersion: String,
        var storeVersion: String,
        var data: AnalyticsData?) : Parcelable {

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.version)
        // The event is stored by enum name, so valueOf on read throws if that name is not an
        // AnalyticsEvent constant.
        out.writeString(this.eventId.name)
        out.writeSerializable(dateTime)
        out.writeString(this.userId)
        out.writeString(this.buildingId)
        out.writeString(this.deviceId)
        out.writeString(this.platform)
        out.writeString(this.language)
        out.writeString(this.appVersion)
        out.writeString(this.storeVersion)
        // Writes 0 for no data, or 1 followed by the data's own parcel form; createFromParcel
        // checks the same flag before reading it.
        this.data.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }

    }

    companion object {

        fun create(event: AnalyticsEvent, data: AnalyticsData?): AnalyticsRecord {
            // A missing id stays null rather than being hashed.
            val userId = loggedUserIdHash()
            val deviceId = deviceIdHash()
            val dateTime = Date()
            val buildingId = Preferences.currentBuildingId
            val language = LocaleManager.appLocale.language
            val appVersion = versionCode()
            val storeVersion = versionName()
            return AnalyticsRecord(
                    "2",
                    event,
                    dateTime,
                    userId,
                    buildingId,
                    deviceId,
                    "android",
                    language,
                    appVersion,
                    storeVersion,
                    data
            )
        }

        private fun loggedUserIdHash(): String? {
            val userId = Preferences.loggedUserId
            return if (userId == null) null else userId.sha1()
        }

        private fun deviceIdHash(): String? {
            val deviceId = Preferences.deviceId
            return if (deviceId == null) null else deviceId.sha1()
        }

        @Suppress("DEPRECATION")
        private fun versionCode(): String {
            // If the package manager or package info is null, the safe call gives null and
            // toString returns the text "null", not an empty string.
            return App.context.packageManager
                    ?.getPackageInfo(App.context.packageName, 0)?.versionCode.toString()
        }

        @Suppress("DEPRECATION")
        private fun versionName(): String {
            return App.context.packageManager
                    ?.getPackageInfo(App.context.packageName, 0)?.versionName.toString()
        }

        /**
         * Reads the fields back in exactly the order writeToParcel wrote them; the non-null fields
         * use !!, which throws if a null string arrives there.
         */
        @JvmField val CREATOR: Parcelable.Creator<AnalyticsRecord> = object : Parcelable.Creator<AnalyticsRecord> {
            override fun createFromParcel(parcel: Parcel): AnalyticsRecord {
                return AnalyticsRecord(
                        parcel.readString()!!,
                        AnalyticsEvent.valueOf(parcel.readString()!!),
                        parcel.readSerializable() as Date,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else AnalyticsData.CREATOR.createFromParcel(parcel))
            }
            // Returns an array of the given size with every slot null.
            override fun newArray(size: Int): Array<AnalyticsRecord?> { return arrayOfNulls(size) }
        }
    }

}
