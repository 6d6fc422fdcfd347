/*
 * Stateless helpers for reading device and package state: package lookup and version code across
 * API levels, time formatting, permission, Bluetooth and network checks, pixel scaling and a name
 * hash. The date pattern, time zone, permission names and system-service names are built at
 * runtime by StringDecoder from keys derived from KeySeed, KeyMask, KeySalt and KeyPad. The
 * methods that use these strings decode them again on every call, and the object holds no fields.
 */
package app.reflect

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DeviceUtils {

    fun getPackageInfo(pm: PackageManager, packageName: String): PackageInfo? {
        return try {
            // API 33 and later need the flags object, while older levels use the deprecated int
            // overload with the same zero flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                pm.getPackageInfo(packageName, 0)
            }
        } catch (_: PackageManager.NameNotFoundException) {
            // A package that is not installed yields null instead of an exception, so callers must
            // handle the null.
            null
        }
    }

    fun getVersionCode(info: PackageInfo): Long {
        // From API 28 the long value is read directly; on earlier levels the int versionCode is
        // widened to Long.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            info.versionCode.toLong()
        }
    }

    fun formatTime(millis: Long): String {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        val format: DateFormat = SimpleDateFormat(
            StringDecoder.decode(
                "",
                (KeySeed.value() xor 0x75665).toChar(),
                (KeyMask.value() xor 0x9c699732.toInt()).toChar()
            ),
            Locale.getDefault()
        )
        // The zone is set explicitly, so the output does not follow the device's default zone;
        // only the locale comes from the device.
        format.timeZone = TimeZone.getTimeZone(
            StringDecoder.decode(
                "",
                (KeyMask.value() xor 0x9c6997f9.toInt()).toChar(),
                (KeySeed.value() xor 0x756a5).toChar(),
                (KeyPad.value() xor 0xe746d24c.toInt()).toChar()
            )
        )
        return format.format(Date(millis))
    }

    fun hasPermission(context: Context, permission: String): Boolean {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    fun isBluetoothEnabled(context: Context): Boolean {
        return try {
            // The permission name checked depends on the API level, with one name for API 31 and
            // later and another for older levels; without that permission the method returns false
            // before touching the adapter.
            if (!hasPermission(
                    context,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) StringDecoder.decode(
                        "",
                        (KeyMask.value() xor 0x9c6997ec.toInt()).toChar(),
                        (KeySeed.value() xor 0x7563e).toChar()
                    ) else StringDecoder.decode(
                        "",
                        (KeySalt.value() xor 0x7f185e0f).toChar(),
                        (KeySeed.value() xor 0x75637).toChar()
                    )
                )
            ) return false
            val adapter = (context.getSystemService(
                StringDecoder.decode(
                    "",
                    (KeySeed.value() xor 0x7569c).toChar(),
                    (KeyPad.value() xor 0xe746d24b.toInt()).toChar()
                )
            ) as BluetoothManager).adapter
            // A device with no adapter gives null, and null compared with true reports false.
            adapter?.isEnabled == true
        } catch (_: SecurityException) {
            // A SecurityException raised during the lookup is reported as Bluetooth being off.
            false
        }
    }

    fun isWifiConnected(context: Context): Boolean {
        val cm = context.getSystemService(
            StringDecoder.decode(
                "",
                (KeySalt.value() xor 0x7f185e88).toChar(),
                (KeyPad.value() xor 0xe746d242.toInt()).toChar(),
                (KeyPad.value() xor 0xe746d248.toInt()).toChar()
            )
        ) as ConnectivityManager
        // When there is no active network, or it has no capabilities, the device counts as not
        // connected.
        val network = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(network) ?: return false
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    fun isAnyNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(
            StringDecoder.decode(
                "",
                (KeySeed.value() xor 0x756f7).toChar(),
                (KeyPad.value() xor 0xe746d254.toInt()).toChar(),
                (KeyMask.value() xor 0x9c699733.toInt()).toChar()
            )
        ) as ConnectivityManager
        val network = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(network) ?: return false
        // Only these four transports count as connected, so a network that has none of them yields
        // false.
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
               caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
               caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
               caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
    }

    // Scales a dp value by the given density (160 = baseline density)
    fun toPixels(dp: Int, density: Int): Int {
        // Integer division truncates the result: 10 dp at density 240 gives 2400/160 = 15, while 3
        // dp at 120 gives 360/160 = 2.
        return dp * density / 160
    }

    // Non-negative hash of the entry's name, as a decimal string
    fun hashKey(entry: GattServiceConfig): String {
        // Clearing the sign bit maps a hashCode of -5 (0xFFFFFFFB) to 0x7FFFFFFB = 2147483643, so
        // different names can share the same key.
        return (entry.name.toString().hashCode() and 0x7fffffff).toString()
    }
}
