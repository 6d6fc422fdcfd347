/*
 * A final NaoServiceManager subclass that adds no members or behavior.
 */
package com.selbevia.origo.ip;

import com.polestar.naosdk.managers.NaoServiceManager;

public final class OrigoNaoService extends NaoServiceManager {
}
