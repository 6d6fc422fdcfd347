/*
 * Lists the supported access-control systems, each with its string value.
 */
package io.drasalio.shared.feature.acs.domain.model

enum class AcsSystem(val value: String) {
    SECOM("SECOM"),
    FLEXIPASS("FLEXIPASS");
}
