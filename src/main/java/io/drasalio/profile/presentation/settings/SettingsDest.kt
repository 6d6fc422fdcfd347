/*
 * Groups the string route keys of the settings screens, visible only within this file.
 */
package io.drasalio.profile.presentation.settings

private data object SettingsDest {
    const val home = "home"
    const val chooseEnv = "choose_env"
    const val security = "security"
    const val legal = "legal"
}
