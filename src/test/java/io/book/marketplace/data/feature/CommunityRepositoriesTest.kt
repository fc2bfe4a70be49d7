/*
 * Runs the comments, gifts and config repositories against the shared Backend object. Each test
 * runs inside backend.run, calls backend.signIn first, and uses the returned uid to read wallet
 * balances with backend.wallet and to find the users document. Mappers come from MapStruct's
 * Mappers.getMapper, and the dispatchers and functions come from the backend. Wallet checks
 * compare the balance read just before a claim with the balance read just after it, so they hold
 * whatever the starting balance is. In the comments test the current user changes partway through,
 * so the order of sign-in and posting matters.
 */
package io.book.marketplace.data.feature

import android.app.Application
import backend.DocumentStore
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import io.book.marketplace.data.feature.comments.CommentsRepositoryImpl
import io.book.marketplace.data.feature.comments.mapper.CommentOrderMapper
import io.book.marketplace.data.feature.comments.mapper.CommentRepliesResponseMapper
import io.book.marketplace.data.feature.comments.mapper.CommentReplyResponseMapper
import io.book.marketplace.data.feature.comments.mapper.CommentResponseMapper
import io.book.marketplace.data.feature.config.ConfigRepositoryImpl
import io.book.marketplace.data.feature.debug.DebugRepositoryImpl
import io.book.marketplace.data.feature.gifts.GiftsRepositoryImpl
import io.book.marketplace.data.feature.gifts.mapper.CommunityGiftMapper
import io.book.marketplace.data.feature.gifts.mapper.DailyReadingGiftMapper
import io.book.marketplace.data.feature.gifts.mapper.DailyRewardConfigMapper
import io.book.marketplace.data.feature.gifts.mapper.GiftsConfigMapper
import io.book.marketplace.data.feature.gifts.mapper.GiftsLevelsMapper
import io.book.marketplace.data.feature.gifts.mapper.InviteFriendsMapper
import io.book.marketplace.data.feature.system.SystemFlagsDataStore
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.comments.model.CommentOrder
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Comments, gifts and Remote Config as AppComponent builds them, over the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunityRepositoriesTest {

    /**
     * JUnit creates a new test class instance for each test method, so each test gets its own
     * Backend.
     */
    private val backend = Backend()
    /**
     * The NEWEST read is expected to hold comments already stored under this book and chapter.
     * That is why the new comment is checked with first() rather than by list size.
     */
    private val book = BookId("book-lighthouse")
    private val chapter = ChapterId("lh-1")

    /**
     * Builds a new repository on each call. The mapper arguments must follow
     * CommentsRepositoryImpl's constructor order.
     */
    private fun commentsRepository() = CommentsRepositoryImpl(backend.dataStore(), backend.functions(),
        Mappers.getMapper(CommentResponseMapper::class.java), Mappers.getMapper(CommentReplyResponseMapper::class.java),
        Mappers.getMapper(CommentRepliesResponseMapper::class.java), Mappers.getMapper(CommentOrderMapper::class.java),
        backend.dispatchers, Gson())

    private fun giftsRepository(): GiftsRepositoryImpl {
        // This one CommunityGiftMapper instance goes both into GiftsConfigMapper and straight into
        // GiftsRepositoryImpl.
        val communityGiftMapper = Mappers.getMapper(CommunityGiftMapper::class.java)
        return GiftsRepositoryImpl(backend.functions(),
            GiftsConfigMapper(Mappers.getMapper(DailyRewardConfigMapper::class.java),
                Mappers.getMapper(DailyReadingGiftMapper::class.java), communityGiftMapper),
            backend.dispatchers, Mappers.getMapper(GiftsLevelsMapper::class.java),
            Mappers.getMapper(InviteFriendsMapper::class.java), communityGiftMapper)
    }

    @Test
    fun aPostedCommentIsReadBackAndAnAnonymousReaderMayNotPost() = backend.run {
        backend.signIn()
        val repository = commentsRepository()
        // The first send runs as the user signIn created, and the test expects it to throw.
        // runCatching turns the throw into a failed Result so the test can assert it instead of
        // stopping.
        assertTrue(runCatching { repository.sendComment(book, chapter, "Anonymous words") }.isFailure)

        FirebaseAuth.getInstance().signOut()
        // await suspends until the account-creation Task completes, so the next send runs as the
        // new email account.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("commenter@example.com", "secret-pass").await()
        val sent = repository.sendComment(book, chapter, "What a storm.")
        val read = repository.getComments(book, chapter, null, CommentOrder.NEWEST)
        // Newest first, before the catalogue's comments.
        assertEquals("What a storm.", read.first().content.text)
        assertEquals(sent.content.id, read.first().content.id)

        // These calls return a Result instead of throwing. Deleting an unknown id must fail, and
        // after a successful delete the next NEWEST read must no longer hold the comment.
        assertTrue(repository.setCommentLiked(book, chapter, sent.content.id, true).isSuccess)
        assertTrue(repository.deleteComment(book, chapter, "no-such-comment").isFailure)
        assertTrue(repository.deleteComment(book, chapter, sent.content.id).isSuccess)
        assertFalse(repository.getComments(book, chapter, null, CommentOrder.NEWEST).any { it.content.id == sent.content.id })
    }

    @Test
    fun dailyBonusIsClaimedOnceAndACommunityGiftOnce() = backend.run {
        val uid = backend.signIn()
        val repository = giftsRepository()

        // The bonus is worth exactly 5 coins. For example, 100 before the claim gives 105 after.
        // Once claimed, the flag turns false and a second claim must throw.
        assertTrue(repository.getDailyCheckinConfig().isDailyBonusAvailable)
        val coins = backend.wallet(uid)
        repository.claimDailyBonus()
        assertEquals(coins + 5, backend.wallet(uid))
        assertFalse(repository.getDailyCheckinConfig().isDailyBonusAvailable)
        assertTrue(runCatching { repository.claimDailyBonus() }.isFailure)

        // first() throws if no community gift is listed, so the backend must offer at least one.
        // The wallet rises by gift.bonus: 100 with a bonus of 20 gives 120. The claimed gift then
        // leaves the list, and a second claim throws.
        val gift = repository.getCommunityGifts().first()
        val before = backend.wallet(uid)
        repository.claimGift(gift.id)
        assertEquals(before + gift.bonus, backend.wallet(uid))
        assertFalse(repository.getCommunityGifts().any { it.id == gift.id })
        assertTrue(runCatching { repository.claimGift(gift.id) }.isFailure)
    }

    @Test
    fun configLoadsFromRemoteConfig() = backend.run {
        backend.signIn()
        // DebugRepositoryImpl and its SystemFlagsDataStore both read the same backend data store
        // that the config repository is given through it.
        val debugRepository = DebugRepositoryImpl(backend.dataStore(), SystemFlagsDataStore(backend.dataStore()))
        val repository = ConfigRepositoryImpl(backend.logger, backend.functions(), debugRepository, backend.dispatchers)

        assertTrue(repository.load().isSuccess)
        // Once load succeeds, the expiry read back is expected to be 1 ms.
        assertEquals(1L, repository.getExpiryMillis())
        // The split groups go to the backend, one entry a split key.
        assertTrue(repository.refresh().isSuccess)
        // The !! reflects that DocumentStore.get can return null. Here the user's document must
        // exist and hold the ab_config key that refresh wrote.
        assertTrue(DocumentStore.get("users/${FirebaseAuth.getInstance().currentUser!!.uid}")!!.containsKey("ab_config"))

        FirebaseAuth.getInstance().signOut()
        // With no signed-in user, refresh must report failure rather than throw.
        assertTrue(repository.refresh().isFailure)
    }
}
