/*
 * Tells whether the device is interactive by asking the Android power manager service.
 */
package app.reflect;

import android.content.Context;
import android.os.PowerManager;

public final class DeviceUtils2 {

    private DeviceUtils2() {
    }

    public static boolean isScreenInteractive(Context context) {
        // The service name is decoded on each call, and the cast to PowerManager needs it to name
        // that service.
        PowerManager pm = (PowerManager) context.getSystemService(
            StringDecoder.decodeThreeKeys("",
                (char) (TwineRandom.randomTwine() ^ 0x756e4),
                (char) (WordStateRandom.randomWordState() ^ 0x9c69977d),
                (char) (LaggedRandom.randomLagged() ^ 0xe746d24f)
                                    )
                                                                 );
        return pm.isInteractive();
    }
}
