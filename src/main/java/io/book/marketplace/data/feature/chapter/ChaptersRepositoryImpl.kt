/*
 * Fetches chapter data for a book from named backend functions and maps each response into domain
 * models, returning the outcome wrapped by a runCatching variant. Every remote call sends
 * "book_id" and, where a chapter is involved, "chapter_id" as plain id values. Most calls pass
 * dispatchers.context to the project's runCatching, but getChapters and getUnlockOptions use
 * kotlin.runCatching and run in the caller's context. Whether a book has been unlocked by ads is
 * read from a string set in the preferences DataStore, not from the backend.
 */
package io.book.marketplace.data.feature.chapter

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import io.book.marketplace.data.feature.chapter.mapper.ChapterContentMapper
import io.book.marketplace.data.feature.chapter.mapper.ChapterMetadataMapper
import io.book.marketplace.data.feature.chapter.mapper.ChaptersUnlockOptionMapper
import io.book.marketplace.data.feature.chapter.mapper.LockedChapterMapper
import io.book.marketplace.data.feature.chapter.model.ChapterContentResponse
import io.book.marketplace.data.feature.chapter.model.ChapterMetadataResponse
import io.book.marketplace.data.feature.chapter.model.ChaptersUnlockOptionResponse
import io.book.marketplace.data.feature.chapter.model.LockedChapterResponse
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.data.utils.runCatching
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import kotlinx.coroutines.flow.first
import io.book.marketplace.domain.common.CoroutineDispatchers

class ChaptersRepositoryImpl(
    val functions: Functions,
    private val dispatchers: CoroutineDispatchers,
    private val chapterMetadataMapper: ChapterMetadataMapper,
    val chapterContentMapper: ChapterContentMapper,
    private val chaptersUnlockOptionMapper: ChaptersUnlockOptionMapper,
    val lockedChapterMapper: LockedChapterMapper,
    val dataStore: DataStore<Preferences>
) : ChaptersRepository {

    override suspend fun getChapterContent(
        bookId: BookId,
        chapterId: ChapterId
    ) = runCatching(dispatchers.context) {
        // The mapper receives the decoded response only if the call returns without throwing; a
        // thrown error becomes the failed result instead.
        chapterContentMapper.map(
            functions.callForType<ChapterContentResponse>(
                "chapter-getContent",
                data = mapOf(
                    "book_id" to bookId.value,
                    "chapter_id" to chapterId.value
                )
            )
        )
    }

    /** The chapter's audio URL, null when the chapter has no audio. */
    suspend fun getChapterAudioContent(
        bookId: BookId,
        chapterId: ChapterId
    ) = runCatching(dispatchers.context) {
        // Builds a block from the lambda's receiver and both ids, then invokes it at once;
        // whatever it returns is the value inside the result.
        GetChapterAudioContentBlock(this, bookId, chapterId)()
    }

    override suspend fun getLockedChapterInfo(
        bookId: BookId,
        chapterId: ChapterId
    ) = runCatching(dispatchers.context) {
        // Uses the unlock endpoint and the locked-chapter mapper, so the result differs from
        // getChapterContent's type.
        lockedChapterMapper.map(
            functions.callForType<LockedChapterResponse>(
                "chapterunlock-getChapterContent",
                data = mapOf(
                    "book_id" to bookId.value,
                    "chapter_id" to chapterId.value
                )
            )
        )
    }

    override suspend fun getChapters(
        bookId: BookId,
    ) = kotlin.runCatching {
        // A separate type object is passed so the list's element type is available when the
        // response is decoded.
        functions.callForType<List<ChapterMetadataResponse>>(
            "book-getChapters",
            ChaptersMetadataListType().type,
            mapOf("book_id" to bookId.value),
        ).map {
            // Each item is mapped one by one, so an empty list from the backend yields an empty
            // list, not a failure.
            chapterMetadataMapper.map(it)
        }
    }

    suspend fun getUnlockOptions(
        bookId: BookId,
        chapterId: ChapterId,
    ) = kotlin.runCatching {
        // Follows the same list-decoding pattern as getChapters, with the chapter id added to the
        // request.
        functions.callForType<List<ChaptersUnlockOptionResponse>>(
            "chapter-getUnlockOptions",
            ChaptersUnlockOptionListType().type,
            mapOf(
                "book_id" to bookId.value,
                "chapter_id" to chapterId.value
            )
        ).map { chaptersUnlockOptionMapper.map(it) }
    }

    /**
     * The set stores BookId.value strings of books marked as ad-unlocked.
     */
    val adLimitBooksKey = stringSetPreferencesKey("ad_limit_books_key")

    suspend fun getChapterMetadata(
        bookId: BookId,
        chapterId: ChapterId
    ) = runCatching(dispatchers.context) {
        // Returns the same model as getLockedChapterInfo, but built from the metadata endpoint's
        // response.
        lockedChapterMapper.map(
            functions.callForType<LockedChapterResponse>(
                "chapterunlock-getLockedChapterMetadata",
                data = mapOf(
                    "book_id" to bookId.value,
                    "chapter_id" to chapterId.value
                )
            )
        )
    }

    suspend fun isBookAdUnlocked(
        bookId: BookId
    ): Boolean {
        // first() reads one current snapshot and then stops collecting, so later changes are not
        // observed here.
        val prefs = dataStore.data.first()
        val unlockedBooks = prefs[adLimitBooksKey]
        // A missing key gives null, and the "== true" check turns that into false.
        return unlockedBooks?.contains(bookId.value) == true
    }

    suspend fun getLordaZa(
        bookId: BookId,
        chapterId: ChapterId
    ) = runCatching(dispatchers.context) {
        // Preview content is decoded as ChapterContentResponse and mapped exactly like full
        // content.
        chapterContentMapper.map(
            functions.callForType<ChapterContentResponse>(
                "chapterAdUnlock-getPreviewContent",
                data = mapOf(
                    "book_id" to bookId.value,
                    "chapter_id" to chapterId.value
                )
            )
        )
    }

    suspend fun unlockChapters(
        bookId: BookId,
        chapterId: ChapterId,
        batchUnlockOptionId: String
    ) = runCatching(dispatchers.context) {
        val data = mapOf(
            "book_id" to bookId.value,
            "chapter_id" to chapterId.value,
            "option_id" to batchUnlockOptionId
        )
        // The call returns nothing, so success carries only Unit; the chosen option_id determines
        // what the backend unlocks.
        functions.callUnit(
            "chapter-batchUnlock",
            data = data,
        )
    }
}
