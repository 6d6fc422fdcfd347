package io.drasalio.core.navigation

import androidx.navigation.NamedNavArgument

/**
 * A screen of a [FeatureGraph]. Its route is the feature's path and [routeDefinition], then each
 * argument: a required one as a path segment, an optional or nullable one as a query parameter.
 * Calling the destination with the argument values (in the order of [arguments]) gives the route
 * to navigate to.
 */
abstract class Destination(val parentFeature: FeatureGraph) {
    abstract val routeDefinition: String

    open val arguments: List<NamedNavArgument> = emptyList()

    private fun NamedNavArgument.isOptional() = argument.isDefaultValuePresent || argument.isNullable

    val route: String
        get() = build { "{${it.name}}" }

    operator fun invoke(vararg values: Any?): String {
        val byName = arguments.map { it.name }.zip(values.toList()).toMap()
        return build { byName[it.name]?.toString() }
    }

    private fun build(value: (NamedNavArgument) -> String?): String {
        val required = arguments.filterNot { it.isOptional() }.joinToString("") { "/${value(it)}" }
        val optional = arguments.filter { it.isOptional() }
            .mapNotNull { arg -> value(arg)?.let { "${arg.name}=$it" } }
            .joinToString("&")
        return "${parentFeature.path}/$routeDefinition$required" + if (optional.isEmpty()) "" else "?$optional"
    }
}
