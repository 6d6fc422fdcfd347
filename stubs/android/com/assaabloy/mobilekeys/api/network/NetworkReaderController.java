/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.network;

import android.net.Uri;

/** Opens network readers: the reader named by a URI answers the mobile key over the network. */
public interface NetworkReaderController {
    NetworkParameters networkConfiguration();

    /** Opens the reader in the background. */
    void openNetworkReader(Uri notificationUri);

    /** Opens the reader on the calling thread; true when its session ran to the end. */
    boolean openNetworkReaderSynchronous(Uri uri);
}
