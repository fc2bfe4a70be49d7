/*
 * Assembles the discover-side repositories, analytics and the user-event use case from one
 * Backend, and adds two helpers that the tests in this package rely on. bookRepository and
 * discoverRepository both work through the same functions client, each with its own
 * SearchBooksDataSource, and the MapStruct mappers come from Mappers.getMapper.
 * sendUserEventUseCase is lazy, so the Firebase Auth and Firestore instances it needs are fetched
 * only by tests that read it. await bounds a wait on a StateFlow by a ten-second timeout, and
 * runWithClock runs a suspend block on backend.scope while advancing Robolectric's main looper.
 */
package io.book.marketplace.ui.feature.discover

import io.book.marketplace.ui.feature.analyticsManager
import android.os.Looper
import deviceinfo.DeviceInfo
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.analytics.MarketingAnalyticRepositoryImpl
import io.book.marketplace.data.feature.book.BookRepository
import io.book.marketplace.data.feature.book.mapper.BookDetailsMapper
import io.book.marketplace.data.feature.book.mapper.BookExtendedMapper
import io.book.marketplace.data.feature.book.search.SearchBooksDataSource
import io.book.marketplace.data.feature.discover.DiscoverRepositoryImpl
import io.book.marketplace.data.feature.discover.mapper.DiscoverGenreMapper
import io.book.marketplace.data.feature.discover.mapper.DiscoverTabConfigMapper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import core.AppContextHolder
import io.book.marketplace.data.feature.auth.AuthDataStore
import io.book.marketplace.data.feature.myprofile.MyProfileRepositoryImpl
import io.book.marketplace.data.firestore.FirestoreCollections
import io.book.marketplace.data.utils.UriUtilsHolder
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.myprofile.userevent.SendUserEventUseCase
import io.book.marketplace.domain.feature.analytics.AnalyticService
import io.book.marketplace.domain.feature.analytics.TrackEventUseCase
import io.book.marketplace.manager.AnalyticsManager
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.mapstruct.factory.Mappers
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The discover pieces as AppComponent builds them, over the stand-ins of [backend]. */
class DiscoverJobs(val backend: Backend) {
    /**
     * Read once so that every repository below shares the same functions client.
     */
    val functions = backend.functions()

    /**
     * Unlike discoverRepository, this one also takes the backend's data store.
     */
    val bookRepository = BookRepository(functions,
        SearchBooksDataSource(functions, Mappers.getMapper(BookExtendedMapper::class.java)),
        Mappers.getMapper(BookExtendedMapper::class.java), Mappers.getMapper(BookDetailsMapper::class.java),
        backend.dispatchers, backend.dataStore())

    val discoverRepository = DiscoverRepositoryImpl(backend.dispatchers, functions,
        SearchBooksDataSource(functions, Mappers.getMapper(BookExtendedMapper::class.java)),
        Mappers.getMapper(DiscoverTabConfigMapper::class.java), Mappers.getMapper(BookExtendedMapper::class.java),
        Mappers.getMapper(DiscoverGenreMapper::class.java))

    val analytics = analyticsManager(backend)

    /**
     * Built on first access by Kotlin's lazy, which is synchronized by default. Until then, no
     * profile repository or Firebase instance is created.
     */
    val sendUserEventUseCase: SendUserEventUseCase by lazy {
        // The same holder is passed both to UriUtilsHolder and as the repository's context
        // argument.
        val context = AppContextHolder(backend.application)
        SendUserEventUseCase(backend.scope, MyProfileRepositoryImpl(backend.scope,
            FirestoreCollections(FirebaseFirestore.getInstance()), functions,
            AuthDataStore(backend.scope, FirebaseAuth.getInstance()),
            Mappers.getMapper(io.book.marketplace.data.feature.myprofile.mapper.ProfileInfoMapper::class.java),
            Mappers.getMapper(io.book.marketplace.data.feature.myprofile.mapper.AvatarIconMapper::class.java),
            Mappers.getMapper(io.book.marketplace.data.common.mapper.UserIdMapper::class.java),
            Mappers.getMapper(io.book.marketplace.data.feature.myprofile.mapper.TransactionMapper::class.java),
            UriUtilsHolder(context), context, backend.dispatchers))
    }
}

/** The first value of this state that satisfies [predicate], waiting at most ten seconds. */
suspend fun <T> StateFlow<T>.await(predicate: (T) -> Boolean): T = withTimeout(10_000) { first(predicate) }

/**
 * Like [Backend.run], but the main looper's clock moves on as it turns, so delays on the main
 * dispatcher (the search debounce) elapse.
 */
fun Backend.runWithClock(block: suspend () -> Unit) {
    // async keeps any exception from block inside the Deferred until it is awaited, so a failure
    // does not escape while the loop below is turning.
    val job = scope.async { block() }
    // Nothing here bounds the loop. Only a timeout inside block, such as await's ten seconds,
    // stops a block that never completes.
    while (!job.isCompleted) {
        // Each turn moves the paused main looper's clock 10 ms ahead and runs what has come due,
        // so a delay of d ms on the main dispatcher elapses after about d/10 turns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // The short sleep keeps the loop from spinning flat out between turns.
        Thread.sleep(5)
    }
    // Once the job has completed, this await returns at once and rethrows the failure of block, if
    // there was one, so the test fails with it.
    runBlocking { job.await() }
}
