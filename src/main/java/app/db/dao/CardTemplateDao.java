/*
 * Declares a lookup of a StringPair by card id and a saveTemplate call that takes one pair.
 */
package app.db.dao;

import app.model.StringPair;

public interface CardTemplateDao {
  StringPair findTemplate(String cardId);
  void saveTemplate(StringPair mapping);
}
