package app.reflect

import java.util.UUID

/** A reader's GATT service and the characteristic that carries its transactions. */
data class UuidPair(val serviceUuid: UUID, val characteristicUuid: UUID)
