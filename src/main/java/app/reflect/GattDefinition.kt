package app.reflect

/** Written from its callers: the definition of a GATT service that `GattServiceConfig` carries (no member is called). */
interface GattDefinition
