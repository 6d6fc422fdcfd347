/*
 * Two public longs, used and total, both 0 until assigned; EngineApi.getAccessLevelPeriod returns
 * one.
 */
package app.engine.model;

public class UsageStats {
  public long used;
  public long total;
}
