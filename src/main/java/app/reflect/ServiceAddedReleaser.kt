package app.reflect

import android.bluetooth.BluetoothGattService
import java.util.concurrent.Semaphore

internal class ServiceAddedReleaser(
    val semaphore: Semaphore
) :
    Function2<Int, BluetoothGattService, Unit>  {
    // Lets the waiting caller continue once the service has been added
    fun onServiceAdded(status: Int, gattService: BluetoothGattService) {
        semaphore.release()
    }

    override fun invoke(p1: Int, p2: BluetoothGattService) = onServiceAdded(p1, p2)
}
