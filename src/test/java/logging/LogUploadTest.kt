/*
 * Runs AppLogger over RemoteLogRecorded against an HttpServer on a free local port that records
 * each request body and answers with a chosen status. Events are first kept in
 * LoggerLocalDataStore, and an error uploads the stored events together with it. A successful
 * answer clears the store; a failed one keeps the events for the next error. The upload URL
 * reaches the logger through the log.upload.url system property, and stop removes the server, the
 * coroutine scope and the property after each test. Uploads run asynchronously, so tests poll with
 * waitFor.
 */
package logging

import android.app.Application
import appinfo.AppInfo
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import deviceinfo.DeviceInfo
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.fingerprint.FingerprintRepositoryImpl
import io.book.marketplace.data.feature.logger.internal.GsonLoggerConfigurator
import io.book.marketplace.data.feature.logger.internal.RemoteLogRecorded
import io.book.marketplace.data.feature.logger.internal.local.LoggerLocalDataStore
import io.book.marketplace.data.feature.logger.internal.remote.LoggerRemoteDataStore
import io.book.marketplace.data.feature.logger.mapper.LogLevelMapperImpl
import io.book.marketplace.ui.feature.Screens
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tracking.LifecycleTracker

/** The remote log upload to a server on this machine, as the logger binding of AppComponent joins it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogUploadTest {

    private val backend = Backend()
    /**
     * The server's handler thread appends while the test thread reads, so a copy-on-write list
     * avoids concurrent modification.
     */
    private val uploads = CopyOnWriteArrayList<String>()
    /**
     * The status the handler answers with; tests switch it between 500 and 200 to make an upload
     * fail or succeed.
     */
    private var answer = 200
    /**
     * Port 0 lets the OS choose a free port, read back later from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/logs") { exchange ->
            uploads.add(exchange.requestBody.readBytes().decodeToString())
            // A length of -1 sends headers with no response body.
            exchange.sendResponseHeaders(answer, -1)
            exchange.close()
        }
        start()
    }
    private val localStore = LoggerLocalDataStore(backend.dataStore(), GsonLoggerConfigurator(Gson()))
    private val logger = AppLogger(backend.application, RemoteLogRecorded(backend.scope,
        LoggerRemoteDataStore(GsonLoggerConfigurator(Gson()), backend.dispatchers), localStore, DeviceInfo(), AppInfo(),
        LifecycleTracker(), Screens(backend).observeProfile(), FingerprintRepositoryImpl(backend.application),
        LogLevelMapperImpl(), GsonLoggerConfigurator(Gson())))

    /**
     * Initializers run in declaration order, so server is already bound when its port is read
     * here, and the property is set before any test logs.
     */
    init {
        System.setProperty("log.upload.url", "http://127.0.0.1:${server.address.port}/logs")
    }

    @After
    fun stop() {
        server.stop(0)
        // Cancelling the scope stops the recorder's coroutines so they don't outlive the test.
        backend.scope.cancel()
        System.clearProperty("log.upload.url")
    }

    /**
     * Returns an empty list both when reading fails and when nothing is stored.
     */
    private suspend fun stored() = localStore.getEvents().getOrNull()?.logEvents.orEmpty()

    /**
     * Polls up to 500 times, 10 ms apart (about 5 seconds), and returns quietly on timeout,
     * leaving the assertions that follow to report the failure.
     */
    private fun waitFor(until: suspend () -> Boolean) = backend.run {
        repeat(500) { if (until()) return@run; kotlinx.coroutines.delay(10) }
    }

    @Test
    fun errorIsUploadedAtOnceWithTheEventsBeforeItAndTheStoreIsCleared() {
        logger.logEvent("open_book", "library", mapOf("book_id" to "book-harrow"))
        // Waiting until the event is stored fixes the order, so the error's upload includes it.
        waitFor { stored().size == 1 }

        logger.logError("load failed", IllegalStateException("timeout"))

        waitFor { uploads.isNotEmpty() && stored().isEmpty() }
        // A single upload holds both the event and the error. The error's text and exception
        // message are joined with a colon, as in "load failed: timeout".
        assertEquals(1, uploads.size)
        assertTrue(uploads[0], uploads[0].contains("open_book") && uploads[0].contains("load failed: timeout"))
    }

    @Test
    fun failedUploadKeepsTheEventsForTheNextFlush() {
        // A 500 answer makes the first upload fail.
        answer = 500
        logger.logError("first", null)
        waitFor { uploads.size == 1 }
        // After the failed upload, the first error stays stored for the next flush.
        waitFor { stored().size == 1 }
        backend.run { assertEquals(1, stored().size) }

        answer = 200
        logger.logError("second", null)

        waitFor { uploads.size == 2 && stored().isEmpty() }
        // The second upload resends the kept first error together with the new one.
        assertTrue(uploads[1], uploads[1].contains("first") && uploads[1].contains("second"))
    }
}
