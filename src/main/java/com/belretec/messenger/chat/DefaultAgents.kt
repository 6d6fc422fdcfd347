/*
 * Groups exactly three default agent entries as immutable value data.
 */
package com.belretec.messenger.chat

data class DefaultAgents(val firstAgentInfo: DefaultAgent, val secondAgentInfo: DefaultAgent, val thirdAgentInfo: DefaultAgent)
