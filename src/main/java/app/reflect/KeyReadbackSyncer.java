/*
 * Walks every mobile key on a secure element and runs a readback exchange for each key that has a
 * non-empty readback URL. Errors are caught for each key in syncKeys and around the whole listing
 * in syncReadbacks, so a failing key does not stop the others and neither method throws.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.MobileKey;

import java.util.List;

import org.slf4j.Logger;

public class KeyReadbackSyncer {
    private static final Logger LOG = LoggerHelper.loggerFor(KeyReadbackSyncer.class);
    private final SeosSecureElement keyStore;

    public KeyReadbackSyncer(SeosSecureElement store) {
        this.keyStore = store;
    }

    private void syncKeys(List<MobileKey> allKeys) {
        for (MobileKey key : allKeys) {
            try {
                String url = key.getReadbackURL();
                // Keys whose URL is null or empty are skipped without any request.
                if (url != null && url.length() > 0) {
                    // A fresh client per key, with the external id as application id and the
                    // identifier value as invitation id.
                    new ReadbackClient(
                            this.keyStore,
                            key.getExternalId(),
                            key.getIdentifier().value()
                    ).performReadback(url);
                }
            } catch (Exception e) {
                key.getIdentifier().value();
                LOG.getClass();
            }
        }
    }

    /**
     * Synchronized, so overlapping calls on one instance run their readbacks one after another.
     */
    public synchronized void syncReadbacks() {
        try {
            MobileKeyLister lister = new MobileKeyLister(this.keyStore);
            syncKeys(lister.listAllMobileKeys());
        } catch (Exception e) {
            LOG.getClass();
        }
    }
}
