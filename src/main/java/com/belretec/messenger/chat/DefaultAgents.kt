package com.belretec.messenger.chat

/**
 * Holds exactly three default agents; every slot must be filled.
 */
data class DefaultAgentsOfOrganization(val firstAgentInfo: DefaultAgent, val secondAgentInfo: DefaultAgent, val thirdAgentInfo: DefaultAgent)
