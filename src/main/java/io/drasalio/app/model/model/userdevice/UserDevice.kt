/*
 * Mutable device record mapped by Gson, holding platform, language and two notification tokens;
 * the constructor has no id parameter, so id starts null until assigned.
 */
package io.drasalio.app.model.model.userdevice

import com.google.gson.annotations.SerializedName

class UserDevice(
    var platform: Int,
    var name: String?,
    @field:SerializedName("notification_token") var notificationToken: String,
    var language: String,
    @field:SerializedName("firebase_notification_token") var firebaseNotificationToken: String
) {

    var id: String? = null

    /**
     * Leaves id out of the text; a null name prints as null.
     */
    override fun toString(): String {
        return "UserDevice{" +
            "platform=" + platform +
            ", name='" + name + '\'' +
            ", notificationToken='" + notificationToken + '\'' +
            ", language='" + language + '\'' +
            ", firebaseNotificationToken='" + firebaseNotificationToken + '\'' +
            '}'
    }
}
