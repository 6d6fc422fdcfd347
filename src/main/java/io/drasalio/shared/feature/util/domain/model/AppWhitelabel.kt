package io.drasalio.shared.feature.util.domain.model

/**
 * The white-label brands the app is built for; [inBuildConfig] is the brand's name in the build
 * configuration and in the User-Agent.
 */
enum class AppWhitelabel(val inBuildConfig: String) {
    Drasalio("drasalio"),
    Liv("liv"),
    ToBeAt("tobeat"),
    Juli("juli"),
    CertLife("certlife"),
    Ark("ark"),
}
