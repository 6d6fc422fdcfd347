package app.reflect;

import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;

/** Written from its implementers and OpeningRouter: opens a reader over the network, falling back to BLE if asked. */
public interface NetworkOpeningHandler {
    void open(Reader reader, OpeningType openingType, boolean fallbackToBle);
}
