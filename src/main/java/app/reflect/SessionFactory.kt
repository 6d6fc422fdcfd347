/*
 * The companion's create passes all five arguments unchanged to a new BeaconAdvertiser and returns
 * it typed as BleScanScheduler; @JvmStatic lets Java call SessionFactory.create directly.
 */
package app.reflect

import android.content.Context
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration

// 전달받은 구성 요소로 새 스캔 스케줄러를 생성합니다.
class SessionFactory {
    companion object Creation {
        @JvmStatic
        fun create(context: Context, handlerQueue: BleConnectionState, keyConfig: KeyConfig, accessPolicy: ScanConfiguration, scanCallbacks: ScanCallbacks): BleScanScheduler = BeaconAdvertiser(context, handlerQueue, keyConfig, accessPolicy, scanCallbacks)
    }
}
