package app.datastore

/** Where PrefsSplitMigration moves a key of the app store: by its update_ or snapshot_ prefix. */
enum class TransitionSource { UPDATE, SNAPSHOT, NONE }
