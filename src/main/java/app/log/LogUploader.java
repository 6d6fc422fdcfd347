package app.log;

import app.card2.DataUtil;
import app.card2.DateTimeUtil;
import app.network.api.ApiClient;
import app.network.api.ServiceManager;
import app.storage.PreferenceStore;
import app.storage.ServerEnv;
import app.store.LogStore;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrevo.android.libsupremaac.AcLogStatusListener;
import com.belrevo.android.libsupremaac.SupremaAc;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;

public abstract class LogUploader {
    public Boolean enabled = false;
    public Handler handler = new Handler(Looper.getMainLooper());
    public LogStore queue = null;
    public String pendingLog = "";
    public AcLogStatusListener statusListener = null;

    /**
     * Every instance asks for the upload URLs as soon as it is built. The response fills
     * pendingLog through handleRecord.
     */
    public LogUploader() {
        fetchUrls();
    }

    /**
     * A new id is the stored log count plus one; for example, 5 stored logs give id 6. When
     * disabled, nothing is inserted and the current count is returned.
     */
    public int addLog() {
        int currentId = this.queue.countLogs();
        if (!this.enabled.booleanValue()) {
            return currentId;
        }
        int newId = currentId + 1;
        HashMap map = new HashMap();
        map.put("logId", newId + "");
        this.queue.insertLog(newId, map, currentTime());
        // Stores the latest id so it can be read back later.
        PreferenceStore.getInstance().setLastAcLogId(newId);
        AcLogStatusListener acLogStatusListener = this.statusListener;
        if (acLogStatusListener != null) {
            acLogStatusListener.onResult(true);
        }
        return newId;
    }

    /**
     * Status 1 marks a log as accepted and 2 as failed; see handleResult.
     */
    public void updateStatus(int logId, long status) {
        if (!this.enabled.booleanValue()) {
            return;
        }
        this.queue.closeLog(logId, status);
    }

    public void insertLog(int logId, HashMap map) {
        if (!this.enabled.booleanValue()) {
            return;
        }
        this.queue.setLogData(logId, map);
    }

    public abstract void flush();

    public void setQueue(LogStore dbHelper) {
        this.queue = dbHelper;
        // The task is only created here; nothing schedules or runs it.
        new UploadTask(this, dbHelper) {
            @Override
            public void run() {
                LogStore store = this.queue;
                if (store == null) {
                    return;
                }
                HashMap[] logs = store.loadLogs();
                int size = logs.length;
                if (logs.length > 0) {
                    LogUploader uploader = this.owner;
                    if (uploader != null) {
                        uploader.flush();
                    }
                }
            }
        };
    }

    public void setStatusListener(AcLogStatusListener listener) {
        this.statusListener = listener;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setPendingLog(String pendingLog) {
        this.pendingLog = pendingLog;
    }

    /**
     * The server returns string ids under success, duplicated and failed. Both success and
     * duplicated count as delivered (status 1), and the set drops ids that appear in both lists.
     * Failed ids get status 2.
     */
    public final void handleResult(HashMap map) {
        try {
            ArrayList okayLogList = (ArrayList) map.get("success");
            ArrayList dupLogList = (ArrayList) map.get("duplicated");
            ArrayList failLogList = (ArrayList) map.get("failed");
            if ((okayLogList != null && !okayLogList.isEmpty()) || (dupLogList != null && !dupLogList.isEmpty())) {
                LinkedHashSet updateState = new LinkedHashSet(okayLogList != null ? okayLogList : new ArrayList());
                if (dupLogList != null && !dupLogList.isEmpty()) {
                    updateState.addAll(dupLogList);
                }
                ArrayList okay = new ArrayList(updateState);
                Iterator it = okay.iterator();
                while (it.hasNext()) {
                    updateStatus(Integer.parseInt((String) it.next()), 1);
                }
            }
            if (failLogList != null && !failLogList.isEmpty()) {
                Iterator failedIterator = failLogList.iterator();
                while (failedIterator.hasNext()) {
                    updateStatus(Integer.parseInt((String) failedIterator.next()), 2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener gets true while stored logs are still waiting and false once none remain.
        HashMap[] records = getPendingLogs();
        if (records != null && records.length > 0) {
            if (this.statusListener != null) {
                this.statusListener.onResult(true);
            }
        } else if (this.statusListener != null) {
            this.statusListener.onResult(false);
        }
    }

    /**
     * "record" holds a JSON object of string values. Its "eventlog" entry becomes the upload URL,
     * and the upload is tried again with it.
     */
    public final void handleRecord(HashMap map) {
        try {
            String record = (String) map.get("record");
            HashMap data = (HashMap) new Gson().fromJson(record, new TypeToken<HashMap<String, String>>() {
            }.getType());
            // An empty or unparsable record, or one without an eventlog entry, leaves pendingLog as it was and sends nothing.
            if (data == null || data.isEmpty() || data.get("eventlog") == null || ((String) data.get("eventlog")).isEmpty()) {
                return;
            }
            this.pendingLog = (String) data.get("eventlog");
            sendPending();
        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        }
    }

    /**
     * Posts the logs to pendingLog using the current session access token.
     */
    public final void uploadLogs(HashMap map) {
        String token = SupremaAc.getInstance().getUserInfo().getStatus().getAuthToken();
        HashMap headers = new HashMap();
        headers.put("Authorization", " Bearer " + token);
        ApiClient.getInstance().postForm(this.pendingLog, headers, map, new ApiClient.ResponseListener() {
            @Override
            public void onTextResponse(Object tag, String html) {
                HashMap data;
                ObjectMapper mapper = new ObjectMapper();
                try {
                    data = (HashMap) mapper.readValue(html, HashMap.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A body that is not valid JSON reaches handleResult as null, and handleResult
                    // still reports the pending state.
                    data = null;
                }
                LogUploader.this.handleResult(data);
            }

            @Override
            public void onRecordResponse(Object tag, HashMap<String, Object> map) {
                LogUploader.this.handleResult(map);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Log times come from server-adjusted time, not the device clock.
     */
    public final long currentTime() {
        return DateTimeUtil.getInstance().getServerTimeMillis();
    }

    public final void fetchUrls() {
        HashMap<String, String> params = new HashMap<>();
        String endpoint = "https://" + ServerEnv.buildApiHost() + ".vendor.example/v1/urls";
        ApiClient.getInstance().get(endpoint, params, new ApiClient.ResponseListener() {
            @Override
            public void onTextResponse(Object tag, String html) {
            }

            @Override
            public void onRecordResponse(Object tag, HashMap<String, Object> map) {
                LogUploader.this.handleRecord(map);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Clears everything queued on the main handler first. With no upload URL yet, it only fetches
     * the URLs, and the send resumes from handleRecord. Otherwise the upload goes out only after
     * the token refresh returns code 0.
     */
    public void sendPending() {
        if (!this.enabled.booleanValue()) {
            return;
        }
        this.handler.removeCallbacksAndMessages(null);
        HashMap[] logs = getPendingLogs();
        if (logs != null && logs.length > 0) {
            String str = this.pendingLog;
            if (str == null || str.isEmpty()) {
                fetchUrls();
            } else {
                ServiceManager.getInstance().refreshUserToken(new ServiceManager.TokenCallback() {
                    @Override
                    public void onToken(int code, String token) {
                        if (code == 0) {
                            HashMap formFields = new HashMap();
                            formFields.put("logs", DataUtil.toJsonArray(logs));
                            LogUploader.this.uploadLogs(formFields);
                        }
                    }
                });
            }
        } else if (this.statusListener != null) {
            this.statusListener.onResult(false);
        }
    }

    /**
     * Returns null if reading the store throws. Callers treat null the same as no pending logs.
     */
    public HashMap[] getPendingLogs() {
        try {
            return this.queue.loadLogs();
        } catch (Exception e) {
            return null;
        }
    }
}
