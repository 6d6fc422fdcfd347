package access.db.dao;

import app.engine.model.Attachment;
import app.engine.model.Checkpoint;
import app.engine.model.Flag;
import app.engine.model.Label;
import app.engine.model.Link;
import app.engine.model.ProfileRecord;
import app.engine.model.SessionInfo2;
import app.engine.model.SyncEntry;
import app.engine.model.ThemeRecord;
import app.engine.model.TitledIds;
import app.engine.model.TokenRecord;
import app.engine.model.UsageStats;

import java.util.ArrayList;

/**
 * Storage operations for the engine's records, grouped by the record type each save method takes.
 * Which rows a key or name selects, and what comes back when nothing matches, is left to the
 * implementation.
 */
public interface EngineApi {

    long getIdForIndex(String title, int index);
    long getIdForName(String title, String summary);
    long getIdForKey(String title, String summary, String space);
    /**
     * Returns a long, which the shown signature leaves to the implementation to define as an id or
     * a row count.
     */
    long insertEntry(String tagName , String userId, String tagId, String the);
    SyncEntry findSyncEntry(String title, long summary);
    String getValue(String tagName);
    void removeById(long id);
    void saveSession(SessionInfo2 record);
    void saveProfile(ProfileRecord record);
    void saveTheme(ThemeRecord sp);
    void saveToken(TokenRecord record);
    void saveSyncEntry(SyncEntry entry);
    void saveCheckpoint(Checkpoint record);
    /**
     * The array methods take a batch in one call; how an empty array or a null element is handled
     * is up to the implementation.
     */
    void saveAttachments(Attachment[] sp);
    void saveTitledIds(TitledIds[] sp);
    void saveLinks(Link[] link);
    void saveLabels(Label[] sp);
    void saveFlags(Flag[] sp);
    String lookupName(String ridVal, String tagName);
    void removeByName(String tagName);
    long countByKeys(String tagName, String spaceTag);
    void clearByKey(String userId);
    long getTimestamp(String tagName, String spaceTag);
    void removeByKey(String userId);
    String[] listNames(String userId);
    String[] listNamesForKey(String tagName, String the);
    String[] listKeys(String userId);
    String[] listKeysFor(String tagName, String the);
    /**
     * Returns a raw list, so callers must cast its elements.
     */
    ArrayList queryRecords(String userId, String the);
    void purgeRecords(String userId);
    String readSetting(String ridVal, String tagName);
    void resetSetting(String userId);
    void flushCache(String userId);
    void closeSession(String userId);
    long getVersion(String userId);
    long getCount(String userId);
    long[] getIds(String userId);
    long getSize(String ridVal);
    void dropTable(String userId);
    long getLastModified(String userId);
    String[] listTags(String ridVal);
    void renameItem(String userId);
    UsageStats getStats(String userId);
    void touchItem(String userId);
}
