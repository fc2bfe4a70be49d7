package core

/** The app's log: logcat, and on request a toast or the remote log history. */
interface Logger {

    enum class Level { INFO, WARNING, ERROR }

    fun log(
        tag: String,
        message: String,
        level: Level = Level.INFO,
        showToast: Boolean = false,
        addToHistory: Boolean = false,
    )

    fun log(message: String)

    fun logError(message: String, e: Throwable?)

    fun logEvent(event: String, page: String?, params: Map<String, Any?>)
}
