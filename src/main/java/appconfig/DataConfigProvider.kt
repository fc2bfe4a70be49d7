package appconfig

/** Per-build service settings. */
interface DataConfigProvider {
    /** The AppLovin SDK key. */
    fun sdkKey(): String

    /** The environment the remote log events name. */
    fun environment(): String = System.getProperty("log.environment") ?: "local"
}
