package app.reflect

/** A failure while moving stored keys or settings to the current store; reported on the SDK's event sink. */
class MigrationException2(e: Throwable, code: ErrorCode) :
    BaseSettings(ConfigHolder.ErrorKind.MIGRATION, "code" to code.name, "cause" to e.stackTraceToString()) {
    enum class ErrorCode {
        MIGRATION_FAILED,
        ENCRYPTED_STORAGE_ERROR,
        STORAGE_ERROR,
        DECRYPTION_FAILED,
    }
}
