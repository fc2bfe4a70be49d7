/*
 * Routes log calls to logcat, optional toasts and a remote log recorder. Every remote write goes
 * through record, which launches on the logger's own IO scope, so callers never wait on it. Errors
 * are sent with immediate set to true; history entries and events are not.
 */
package logging

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import core.Logger
import io.book.marketplace.data.feature.logger.internal.RemoteLogRecorded
import io.book.marketplace.data.feature.logger.internal.emitLogEvent
import io.book.marketplace.data.feature.logger.mapper.LogLevelMapperImpl
import io.book.marketplace.data.feature.logger.model.LogEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Writes to logcat; a toast when asked; errors, events and history entries go to the remote log. */
internal class AppLogger(
    private val application: Application,
    private val remoteLogRecorder: RemoteLogRecorded,
) : Logger {

    /**
     * SupervisorJob keeps one failed emit from cancelling the scope, so later records still
     * launch; nothing here cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val levelMapper = LogLevelMapperImpl()

    override fun log(tag: String, message: String, level: Logger.Level, showToast: Boolean, addToHistory: Boolean) {
        val priority = when (level) {
            Logger.Level.INFO -> Log.INFO
            Logger.Level.WARNING -> Log.WARN
            Logger.Level.ERROR -> Log.ERROR
        }
        Log.println(priority, tag, message)
        if (showToast) {
            // Toasts must be shown on the main thread, so posting to the main looper lets log be
            // called from any thread.
            Handler(Looper.getMainLooper()).post { Toast.makeText(application, message, Toast.LENGTH_SHORT).show() }
        }
        if (addToHistory) {
            record(LogEvent.LogEventType.Log(levelMapper.map(level), tag, message), immediate = false)
        }
    }

    /**
     * Uses the shared "App" tag; the remaining arguments come from the defaults of Logger's log.
     */
    override fun log(message: String) = log(TAG, message)

    override fun logError(message: String, e: Throwable?) {
        Log.e(TAG, message, e)
        // The remote message appends the exception's message: "load failed" with an exception
        // whose message is "timeout" becomes "load failed: timeout", and a null e gives "load
        // failed: null".
        record(LogEvent.LogEventType.Log(levelMapper.map(Logger.Level.ERROR), TAG, "$message: ${e?.message}"), immediate = true)
    }

    override fun logEvent(event: String, page: String?, params: Map<String, Any?>) {
        record(LogEvent.LogEventType.Event(event, page, params), immediate = false)
    }

    private fun record(type: LogEvent.LogEventType, immediate: Boolean) {
        scope.launch { emitLogEvent(remoteLogRecorder, type, immediate) }
    }

    private companion object {
        const val TAG = "App"
    }
}
