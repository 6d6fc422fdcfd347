package app.reflect

/** Written from its callers: the BLE connection's settings; `DeviceChecker` rates a phone model by its priority. */
interface ConfigProvider {
    enum class Priority {
        MATCHED,
        NOT_MATCHED
    }
}
