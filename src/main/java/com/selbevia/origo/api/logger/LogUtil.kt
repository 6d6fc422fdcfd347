package com.selbevia.origo.api.logger

import android.os.Looper
import org.slf4j.helpers.MessageFormatter
import java.io.File

/** Helpers of the secure log: message formatting, report building and clean-up. */
internal object LogUtil {
    fun messageOf(details: String?): String = details ?: ""

    /** Fills the `{}` placeholders of [payload] with [items], as SLF4J does. */
    fun formatMessage(payload: String?, vararg items: Any?): String =
        MessageFormatter.arrayFormat(payload, items).message ?: ""

    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /** A report listing the log files named [fileName]... in [logDirPath]. */
    fun buildReport(fileName: String?, logDirPath: String): Log4oReport {
        val report = Log4oReport()
        File(logDirPath).listFiles()
            ?.filter { fileName == null || it.name.startsWith(fileName) }
            ?.sortedBy { it.name }
            ?.forEach { report.uris.add(it.toURI().toString()) }
        return report
    }

    fun clearDirectory(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
