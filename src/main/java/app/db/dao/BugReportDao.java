/*
 * Declares insert, update, delete, an existence check and a load for a report row keyed by an int
 * type and a site id.
 */
package app.db.dao;

import app.model.DeviceRecord;

import java.util.HashMap;

public interface BugReportDao {
    void deleteByKey(int type, String siteId);
    void updateReport(DeviceRecord reportInfo);
    void insertReport(DeviceRecord reportInfo);
    boolean hasReport(int type, String siteId);
    HashMap loadReport(int type, String siteId);
}
