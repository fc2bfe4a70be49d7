/*
 * Serializes a LogEvents batch to JSON with a Gson built once from the configurator, then POSTs it
 * on the IO dispatcher through a Firebase Performance–instrumented HttpURLConnection. Every
 * outcome comes back as a Result: 200 and 413 count as success, and other status codes or any
 * thrown exception count as failure. The connection is disconnected in the finally block whenever
 * it was stored.
 */
package io.book.marketplace.data.feature.logger.internal.remote

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import io.book.marketplace.data.feature.logger.internal.GsonLoggerConfigurator
import io.book.marketplace.data.feature.logger.model.LogEvents
import java.io.BufferedOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.withContext
import io.book.marketplace.domain.common.CoroutineDispatchers

class LoggerRemoteDataStore(
    gsonLoggerConfigurator: GsonLoggerConfigurator,
    private val dispatchers: CoroutineDispatchers
) {

    private val gson: Gson = gsonLoggerConfigurator.createGson()

    suspend fun sendLogs(events: LogEvents): Result<Unit> {
        return withContext(dispatchers.io) {
            var urlConnection: HttpURLConnection? = null
            return@withContext try {
                val json = gson.toJson(events)
                // Kotlin's toByteArray defaults to UTF-8, which matches the charset declared in
                // the Content-Type header below.
                val dataJson = json.toByteArray()

                // The upload goes to this machine unless the "log.upload.url" setting names another address.
                val url = URL(System.getProperty("log.upload.url") ?: "http://127.0.0.1:8765/logs")
                val connection = url.openConnection()
                // The cast assumes the URL opens an HTTP connection; otherwise the
                // ClassCastException is caught below and returned as a failure.
                val httpConnection = FirebasePerfUrlConnection.instrument(connection) as HttpURLConnection
                httpConnection.requestMethod = "POST"
                httpConnection.setRequestProperty(
                    "Content-Type",
                    "application/json; charset=utf-8"
                )
                // doOutput must be set before connect so that a request body can be written.
                httpConnection.doOutput = true
                httpConnection.connect()
                urlConnection = httpConnection
                val stream = BufferedOutputStream(urlConnection.outputStream)
                stream.write(dataJson)
                stream.flush()
                stream.close()

                // Reading responseCode sends the written body and waits for the server's status
                // line.
                when (val responseCode = urlConnection.responseCode) {
                    HttpURLConnection.HTTP_OK,
                    HttpURLConnection.HTTP_ENTITY_TOO_LARGE -> Result.success(Unit)
                    else -> {
                        Result.failure(RuntimeException("Code: $responseCode message: ${urlConnection.responseMessage}"))
                    }
                }
            } catch (ex: Exception) {
                // Exceptions are printed and returned rather than rethrown, so callers see them
                // only through the Result.
                ex.printStackTrace()
                Result.failure(ex)
            } finally {
                urlConnection?.disconnect()
            }
        }
    }
}
