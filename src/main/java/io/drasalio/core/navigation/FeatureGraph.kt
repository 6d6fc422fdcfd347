package io.drasalio.core.navigation

/**
 * A feature's Compose navigation graph: its destinations' routes start with [path], and the nested
 * graph that holds them is registered under [rootPath].
 */
abstract class FeatureGraph {
    abstract val path: String

    val rootPath: String get() = "${path}_root"
}
