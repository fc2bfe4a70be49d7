/*
 * Checks AudioBookManager downloading chapter audio through AudioDataSource from a local HTTP
 * server, which the audio.base.url system property points at. The test starts a collector on
 * chapterMediaFlow before each processChapterAudioDownload call, then waits for the first state
 * that is not LOADING. Three chapters of one book are tried. The first is open and its audio is
 * served, giving READY with the served bytes in a local file. The second is locked and gives
 * ERROR, and the third gives NO_AUDIO.
 */
package io.book.marketplace.ui.feature.reader

import android.app.Application
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.audio.AudioDataSource
import io.book.marketplace.data.feature.book.BookRepository
import io.book.marketplace.data.feature.book.search.SearchBooksDataSource
import io.book.marketplace.data.feature.book.mapper.BookDetailsMapper
import io.book.marketplace.data.feature.book.mapper.BookExtendedMapper
import io.book.marketplace.data.feature.chapter.ChaptersRepositoryImpl
import io.book.marketplace.data.feature.chapter.mapper.ChapterContentMapper
import io.book.marketplace.data.feature.chapter.mapper.ChapterMetadataMapper
import io.book.marketplace.data.feature.chapter.mapper.ChaptersUnlockOptionMapper
import io.book.marketplace.data.feature.chapter.mapper.LockedChapterMapper
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.ui.feature.reader.audio.service.AudioBookManager
import io.book.marketplace.ui.feature.reader.audio.service.ChapterMediaItem.ChapterMediaState
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetSocketAddress

/** Listening: a chapter's audio is fetched from the audio server the setting names, and only when open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioJobsTest {

    private val backend = Backend()
    /**
     * 2048 known bytes that the server sends and the downloaded file must match exactly.
     */
    private val bytes = ByteArray(2048) { it.toByte() }
    /**
     * Port 0 lets the system choose a free port; the test reads it back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Only this path is served, so only audio for harrow-1 can be found on the server.
        createContext("/audio/harrow-1.wav") { exchange ->
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    /**
     * Stops the server and clears the property so later tests do not reach this server.
     */
    @After
    fun stop() {
        server.stop(0)
        System.clearProperty("audio.base.url")
    }

    @Test
    fun openChapterAudioIsFetchedFromTheAudioServerALockedOneIsRefused() = backend.run {
        // Set before the data source fetches, with a trailing slash so the audio path is appended
        // to it.
        System.setProperty("audio.base.url", "http://127.0.0.1:${server.address.port}/")
        backend.signIn()
        val functions = backend.functions()
        val chapters = ChaptersRepositoryImpl(functions, backend.dispatchers, Mappers.getMapper(ChapterMetadataMapper::class.java),
            Mappers.getMapper(ChapterContentMapper::class.java), Mappers.getMapper(ChaptersUnlockOptionMapper::class.java),
            Mappers.getMapper(LockedChapterMapper::class.java), backend.dataStore())
        val books = BookRepository(functions, SearchBooksDataSource(functions, Mappers.getMapper(BookExtendedMapper::class.java)),
            Mappers.getMapper(BookExtendedMapper::class.java), Mappers.getMapper(BookDetailsMapper::class.java),
            backend.dispatchers, backend.dataStore())
        val harrow = BookId("book-harrow")
        // The chapter list gives the three chapters used below, in order.
        val list = chapters.getChapters(harrow).getOrThrow()
        val manager = AudioBookManager(AudioDataSource(backend.application, chapters, backend.dispatchers), backend.scope,
            backend.application)
        // The manager downloads audio for the book set here, so it is set before any download.
        manager.bookPlaying = books.getBookDetails(harrow)!!.book

        // The collector starts before the download. delay(100) gives it time to subscribe, so a
        // quick state change is not missed.
        val ready = backend.scope.async { manager.chapterMediaFlow.first { it.state != ChapterMediaState.LOADING } }
        delay(100)
        manager.processChapterAudioDownload(list[0], null)
        val item = withTimeout(20_000) { ready.await() }
        assertEquals(ChapterMediaState.READY, item.state)
        // The media item's URI points to the downloaded file, which holds exactly the bytes
        // served.
        assertArrayEquals(bytes, File(item.mediaItem.localConfiguration!!.uri.path!!).readBytes())

        val locked = backend.scope.async { manager.chapterMediaFlow.first { it.state != ChapterMediaState.LOADING } }
        delay(100)
        // The second chapter is locked, so its audio is refused with ERROR.
        manager.processChapterAudioDownload(list[1], null)
        assertEquals(ChapterMediaState.ERROR, withTimeout(20_000) { locked.await() }.state)

        val noAudio = backend.scope.async { manager.chapterMediaFlow.first { it.state != ChapterMediaState.LOADING } }
        delay(100)
        // The third chapter has no audio, which is reported as NO_AUDIO.
        manager.processChapterAudioDownload(list[2], null)
        assertEquals(ChapterMediaState.NO_AUDIO, withTimeout(20_000) { noAudio.await() }.state)
    }
}
