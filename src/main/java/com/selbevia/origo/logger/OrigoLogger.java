/*
 * Lazily creates one OrigoLoggerFactory on the first getLoggerFactory call and returns that same
 * instance on every later call. The private constructor keeps the class from being instantiated.
 */
package com.selbevia.origo.logger;

import com.selbevia.origo.api.logger.OrigoLoggerFactory;

import org.slf4j.ILoggerFactory;

/**
 * Provides the logger factory.
 * @exclude
 */
public class OrigoLogger {
  private static int callState;
  private static int callStep = 1;
  private static ILoggerFactory loggerFactory = null;

  private OrigoLogger() {
  }

  /**
   * Get logger instance.
   *
   * @return logger instance
   */
  public static ILoggerFactory getLoggerFactory() {
    // Each bit expression below reduces to an addition: next is callStep + 9, the second sum is
    // callStep + 57 and result is callStep + 59. On a first call with callStep 1, callState
    // therefore becomes 10, then 58, then 60.
    int zero = 2 % 2;
    int step = OrigoLogger.callStep;
    int xorMask = step ^ 9;
    int carry = -(-((step & 9) << 1));
    int next = (xorMask ^ carry) + ((carry & xorMask) << 1);
    callState = next % 128;
    int nextParity = next % 2;
    if (OrigoLogger.loggerFactory == null) {
      OrigoLogger.loggerFactory = new OrigoLoggerFactory();
      int current = OrigoLogger.callStep;
      int orMask = current | 0x39;
      int shifted = orMask << 1;
      int mask = -(~(current & 0x39) & orMask);
      int sum = (shifted ^ mask) + ((mask & shifted) << 1);
      callState = sum % 128;
      int sumParity = sum % 2;
    }
    ILoggerFactory factory = OrigoLogger.loggerFactory;
    int last = OrigoLogger.callStep;
    int andMask = last & 0x3b;
    int diff = (last | 0x3b) & ~andMask;
    int doubled = andMask << 1;
    int result = ((diff | doubled) << 1) - (diff ^ doubled);
    callState = result % 128;
    int resultParity = result % 2;
    return factory;
  }
}
