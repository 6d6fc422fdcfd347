/*
 * Carries four texts and five numbers as public fields with getters, and is the record that
 * EngineApi.insertAccessLevel takes.
 */
package app.engine.model;

public class SessionInfo2 {

    public SessionInfo2() {
    }

    /**
     * Argument order differs from field order: the first two go to key and label, the third and
     * fourth to startTime and endTime, the fifth to count, the sixth and seventh to hint and path,
     * and the last two to size and offset.
     */
    public SessionInfo2(String conversationId, String title, long conversationType, long updateTime, long unreadCount, String draft, String backup, long version, long readTs) {
        this.key = conversationId;
        this.label = title;
        this.count = unreadCount;
        this.hint = draft;
        this.startTime = conversationType;
        this.endTime = updateTime;
        this.path = backup;
        this.size = version;
        this.offset = readTs;
    }

    public String key;
    public String label;
    public String hint;
    public String path;
    public long startTime;
    public long endTime;
    public long count;
    public long size;
    public long offset;

    public String getPath() {
        return path;
    }

    public long getOffset() {
        return offset;
    }

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getCount() {
        return count;
    }

    public String getHint() {
        return hint;
    }

    public long getSize() {
        return size;
    }

    public long getEndTime() {
        return endTime;
    }
}
