/*
 * Holds the permission request code that the access screen uses.
 */
@file:JvmName("AccessSystemFragmentKt")

package io.drasalio.app.mvvm.access.view

const val REQUEST_PERMISSION = 10
