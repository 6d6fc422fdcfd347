/*
 * Platform codes, iOS 0 and Android 1. They are held as var properties, so they are read at run
 * time and can be reassigned.
 */
package io.drasalio.app.model.enums

object UserDevicePlatform {
    var IOS = 0
    var ANDROID = 1
}
