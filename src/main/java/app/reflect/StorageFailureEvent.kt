package app.reflect

/** Reported when the key store fails to encrypt or decrypt stored key material. */
class StorageFailureEvent(operation: Operation) :
    BaseSettings(ConfigHolder.ErrorKind.STORAGE_FAILURE, "operation" to operation.name) {
    enum class Operation { ENCRYPT, DECRYPT }
}
