// Stand-in for a door reader of the mobile-keys SDK (a device, not rebuilt): what it advertises over BLE, its name
// and the readers' service data (protocol 302, in the form that app.reflect.AdvertisementData2 reads: profile 1,
// the flags byte with the openings it offers, and its four signal levels), as the AD structures of a scan record.
package devices;

import com.assaabloy.mobilekeys.api.ble.OpeningType;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class HidReader {
    private final String name;
    private final OpeningType[] openings;

    public HidReader(String name, OpeningType... openings) {
        this.name = name;
        this.openings = openings;
    }

    public byte[] scanRecord() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        out.write(nameBytes.length + 1);
        out.write(0x09);
        out.write(nameBytes, 0, nameBytes.length);
        int flags = 0;
        for (OpeningType opening : openings) {
            flags |= opening.supportedBitMask();
        }
        byte[] service = {0x2E, 0x01, 0x15, (byte) flags, (byte) -60, (byte) -65, (byte) -70, (byte) -75};
        out.write(service.length + 1);
        out.write(0x16);
        out.write(service, 0, service.length);
        return out.toByteArray();
    }
}
