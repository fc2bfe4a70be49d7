/*
 * Exposes the signed-in user's shelf in Firestore as flows and sends shelf changes through named
 * backend functions. The reads follow authDataStore.currentUserId through flatMapLatest, so each
 * user change cancels the old snapshot listener and opens one on that user's shelf collection. The
 * library flow also listens to refreshTrigger. userLibrary and lastReadBook are StateFlows held in
 * externalScope and shared by every caller, while observeRecentBooks and observeUserBookInfo build
 * a new listener per call. Every shelf document becomes a UserBookInfo through toObjectWithId and
 * then userBookInfoMapper.
 */
package io.book.marketplace.data.feature.userbook

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.snapshots
import com.google.firebase.firestore.util.CustomClassMapper
import io.book.marketplace.domain.common.CoroutineDispatchers
import core.Logger
import errors.NotAuthenticatedException
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.base.utils.catchAsResult
import io.book.marketplace.data.feature.auth.AuthDataStore
import io.book.marketplace.data.feature.userbook.mapper.UserBookInfoMapper
import io.book.marketplace.data.feature.userbook.model.UserBookInfoData
import io.book.marketplace.data.firestore.FirestoreCollections
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.data.utils.runCatchingWithContext
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.userbooks.model.ChapterContentType
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import percent.PercentRange
import userbooks.UserBooksRepository

/**
 * Writes return Result, except setInLibrary, which lets failures reach the caller.
 */
class UserBooksRepositoryImpl(
    externalScope: CoroutineScope,
    logger: Logger,
    private val authDataStore: AuthDataStore,
    private val dispatchers: CoroutineDispatchers,
    private val firestorePaths: FirestoreCollections,
    private val functions: Functions,
    val userBookInfoMapper: UserBookInfoMapper,
) : UserBooksRepository {

    private val tag = "UserBooksRepository"

    /**
     * replay = 1 lets combine always see a trigger value, and DROP_OLDEST makes tryEmit succeed
     * without suspending, so refresh() can be a plain function.
     */
    private val refreshTrigger = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        // Without this seed combine would emit nothing until the first refresh(), and the library
        // would stay Loading even with a signed-in user.
        refreshTrigger.tryEmit(Unit)
    }

    // Re-queried for every user change and every refresh() call.
    private val userLibrary: StateFlow<Loadable<List<UserBookInfo>>> =
        combine(authDataStore.currentUserId, refreshTrigger) { userId, _ -> userId }
            .flatMapLatest { id ->
                if (id == null) {
                    // A signed-out user gets an Error with no cause, not an empty list.
                    flowOf(Loadable.Error())
                } else {
                    // Only documents with in_library true are shown, the most recently seen first.
                    // Each query starts as Loading. If the query fails it ends as Error and stays
                    // there until the user changes or refresh() runs.
                    firestorePaths.getShelfCollection(id)
                        .whereEqualTo("in_library", true)
                        .orderBy("last_seen", Query.Direction.DESCENDING)
                        .snapshots()
                        .map<QuerySnapshot, Loadable<List<UserBookInfo>>> { snapshot ->
                            Loadable.Success(snapshot.documents.map { document ->
                                userBookInfoMapper.map(document.toObjectWithId<UserBookInfoData>())
                            })
                        }
                        .onStart { emit(Loadable.Loading) }
                        .catch { emit(Loadable.Error(it)) }
                }
            }
            .flowOn(dispatchers.io)
            .stateIn(externalScope, SharingStarted.Eagerly, Loadable.Loading)

    override fun getUserLibrary(): StateFlow<Loadable<List<UserBookInfo>>> = userLibrary

    /**
     * No runCatching and no dispatcher switch, so a failed call throws to the caller on the
     * caller's own dispatcher.
     */
    override suspend fun setInLibrary(id: BookId, inLibrary: Boolean) {
        functions.callUnit(
            "user-setInLibrary",
            mapOf(
                "book_id" to id.value,
                "in_library" to inLibrary
            )
        )
    }

    /**
     * Unlike the library, this ignores in_library and the current user. It keeps the 24 most
     * recently seen shelf documents, and a mapping or listener error ends the flow with that
     * exception.
     */
    override fun observeRecentBooks(myProfileId: UserId): Flow<List<UserBookInfo>> {
        return firestorePaths
            .getShelfCollection(myProfileId)
            .orderBy("last_seen", Query.Direction.DESCENDING)
            .limit(24)
            .snapshots()
            .map { snapshot ->
                snapshot.documents.map { document ->
                    userBookInfoMapper.map(document.toObjectWithId<UserBookInfoData>())
                }
            }
    }

    override suspend fun saveReadingProgress(
        id: BookId,
        chapterId: ChapterId,
        progress: PercentRange,
        type: ChapterContentType
    ): Result<Unit> {
        // Saving must finish even if the caller is cancelled.
        return withContext(NonCancellable) {
            // Failures come back as Result.failure, and NonCancellable keeps the call running
            // after the caller's scope is cancelled.
            runCatching {
                functions.callUnit(
                    "user-saveReadingProgress",
                    mapOf(
                        "book_id" to id.value,
                        "chapter_id" to chapterId.value,
                        "progress" to progress.value,
                        "type" to type.name,
                    )
                )
            }
        }
    }

    override suspend fun loadLastReadBook(id: BookId): Result<Unit> {
        return runCatching {
            // runCatching sits around withContext, so a failed io switch or call becomes
            // Result.failure instead of a thrown exception.
            withContext(dispatchers.io) {
                functions.callUnit(
                    "user-lastReadBook",
                    mapOf(
                        "book_id" to id.value,
                    )
                )
            }
        }
    }

    /**
     * Holds null until the first collector, since Lazily starts on demand. After that it holds the
     * result for the one shelf document with the newest last_visited_chapter.updated_at.
     */
    private val lastReadBook: StateFlow<Result<UserBookInfo?>?> =
        authDataStore.currentUserId
            .flatMapLatest { id ->
                if (id == null) {
                    // A signed-out user gets a failure carrying NotAuthenticatedException.
                    flowOf(Result.failure<UserBookInfo?>(NotAuthenticatedException))
                } else {
                    firestorePaths.getShelfCollection(id)
                        .orderBy("last_visited_chapter.updated_at", Query.Direction.DESCENDING)
                        .limit(1)
                        .snapshots()
                        .map { snapshot ->
                            runCatching {
                                // An empty shelf gives Result.success(null). A document that fails
                                // to map gives a failure for that snapshot, and the listener keeps
                                // running.
                                snapshot.documents.firstOrNull()?.let { document ->
                                    userBookInfoMapper.map(document.toObjectWithId<UserBookInfoData>())
                                }
                            }
                        }
                        .catch { emit(Result.failure(it)) }
                }
            }
            .onEach { logger.log(tag, "lastReadBook - $it") }
            .flowOn(dispatchers.io)
            .catch { emit(Result.failure(it)) }
            .stateIn(externalScope, SharingStarted.Lazily, null)

    override fun getLastReadBook(): StateFlow<Result<UserBookInfo?>?> = lastReadBook

    /**
     * The order list is sent as given, and a failed call comes back as Result.failure.
     */
    override suspend fun saveLibraryOrder(list: ArrayList<String>): Result<Unit> {
        return runCatchingWithContext(dispatchers.io) {
            functions.callUnit(
                "user-saveLibraryOrder",
                mapOf("order" to list)
            )
        }
    }

    override suspend fun deleteBooks(booksIds: List<BookId>): Result<Unit> {
        return runCatchingWithContext(dispatchers.io) {
            // The request object is built with the book ids and then invoked. Any exception it
            // throws is returned as a failure.
            DeleteLibraryBooksRequest(functions, booksIds)()
        }
    }

    override suspend fun updateLastSeenTime(bookId: BookId): Result<Unit> {
        return runCatchingWithContext(dispatchers.io) {
            // The action is built for this one book and invoked right away, and its errors become
            // Result.failure.
            UpdateLastSeenTimeAction(functions, bookId)()
        }
    }

    /**
     * A new listener on one shelf document for the current user. It follows sign-in changes like
     * the other reads, and the result is null when the book is not on the shelf.
     */
    override fun observeUserBookInfo(bookId: BookId): Flow<Result<UserBookInfo?>> {
        return authDataStore.currentUserId
            .flatMapLatest { id ->
                if (id == null) {
                    flowOf(Result.failure<UserBookInfo?>(NotAuthenticatedException))
                } else {
                    firestorePaths.getShelfCollection(id)
                        .document(bookId.value)
                        .snapshots()
                        .map { documentSnapshot ->
                            if (documentSnapshot.exists()) {
                                runCatching {
                                    userBookInfoMapper.map(documentSnapshot.toObjectWithId<UserBookInfoData>())
                                }
                            } else {
                                // A missing document means the book is not on this shelf. That
                                // counts as success with null, not as an error.
                                Result.success(null)
                            }
                        }
                }
            }
            .catchAsResult()
            .flowOn(dispatchers.io)
    }

    /**
     * Re-runs the library query with the same user, because combine emits again. It has no effect
     * on lastReadBook or the other reads, which do not use the trigger.
     */
    override fun refresh() {
        refreshTrigger.tryEmit(Unit)
    }

}

// Converts the document's data to T, with the document id stored under "id".
private inline fun <reified T : Any> DocumentSnapshot.toObjectWithId(): T {
    // Fails with IllegalArgumentException when the snapshot has no data, such as for a missing
    // document. That is why observeUserBookInfo checks exists() first.
    val fields = requireNotNull(data)
    // Puts the document id into the map so the mapped class can read it. Any stored "id" field is
    // overwritten.
    fields["id"] = id
    return CustomClassMapper.convertToCustomClass(fields, T::class.java, reference)
}
