/*
 * Works out which door-opening modes the device can use by combining local BLE and NFC hardware
 * checks with statistics. createDefault fetches those statistics over HTTP with one-second
 * timeouts from a URL read through PrefKeys. createOffline uses empty statistics instead. Each
 * query method needs both the hardware flag and the statistics to agree, and BLE modes are derived
 * from verifiedBleOpeningTypes.
 */
package app.reflect;

import android.content.Context;
import android.os.Build;

import com.assaabloy.mobilekeys.api.DeviceEligibility;
import com.assaabloy.mobilekeys.api.DeviceEligibilityException;
import com.assaabloy.mobilekeys.api.ble.BleSupportHelper;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.RssiSensitivity;
import com.assaabloy.mobilekeys.api.hce.NfcSupportHelper;
import com.assaabloy.mobilekeys.api.internal.statistics.ThunderhoofStatistics;

import java.net.URI;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DeviceEligibilityImpl implements DeviceEligibility {

    private static final ThunderhoofStatistics EMPTY_STATISTICS;

    static {
        // The offline fallback has no entries and NORMAL RSSI sensitivity, so only what the
        // statistics class reports for an empty map decides support.
        EMPTY_STATISTICS = new ThunderhoofStatistics(Collections.emptyMap(), RssiSensitivity.NORMAL.name());
    }

    private static final String ENCODED_EMPTY = StringDecoder.decodePair("", (char) (ConstantSourceB.nextInt() ^ 0xe746d293), (char) (ConstantSourceA2.nextInt() ^ 0x7f185ee1));

    /**
     * 1000 ms, used for all three ReaderConfig timeout arguments.
     */
    private static final int TIMEOUT_MS = 1 * 1000;

    private final ThunderhoofStatistics statistics;
    private final boolean supportsBle;
    private final boolean supportsNfc;

    private DeviceEligibilityImpl(ThunderhoofStatistics statistics, boolean supportsBle, boolean supportsNfc) {
        this.statistics = statistics;
        this.supportsBle = supportsBle;
        this.supportsNfc = supportsNfc;
    }

    /**
     * Hardware support is read first. The device descriptor is then appended to the URL path and a
     * GET request is sent. Any exception while building the URL or sending the request becomes a
     * DeviceEligibilityException that keeps the cause.
     */
    public static DeviceEligibility fetchEligibility(Context context, EndpointApi endpoint,
                                                     String thunderhoofUrl) throws DeviceEligibilityException {

        boolean supportsBle = BleSupportHelper.supportsBle(context);
        boolean supportsNfc = NfcSupportHelper.supportsNfc(context);

        ReadbackResponse responseBody;
        try {
            URL url = new URL(thunderhoofUrl);
            // The multi-argument URI constructor quotes illegal path characters, for example the
            // space in "Pixel 7" becomes %20. The query, fragment and user info of the configured
            // URL are dropped, and port -1 stays undefined.
            URI uri = new URI(url.getProtocol(), null, url.getHost(), url.getPort(), url.getPath() + deviceDescriptor(), null, null);

            responseBody = endpoint.executeRequest(uri.toURL().toExternalForm(), StringDecoder.decodeTriple("", (char) (ConstantSourceA2.nextInt() ^ 0x7f185ec1), (char) (ConstantSourceA2.nextInt() ^ 0x7f185eab), (char) (ConstantSourceB.nextInt() ^ 0xe746d24b)), null, EndpointApi.RequestMethod.GET, null, new HashMap<String, String>());
        } catch (Exception e) {
            throw new DeviceEligibilityException(StringDecoder.decodeTriple("", (char) (ConstantSourceA.nextInt() ^ 0x9c699705), (char) (ConstantSourceA.nextInt() ^ 0x9c6997db), (char) (ConstantSourceA2.nextInt() ^ 0x7f185ee1)), e);
        }
        // A response that is not a success is reported with its status and body in the message,
        // and nothing is parsed.
        if (!responseBody.isSuccess()) {
            throw new DeviceEligibilityException(new StringBuilder(StringDecoder.decodeTriple("", (char) (ConstantSourceA.nextInt() ^ 0x9c6997ba), (char) (ConstantSourceA.nextInt() ^ 0x9c69970b), (char) (ConstantSourceA2.nextInt() ^ 0x7f185ee7))).append(responseBody.getStatus()).append(StringDecoder.decodePair("", (char) (ConstantSourceC.nextInt() ^ 0x75627), (char) (ConstantSourceB.nextInt() ^ 0xe746d24c))).append(responseBody.getBody()).toString());
        }
        ThunderhoofStatistics obtainedStatistics = ThunderhoofStatistics.fromJson(responseBody.getBody());
        return new DeviceEligibilityImpl(obtainedStatistics, supportsBle, supportsNfc);
    }

    public static DeviceEligibility createDefault(Context context) throws DeviceEligibilityException {

        EndpointApi endPointApi = new ReaderConfig(TIMEOUT_MS, TIMEOUT_MS, TIMEOUT_MS);
        // The service URL comes from getPackageKey for this context.
        String thunderhoofUrl = PrefKeys.getPackageKey(context);

        return DeviceEligibilityImpl.fetchEligibility(context, endPointApi, thunderhoofUrl);
    }

    public static DeviceEligibility createOffline(Context context) {

        boolean supportsBle = BleSupportHelper.supportsBle(context);
        boolean supportsNfc = NfcSupportHelper.supportsNfc(context);

        return new DeviceEligibilityImpl(EMPTY_STATISTICS, supportsBle, supportsNfc);
    }

    private static String deviceDescriptor() {
        // Manufacturer, model and release are joined with empty strings between them, so there is
        // no separator, and a fixed suffix is added at the end.
        return Build.MANUFACTURER + "" + Build.MODEL + "" + Build.VERSION.RELEASE + StringDecoder.decodeTriple("", (char) (ConstantSourceA2.nextInt() ^ 0x7f185e02), (char) (ConstantSourceA2.nextInt() ^ 0x7f185ef6), (char) (ConstantSourceA2.nextInt() ^ 0x7f185ee0));
    }

    @Override
    public boolean bleVerified() {
        // True only when every OpeningType is verified. If the statistics allow all but one type,
        // the size falls short by one and the result is false.
        return verifiedBleOpeningTypes().size() == OpeningType.values().length;
    }

    @Override
    public boolean nfcVerified() {
        // NFC counts only when the device has NFC and the statistics also report NFC support.
        return supportsNfc && statistics.supportsNfc();
    }

    @Override
    public RssiSensitivity recommendedRssiSensitivity() {
        return statistics.rssiCompensation();
    }

    @Override
    public boolean supportsSeamless() {
        return verifiedBleOpeningTypes().contains(OpeningType.SEAMLESS);
    }

    @Override
    public boolean supportsTap() {
        // Tap is possible through verified NFC or through BLE proximity.
        return nfcVerified() || verifiedBleOpeningTypes().contains(OpeningType.PROXIMITY);
    }

    @Override
    public boolean supportsTwistAndGo() {
        return verifiedBleOpeningTypes().contains(OpeningType.MOTION);
    }

    @Override
    public Set<OpeningType> verifiedBleOpeningTypes() {

        // Without BLE hardware no opening type counts, whatever the statistics say. This set is
        // immutable, so callers that modify it get UnsupportedOperationException.
        if (!supportsBle) {
            return Collections.emptySet();
        }

        // A new mutable set is built on each call, so changes a caller makes do not affect later
        // results.
        final Set<OpeningType> openingTypes = new HashSet<>();

        for (final OpeningType openingType : OpeningType.values()) {

            if (statistics.supportsOpeningType(openingType)) {
                openingTypes.add(openingType);
            }
        }

        return openingTypes;
    }
}
