/*
 * Three distinct integer constants, named for Bluetooth, foreground location and background
 * location.
 */
package io.drasalio.app.mvvm.access.model

const val RC_BLUETOOTH = 1235
const val RC_LOCATION = 2389
const val RC_LOCATION_BACKGROUND = 2123
