/*
 * SLF4J ILoggerFactory that keeps one Slf4jLoggerAdapter per name in a HashMap, so repeated
 * getLogger calls with the same name return the same instance.
 */
package com.selbevia.origo.api.logger;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

public final class OrigoLoggerFactory implements ILoggerFactory {

    private final Map<String, Slf4jLoggerAdapter> loggers = new HashMap<>();

    @Override
    public final Logger getLogger(String name) {
        Logger logger;
        // HashMap is not thread-safe, so the check, insert and read happen under the map's lock.
        // Without it, two threads could create two adapters for one name.
        synchronized (loggers) {
            if (!loggers.containsKey(name)) {
                loggers.put(name, new Slf4jLoggerAdapter(name));
            }
            logger = loggers.get(name);
        }
        return logger;
    }
}
