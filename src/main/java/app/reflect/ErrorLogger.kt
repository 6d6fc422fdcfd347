package app.reflect

import org.slf4j.Logger

class ErrorLogger : ErrorMapper {
    val logger: Logger = LoggerFactory2.getLogger(ErrorLogger::class.java)

    override fun map(errorConfig: ConfigHolder): ConfigHolder? {
        // Evaluates the config's descriptor and values; the results are not used.
        with (logger) {
            errorConfig.descriptor.describe()
            errorConfig.values.toString()
            this.javaClass
        }
        return errorConfig
    }
}
