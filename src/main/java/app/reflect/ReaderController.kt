package app.reflect

import android.net.Uri
import com.assaabloy.mobilekeys.api.MobileKeys
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.assaabloy.mobilekeys.api.network.NetworkParameters
import com.assaabloy.mobilekeys.api.network.NetworkReaderController
import com.assaabloy.mobilekeys.api.network.NetworkSeosResource

class ReaderController(private val parameters: NetworkParameters, private val callback: EventBus) :
    NetworkReaderController {
    override fun networkConfiguration(): NetworkParameters {
        return parameters
    }

    override fun openNetworkReader(notificationUri: Uri) {
        TaskExecutor.execute { openNetworkReaderSynchronous(notificationUri) }
    }

    override fun openNetworkReaderSynchronous(uri: Uri): Boolean {
        val mobileKeys: MobileKeys = MobileKeysApi.getInstance().getMobileKeys()

        val readerConnection = ReaderConnection(
            uri.host + uri.path + ""
                    + uri.port, callback
        )

        val readerApi = NetworkSeosResource(
            parameters, uri
        )

        return ApduChannelFactory.runSession(
            mobileKeys, readerConnection, readerApi,
            KeyMaterial4.KEY
        )
    }
}
