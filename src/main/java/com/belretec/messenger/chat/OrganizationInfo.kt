/*
 * Groups default agents, greeting messages and theme colors; the public secondary constructor sets
 * the private organization name to a fixed string.
 */
package com.belretec.messenger.chat

data class OrganizationInfo private constructor(
    private val defaultOrganizationName: String,
    val defaultAgents:DefaultAgents,
    val greetingMessages: GreetingMessages,
    val theme:ThemeColors
    ){
    constructor(
        defaultAgents: DefaultAgents,
        greetingMessages: GreetingMessages,
        theme: ThemeColors
    ) : this("Northwind", defaultAgents, greetingMessages, theme)
}
