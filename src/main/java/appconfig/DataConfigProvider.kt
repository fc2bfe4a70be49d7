package appconfig

/** Per-build service settings. */
interface DataConfigProvider {
    /** The AppLovin SDK key. */
    fun sdkKey(): String
}
