/*
 * Copies a Ktor byte channel into an Okio sink or a file path; for the real system file system it
 * writes through a RandomAccessFile channel rather than an Okio sink.
 */
package coil3.network.ktor2.internal

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.nio.copyTo
import java.io.RandomAccessFile
import okio.BufferedSink
import okio.FileSystem
import okio.Path

suspend inline fun ByteReadChannel.writeTo(sink: BufferedSink) {
    copyTo(sink)
}

suspend inline fun ByteReadChannel.writeTo(fileSystem: FileSystem, path: Path) {
    if (fileSystem != FileSystem.SYSTEM) {
        fileSystem.write(path) {
            copyTo(this)
        }
    } else {
        RandomAccessFile(path.toFile(), "rw").use {
            copyTo(it.channel)
        }
    }
}
