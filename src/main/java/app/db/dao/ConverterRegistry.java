package app.db.dao;

import java.util.Collections;
import java.util.List;

/**
 * Type converters that ConverterProvider needs: none.
 */
public final class ConverterRegistry {
  private ConverterRegistry() {
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
