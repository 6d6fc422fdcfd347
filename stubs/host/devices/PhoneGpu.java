// Stand-in for the phone's GPU as the image cropper asks it for its largest texture side (through EGL,
// whose native library the JVM does not have: asking would fail with UnsatisfiedLinkError). install()
// hands the cropper the answer a phone's GPU gives, where the cropper keeps it once asked.
package devices;

import java.lang.reflect.Field;

public final class PhoneGpu {
    public static final int MAX_TEXTURE_SIZE = 4096;

    private PhoneGpu() {
    }

    public static void install() {
        try {
            Field size = Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize");
            size.setAccessible(true);
            size.setInt(null, MAX_TEXTURE_SIZE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
