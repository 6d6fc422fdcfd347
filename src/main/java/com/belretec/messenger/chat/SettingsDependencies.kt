/*
 * View model holding the logo provider and deferred navigator for settings.
 */
package com.belretec.messenger.chat

class SettingsDependencies(val settingsComponent: BrandLogoProvider, val navigationRouter: DeferredNavigator) : BaseViewModel2()
