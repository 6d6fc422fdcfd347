/*
 * Declares the storage operations for access levels, schedules, holidays, daylight-saving entries,
 * devices, floors and card data as one contract. Lookups take string keys and return single
 * values, id arrays or model objects; inserts take one model object or an array of them; deletes
 * are keyed by a string, or by a long id in one case. Several checks return a long instead of a
 * boolean, so the caller decides how to read the number.
 */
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

public interface EngineApi {

    long isAlwaysAccessible(String title, int index);
    long isHolidayDate(String title, String summary);
    long isInHolidayTime(String title, String summary, String space);
    long isAccessibleTime(String tagName , String userId, String tagId, String the);
    SyncEntry getDstTime(String title, long summary);
    String getTimeZoneOfDevice(String tagName);
    /**
     * The only delete keyed by a numeric id; the other deletes take a string.
     */
    void deleteAccessScheduleTimes(long id);
    void insertAccessLevel(SessionInfo2 record);
    void insertAccessSchedule(ProfileRecord record);
    void insertCardData(ThemeRecord sp);
    void insertDst(TokenRecord record);
    void insertDstTime(SyncEntry entry);
    void insertHoliday(Checkpoint record);
    /**
     * The array forms take a batch of rows in one call, unlike the single-object inserts above.
     */
    void insertAccessDevices(Attachment[] sp);
    void insertAccessFloors(TitledIds[] sp);
    void insertAccessScheduleTimes(Link[] link);
    void insertHolidayTimes(Label[] sp);
    void insertHolidayDates(Flag[] sp);
    String getDstId(String ridVal, String tagName);
    void deleteAccessLevel(String tagName);
    long getDstOffset(String tagName, String spaceTag);
    void deleteAccessSchedules(String userId);
    long hasDeviceAccess(String tagName, String spaceTag);
    void deleteAccessDevices(String userId);
    String[] getAccessLevelIdsBySite(String userId);
    String[] getDeviceAccessLevelIds(String tagName, String the);
    String[] getDstIds(String userId);
    String[] getAccessLevelIds(String tagName, String the);
    /**
     * Returns a raw ArrayList, so the element type is unchecked and callers must cast each
     * element.
     */
    ArrayList getAccessTimes(String userId, String the);
    void deleteAccessFloors(String userId);
    String getDeviceTimeZone(String ridVal, String tagName);
    void deleteDstTimes(String userId);
    void deleteDst(String userId);
    void deleteHoliday(String userId);
    long getAccessScheduleId(String userId);
    long holidayExists(String userId);
    long[] getAccessScheduleIds(String userId);
    /**
     * Unlike the void deletes, this and deleteDstTimeRows hand a long back to the caller.
     */
    long deleteAccessLevelRows(String ridVal);
    void deleteHolidayAccessTimes(String userId);
    long deleteDstTimeRows(String userId);
    String[] getHolidayIds(String ridVal);
    void deleteHolidayTimes(String userId);
    UsageStats getAccessLevelPeriod(String userId);
    void deleteCardData(String userId);
}
