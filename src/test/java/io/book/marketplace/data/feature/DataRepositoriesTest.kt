/*
 * Checks the book, chapter, library and profile repositories against the Backend object. Each test
 * signs in, builds one repository from MapStruct mappers, backend.dispatchers and the backend's
 * functions or data store, then checks what it reads back. The chapter tests follow a purchase:
 * getChapterContent reports PAY_REQUIRED, UnlockChapterBlock spends coins, and the same call then
 * reports AVAILABLE, with wallet balances read by uid before and after. The library and profile
 * repositories expose flows, so their tests wait under withTimeout for the first emission that
 * matches. Direct DocumentStore.update calls change the users document beneath a repository to
 * check that the repository follows the change.
 */
package io.book.marketplace.data.feature

import android.app.Application
import backend.DocumentStore
import com.google.firebase.firestore.FirebaseFirestore
import core.AppContextHolder
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.data.feature.auth.AuthDataStore
import io.book.marketplace.data.feature.book.BookRepository
import io.book.marketplace.data.feature.book.search.SearchBooksDataSource
import io.book.marketplace.data.feature.chapter.ChaptersRepositoryImpl
import io.book.marketplace.data.feature.chapter.UnlockChapterBlock
import io.book.marketplace.data.feature.chapter.mapper.ChapterContentMapper
import io.book.marketplace.data.feature.chapter.mapper.ChapterMetadataMapper
import io.book.marketplace.data.feature.chapter.model.ChapterMetadataResponse
import io.book.marketplace.data.feature.chapter.mapper.ChaptersUnlockOptionMapper
import io.book.marketplace.data.feature.chapter.mapper.LockedChapterMapper
import io.book.marketplace.data.feature.myprofile.MyProfileRepositoryImpl
import io.book.marketplace.data.feature.userbook.UserBooksRepositoryImpl
import io.book.marketplace.data.firestore.FirestoreCollections
import io.book.marketplace.data.utils.UriUtilsHolder
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.chapter.model.ChapterStatus
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The data repositories as AppComponent builds them, over the Firebase stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataRepositoriesTest {

    private val backend = Backend()
    private val book = BookId("book-lighthouse")

    private fun bookRepository(): BookRepository {
        // BookRepository and its SearchBooksDataSource share one functions instance.
        // BookExtendedMapper is fetched once for each of them.
        val functions = backend.functions()
        return BookRepository(functions, SearchBooksDataSource(functions, Mappers.getMapper(io.book.marketplace.data.feature.book.mapper.BookExtendedMapper::class.java)),
            Mappers.getMapper(io.book.marketplace.data.feature.book.mapper.BookExtendedMapper::class.java),
            Mappers.getMapper(io.book.marketplace.data.feature.book.mapper.BookDetailsMapper::class.java),
            backend.dispatchers, backend.dataStore())
    }

    private fun chaptersRepository() = ChaptersRepositoryImpl(backend.functions(), backend.dispatchers,
        // Its MapStruct impl waits on data.common's DiscountMapper; chapter lists are not read here.
        object : ChapterMetadataMapper { override fun map(from: ChapterMetadataResponse) = TODO() },
        Mappers.getMapper(ChapterContentMapper::class.java), Mappers.getMapper(ChaptersUnlockOptionMapper::class.java),
        Mappers.getMapper(LockedChapterMapper::class.java), backend.dataStore())

    /**
     * Each call makes a new AuthDataStore on backend.scope over the FirebaseAuth singleton.
     */
    private fun authDataStore() = AuthDataStore(backend.scope, FirebaseAuth.getInstance())

    @Test
    fun bookDetailsComeFromTheBackendAndAnUnknownBookIsNull() = backend.run {
        backend.signIn()
        val repository = bookRepository()

        // The !! is needed because getBookDetails returns null for an unknown id, which the next
        // assertion relies on.
        val details = repository.getBookDetails(book)!!
        assertEquals("The Lighthouse Keeper", details.book.title)
        assertNull(repository.getBookDetails(BookId("no-such-book")))
    }

    @Test
    fun freeChapterReadsWholeLockedOneIsRefusedUntilBoughtWithCoins() = backend.run {
        val uid = backend.signIn()
        val repository = chaptersRepository()

        // getOrThrow fails the test on a failed Result. lh-1 is expected to be free with its whole
        // text, while lh-3 is expected locked.
        val free = repository.getChapterContent(book, ChapterId("lh-1")).getOrThrow()
        assertEquals(ChapterStatus.AVAILABLE, free.status)
        assertTrue(free.content.isNotBlank())

        val locked = ChapterId("lh-3")
        assertEquals(ChapterStatus.PAY_REQUIRED, repository.getChapterContent(book, locked).getOrThrow().status)
        val coins = backend.wallet(uid)
        // The block is built and then invoked. It costs 5 coins, so a balance of 20 before becomes
        // 15, and the chapter then reads as AVAILABLE.
        UnlockChapterBlock(repository, book, locked)()
        assertEquals(ChapterStatus.AVAILABLE, repository.getChapterContent(book, locked).getOrThrow().status)
        assertEquals(coins - 5, backend.wallet(uid))
    }

    @Test
    fun notEnoughCoinsLeavesTheChapterLockedAndTheWalletAlone() = backend.run {
        val uid = backend.signIn()
        // Sets only the nested wallet.main field to 3, which the test expects to be too few coins
        // for lh-4. The unlock must therefore throw and leave the balance at exactly 3.
        DocumentStore.update("users/$uid", mapOf("wallet.main" to 3L))
        val repository = chaptersRepository()

        val refused = runCatching { UnlockChapterBlock(repository, book, ChapterId("lh-4"))() }
        assertTrue(refused.isFailure)
        assertEquals(3L, backend.wallet(uid))
        assertEquals(ChapterStatus.PAY_REQUIRED, repository.getChapterContent(book, ChapterId("lh-4")).getOrThrow().status)
        // An unknown book comes back as a failed Result rather than as null.
        assertTrue(repository.getChapterContent(BookId("no-such-book"), ChapterId("x")).isFailure)
    }

    @Test
    fun libraryAddAndRemoveShowOnTheShelf() = backend.run {
        backend.signIn()
        val repository = UserBooksRepositoryImpl(backend.scope, backend.logger, authDataStore(), backend.dispatchers,
            FirestoreCollections(FirebaseFirestore.getInstance()), backend.functions(),
            Mappers.getMapper(io.book.marketplace.data.feature.userbook.mapper.UserBookInfoMapper::class.java))

        repository.setInLibrary(book, true)
        // The check does not assume the library flow has caught up when setInLibrary returns. It
        // collects until a matching emission arrives and gives up after 10 seconds.
        val added = withTimeout(10_000) {
            // filterIsInstance drops every emission that is not Loadable.Success. Because the List
            // type argument is erased, the items are cast to UserBookInfo on the next line.
            repository.getUserLibrary().filterIsInstance<Loadable.Success<List<*>>>().first { it.value.isNotEmpty() }
        }
        assertEquals(listOf(book), added.value.map { (it as io.book.marketplace.domain.feature.userbooks.model.UserBookInfo).id })

        repository.setInLibrary(book, false)
        // Removing the book must eventually give a Success holding an empty list.
        withTimeout(10_000) {
            repository.getUserLibrary().filterIsInstance<Loadable.Success<List<*>>>().first { it.value.isEmpty() }
        }
    }

    @Test
    fun profileFollowsTheUsersDocument() = backend.run {
        val uid = backend.signIn()
        // UriUtilsHolder and the repository share this one AppContextHolder.
        val context = AppContextHolder(backend.application)
        val repository = MyProfileRepositoryImpl(backend.scope, FirestoreCollections(FirebaseFirestore.getInstance()),
            backend.functions(), authDataStore(),
            Mappers.getMapper(io.book.marketplace.data.feature.myprofile.mapper.ProfileInfoMapper::class.java),
            Mappers.getMapper(io.book.marketplace.data.feature.myprofile.mapper.AvatarIconMapper::class.java),
            Mappers.getMapper(io.book.marketplace.data.common.mapper.UserIdMapper::class.java),
            Mappers.getMapper(io.book.marketplace.data.feature.myprofile.mapper.TransactionMapper::class.java),
            UriUtilsHolder(context), context, backend.dispatchers)

        // profileState can hold null. filterNotNull waits for the first loaded profile.
        val profile = withTimeout(10_000) { repository.profileState().filterNotNull().first() }
        assertEquals(uid, repository.getUserId()!!.value)
        // Both sides go through toInt, so the balance is compared as a number whatever the two
        // field types are. The profile must also report the signed-in user as anonymous.
        assertEquals(backend.wallet(uid).toInt(), profile.info.wallet.main.toInt())
        assertTrue(profile.isAnonymous)

        // The document is changed directly rather than through the repository. first with a
        // predicate then waits until the profile's main wallet reads 77.
        DocumentStore.update("users/$uid", mapOf("wallet.main" to 77L))
        withTimeout(10_000) { repository.profileState().first { it?.info?.wallet?.main?.toInt() == 77 } }
    }
}
