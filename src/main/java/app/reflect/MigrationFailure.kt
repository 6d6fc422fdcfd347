package app.reflect

/** Reported when moving one stored credential failed; names the ones still pending. */
class MigrationFailure(pending: List<String>, credentialId: String) :
    BaseSettings(ConfigHolder.ErrorKind.MIGRATION, "pending" to pending.joinToString(","), "credential" to credentialId)
