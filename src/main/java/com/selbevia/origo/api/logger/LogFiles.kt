package com.selbevia.origo.api.logger

import java.io.File

/** File helpers of the log writer. */
internal object LogFiles {
    /** True when [dir] is a directory, making it first if missing. */
    fun ensureDirectory(dir: File): Boolean = dir.isDirectory || dir.mkdirs()

    fun createFile(file: File): Boolean = file.exists() || file.createNewFile()

    /** Deletes the files in [dir], keeping the directory. */
    fun clearDirectory(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
