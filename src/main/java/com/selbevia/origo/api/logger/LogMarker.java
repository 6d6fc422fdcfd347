/*
 * Empty interface with no members. Implementing it adds no behavior.
 */
package com.selbevia.origo.api.logger;

public interface LogMarker {
}
