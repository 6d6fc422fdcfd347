/*
 * Plain holder for one access log row: start and end times, a data map, a count and a duration.
 * Values are read through getters, and only the end time and the data can be changed afterwards.
 */
package app.model;

import java.util.HashMap;

public class LogEntry {

    public long startTime;

    public HashMap data;
    public long count;

    public long endTime;

    public long duration;

    public LogEntry() {}

    /**
     * Arguments map by position: countTime goes to startTime, identNo to count and read_count to
     * duration.
     */
    public LogEntry(long countTime, HashMap value, long identNo, long endTime, long read_count) {
        this.startTime = countTime;
        this.data = value;
        this.count = identNo;
        this.endTime = endTime;
        this.duration = read_count;
    }

    public long getCount() {
        return count;
    }

    public void setEndTime(long time) {
        this.endTime = time;
    }

    public void setData(HashMap value) {
        this.data = value;
    }

    public long getStartTime() {
        return startTime;
    }

    public HashMap getData() {
        return data;
    }

    public long getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }
}
