package app.reflect

import android.content.Context
import java.io.File
import java.security.GeneralSecurityException

/** File and label helpers of the SDK's log; the log's public key is not in the tree. */
class CryptoHelper private constructor() {
    fun getAppLabel(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    fun createDirectory(dir: File): Boolean = dir.isDirectory || dir.mkdirs()

    fun requireDirectory(dir: File) {
        check(createDirectory(dir)) { dir.absolutePath }
    }

    fun clearDirectory(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** The log's public key is the vendor's and is not in the tree. */
    fun encryptWithPublicKey(data: ByteArray): String =
        throw GeneralSecurityException("no public key for the log")

    companion object {
        @JvmStatic
        val instance: CryptoHelper = CryptoHelper()
    }
}
