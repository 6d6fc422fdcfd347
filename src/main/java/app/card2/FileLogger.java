/*
 * Appends developer log lines to daily CSV files on external storage, one timestamped line per
 * call. logTimed and logStamped build a "seconds,tag,msg" line and pass it to writeLogFile, but
 * only when ServerEnv.isDevBuild is set; logSilent and logQuiet write nothing. writeDailyLog
 * writes on its own into the app's external files directory and adds the time and versionCode to
 * each line. Every write swallows its exceptions, so callers never see a failure.
 */
package app.card2;

import android.content.Context;
import android.os.Environment;

import app.storage.ServerEnv;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileLogger {
    public static void logSilent(String tag, String msg) {
        if (ServerEnv.isDevBuild) {
        }
    }

    public static void logQuiet(String tag, String msg) {
    }

    public static void logTimed(String tag, String msg) {
        if (ServerEnv.isDevBuild) {
            writeLogFile("_log", ((int) (System.currentTimeMillis()/1000)) + "," +tag + "," + msg);
        }
    }

    public static void logStamped(String tag, String msg) {
        if (ServerEnv.isDevBuild) {
            writeLogFile("_log", ((int) (System.currentTimeMillis()/1000)) + "," +tag + "," + msg);
        }
    }

    /**
     * Appends a timestamped line to a daily csv file in the AirfobLog directory of external storage.
     */
    public static void writeLogFile(String filesuffix, String message) {
        try {
            // The date in yyyyMMdd names the file, so each day starts a new CSV; with suffix
            // "_log" the name is yyyyMMdd_log.csv.
            String time = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
            File dir = Environment.getExternalStorageDirectory();
            File log = new File(dir + "/AirfobLog/");
            // mkdirs also returns false when the folder already exists, so its result is not
            // checked; a folder that cannot be made makes FileWriter throw, and the catch drops
            // it.
            log.mkdirs();
            String name=time + filesuffix + ".csv";
            File file = new File(log, name);
            // true opens the file in append mode, so later calls on the same day add lines instead
            // of overwriting.
            FileWriter fileWriter = new FileWriter(file.getAbsolutePath(), true);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            try {
                bufferedWriter.append(new Timestamp(System.currentTimeMillis()) + ", " + message );
                bufferedWriter.newLine();
            } finally {
                // Closing in finally flushes the buffered line and frees the handle even when
                // append throws.
                bufferedWriter.close();
            }
        } catch (Exception e) {
            String err2 = e.getMessage();
        }
    }

    public static void writeDailyLog(Context context, String tag, String message)
    {
        if (ServerEnv.isDevBuild) {
            try {
                // kk is the 1–24 hour field, so midnight prints as 24.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk : mm");
                String nowstring = sdf.format(new Date());

                String versionName = "";
                int versionCode = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionCode;
                versionName = versionCode + "";

                nowstring = nowstring + "," + versionName + "," + tag + "," + message;

                String datetime = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
                // getExternalFilesDir can return null when storage is unavailable; getPath then
                // throws and the catch ends the write.
                File directory = context.getExternalFilesDir(null);

                String externalStorageDir = directory.getPath();
                File log = new File(externalStorageDir + "/AirfobLog/");
                log.mkdirs();
                String fileName= datetime + "_log" +".csv";
                File file = new File(log, fileName );
                FileWriter fileWriter = new FileWriter(file.getAbsolutePath(), true);
                BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
                try {
                    // Gives lines shaped as "<Timestamp>, yyyy-MM-dd kk :
                    // mm,versionCode,tag,message".
                    bufferedWriter.append(new Timestamp(System.currentTimeMillis()) + ", " + nowstring);
                    bufferedWriter.newLine();
                } finally {
                    bufferedWriter.close();
                }
            } catch (Exception e) {
                String err = e.getMessage();
            }
        }
    }

}
