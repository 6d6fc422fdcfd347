/*
 * Posts the front-page default agents to the live data, which postValue allows from any thread.
 */
package com.belretec.messenger.chat

suspend fun ChatSearchViewModel.postDefaultAgents() {
    val frontPageConfig = (settingsRepository as SettingsRepositoryImpl2).frontpageConfig
    defaultAgentsLiveData.postValue(frontPageConfig.defaultAgents)
}
