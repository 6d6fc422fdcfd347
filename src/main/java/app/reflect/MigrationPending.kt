package app.reflect

/** Reported when stored credentials still wait to be moved to the current store. */
class MigrationPending(ids: List<String>) :
    BaseSettings(ConfigHolder.ErrorKind.MIGRATION, "pending" to ids.joinToString(","))
