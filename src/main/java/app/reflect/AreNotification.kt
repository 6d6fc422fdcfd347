package app.reflect

/**
 * Written from its one user, `ExportSettings`, whose first value is of this kind and which reports only its name.
 * The kinds themselves are not in the tree, and nothing creates the event.
 */
enum class AreNotification
