/*
 * Top-level string constants, each with a distinct value, so code can tell them apart by plain
 * string equality; JvmName makes Java callers reach them as static fields of DialogViewItemKt.
 */
@file:JvmName("DialogViewItemKt")

package io.drasalio.core.presentation.dialog

const val DISMISS = "dismiss"
const val RETRY_MFA = "retryMfa"
/**
 * The value is not the constant's name in camel case; anything stored or compared as raw text must
 * use this exact string.
 */
const val CHANGE_LOGIN_METHOD = "loginMethodChange"

const val LOCATION_PERMISSION_REQUEST = "locationPermission"
const val BACKGROUND_LOCATION_PERMISSION_DISCLOSURE = "backgroundLocationPermissionDisclosure"
const val WRITE_PERMISSION_REQUEST = "writePermission"

const val BLUETOOTH_PERMISSION_REQUEST = "bluetoothConnectPermission"
const val MANAGE_FILES_REQUEST = "manageFilesPermission"
const val CHANGE_ICON_AND_THEME ="changeIconAndTheme"
const val ICON_AND_THEME_CHANGED ="iconAndThemeChanged"
const val INVITATION_REQUIRED = "invitationRequired"
const val CONFIRM_REGISTRATION = "confirmRegistration"
const val RESEND_CONFIRMATION = "resendConfirmation"
const val EDIT_COMMENT = "editComment"
const val HIDE_FROM_GROUP = "hideFromGroup"
const val HID_LOGOUT = "hidLogout"
const val HID_GO_BACK_TO_ACS = "hidGoBackToAcs"

const val GO_TO_PARAKEY_APP = "goToParakeyApp"
const val GO_TO_ACCESSY_APP = "goToAccessyApp"
const val GO_TO_GOOGLE_STORE = "goToGooglePlayStore"

const val CHANGE_ICON_AND_THEME_ON_LOGIN = "changeIconAndThemeOnLogin"
