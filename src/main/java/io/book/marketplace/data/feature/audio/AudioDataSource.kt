package io.book.marketplace.data.feature.audio

import android.app.Application
import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import io.book.marketplace.data.feature.chapter.ChaptersRepositoryImpl
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.withContext
import io.book.marketplace.domain.common.CoroutineDispatchers

/**
 * Downloads a chapter's audio into the app cache. The directory is emptied on each download, so at
 * most one fetched file is kept.
 */
class AudioDataSource(
    application: Application,
    private val chaptersRepository: ChaptersRepositoryImpl,
    private val dispatchers: CoroutineDispatchers
) {

    private val cacheDirectory = File(application.cacheDir, "temp_audio")

    suspend fun updateCurrentAudioFile(
        bookId: BookId,
        chapterId: ChapterId,
        desiredFileName: String
    ): Result<File?> = withContext(dispatchers.io) {
        var connection: HttpURLConnection? = null
        try {
            val audioUrl = chaptersRepository
                .getChapterAudioContent(bookId, chapterId)
                .getOrThrow()
                .audioUrl

            // A chapter with no audio URL succeeds with null and leaves the cache as it is.
            if (audioUrl == null)
                return@withContext Result.success(null)

            // Percent-escapes in the stored URL are decoded before it is parsed.
            val decodedAudioUrl = Uri.decode(audioUrl)
            // Drop previously downloaded files before fetching a new one
            cacheDirectory.deleteRecursively()
            // Recreated so the output file below can be opened in it.
            cacheDirectory.mkdir()

            val url = URL(decodedAudioUrl)
            connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            connection.addRequestProperty("content-type", "audio/mpeg")
            connection.connect()

            val outputFile = File(cacheDirectory, desiredFileName)

            val inputStream = connection.inputStream
            inputStream.use {
                FileOutputStream(outputFile).use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var bytesRead = -1
                    // read returns -1 at end of stream, and only the bytes actually read are
                    // written.
                    while (inputStream.read(buffer).also { bytesRead = it } >= 0) {
                        output.write(buffer, 0, bytesRead)
                    }
                }
            }

            return@withContext Result.success(outputFile)
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext Result.failure(e)
        } finally {
            // The connection is still null if the failure came before it was opened.
            connection?.disconnect()
        }
    }

}
