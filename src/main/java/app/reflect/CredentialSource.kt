package app.reflect

/**
 * One step of moving the SDK's stored credentials and settings to the current store;
 * [MigrationRunner] runs each and reports the pending and failed ones by [getCredentialId].
 */
interface CredentialSource {
    fun migrationResult(): MigrationResult

    fun getCredentialId(): String = javaClass.simpleName

    enum class MigrationResult {
        ALREADY_MIGRATED, PENDING, FAILED,
        MIGRATED, NOT_MIGRATED, NOT_NEEDED, NO_LEGACY_DATA, NOT_PRESENT, NOT_STORED, NOT_FOUND, SUCCESS
    }
}
