/*
 * Tests the comments, thread, report, inbox, public profile, author profile and donation
 * ViewModels on repositories wired as the app wires them, over the Backend's seeded data. That
 * data includes book-lighthouse chapter lh-1 with comments cm-lh-1 and cm-lh-2, reply rp-lh-1, and
 * users reader-2 and author-mara. Factory methods build a new ViewModel on every call from lazily
 * built shared repositories. Each test signs in, either generally or through signInAs for a seeded
 * account, waits on stateFlow with StateViewModel.await, then acts and checks the state or
 * DocumentStore directly. After each test, backend.scope is cancelled.
 */
package io.book.marketplace.ui.feature.community

import analytics.CommentsAnalytics
import androidx.lifecycle.SavedStateHandle
import app.comment.ui.MessageFieldState
import backend.DocumentStore
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import core.AppContextHolder
import deviceinfo.DeviceInfo
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.data.common.mapper.ProfileStatisticMapper
import io.book.marketplace.data.common.mapper.UserIdMapper
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.analytics.MarketingAnalyticRepositoryImpl
import io.book.marketplace.data.feature.auth.AuthDataStore
import io.book.marketplace.data.feature.book.mapper.BookSimpleMapper
import io.book.marketplace.data.feature.comments.CommentsRepositoryImpl
import io.book.marketplace.data.feature.comments.mapper.CommentOrderMapper
import io.book.marketplace.data.feature.comments.mapper.CommentRepliesResponseMapper
import io.book.marketplace.data.feature.comments.mapper.CommentReplyResponseMapper
import io.book.marketplace.data.feature.comments.mapper.CommentResponseMapper
import io.book.marketplace.data.feature.donation.DonationRepositoryImpl
import io.book.marketplace.data.feature.donation.mapper.DonationGiftMapper
import io.book.marketplace.data.feature.donation.mapper.LastDonationsMapper
import io.book.marketplace.data.feature.inbox.InboxRepositoryImpl
import io.book.marketplace.data.feature.inbox.mapper.InboxItemMapper
import io.book.marketplace.data.feature.myprofile.MyProfileRepositoryImpl
import io.book.marketplace.data.feature.myprofile.mapper.AvatarIconMapper
import io.book.marketplace.data.feature.myprofile.mapper.ProfileInfoMapper
import io.book.marketplace.data.feature.myprofile.mapper.TransactionMapper
import io.book.marketplace.data.feature.profile.ProfileRepositoryImpl
import io.book.marketplace.data.feature.profile.mapper.AuthorProfileMapper
import io.book.marketplace.data.feature.profile.mapper.PublicProfileMapper
import io.book.marketplace.data.firestore.FirestoreCollections
import io.book.marketplace.data.utils.UriUtilsHolder
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.analytics.AnalyticService
import io.book.marketplace.domain.feature.analytics.TrackEventUseCase
import io.book.marketplace.domain.feature.comments.MapCommentUseCase
import io.book.marketplace.domain.feature.comments.ReportUseCase
import io.book.marketplace.domain.feature.comments.comment.GetCommentsUseCase
import io.book.marketplace.domain.feature.comments.comment.SendCommentUseCase
import io.book.marketplace.domain.feature.comments.model.CommentOrder
import io.book.marketplace.domain.feature.comments.reply.GetCommentRepliesUseCase
import io.book.marketplace.domain.feature.donation.GetDonationConfigUseCase
import io.book.marketplace.domain.feature.myprofile.ObserveDistinctProfileIdUseCase
import io.book.marketplace.domain.feature.myprofile.ObserveProfileIdUseCase
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.SafeUseCaseExecutor
import io.book.marketplace.ui.common.UseCaseExecutor
import io.book.marketplace.ui.common.error.UiErrorMapper
import io.book.marketplace.ui.feature.authorprofile.AuthorProfileAction
import io.book.marketplace.ui.feature.authorprofile.AuthorProfileViewModel
import io.book.marketplace.ui.feature.comments.comments.CommentsAction
import io.book.marketplace.ui.feature.comments.comments.CommentsViewModel
import io.book.marketplace.ui.feature.comments.comments.loadPagination
import io.book.marketplace.ui.feature.comments.comments.sendMessage
import io.book.marketplace.ui.feature.comments.report.ReportViewModel
import io.book.marketplace.ui.feature.comments.thread.ThreadAction
import io.book.marketplace.ui.feature.comments.thread.ThreadViewModel
import io.book.marketplace.ui.feature.donation.DonationAction
import io.book.marketplace.ui.feature.donation.DonationUiState
import io.book.marketplace.ui.feature.donation.DonationViewModel
import io.book.marketplace.ui.feature.inbox.InboxAction
import io.book.marketplace.ui.feature.inbox.InboxViewModel
import io.book.marketplace.ui.feature.publicprofile.PublicProfileViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The comments, inbox, profile and donation ViewModels over the real repositories on the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommunityViewModelsTest {

    /**
     * One Backend for each test instance. Its scope is cancelled in stop().
     */
    private val backend = Backend()

    // The repositories and use cases as ViewModelComponentImpl builds them for these ViewModels.
    private val dispatchers = backend.dispatchers
    private val context = AppContextHolder(backend.application)
    /**
     * Shared by profileId(), ObserveProfileUseCase and the donation screen's wait for a loaded
     * profile. It is built lazily, so its first use comes after the test has signed in.
     */
    private val profiles by lazy {
        MyProfileRepositoryImpl(backend.scope, FirestoreCollections(FirebaseFirestore.getInstance()),
            backend.functions(), AuthDataStore(backend.scope, FirebaseAuth.getInstance()),
            Mappers.getMapper(ProfileInfoMapper::class.java), Mappers.getMapper(AvatarIconMapper::class.java),
            Mappers.getMapper(UserIdMapper::class.java), Mappers.getMapper(TransactionMapper::class.java),
            UriUtilsHolder(context), context, dispatchers)
    }
    /**
     * The one comments repository used by the comments and thread ViewModels, by ReportUseCase and
     * by direct sendComment calls, so all of them see the same comments.
     */
    private val comments by lazy {
        CommentsRepositoryImpl(backend.dataStore(), backend.functions(),
            Mappers.getMapper(CommentResponseMapper::class.java), Mappers.getMapper(CommentReplyResponseMapper::class.java),
            Mappers.getMapper(CommentRepliesResponseMapper::class.java), Mappers.getMapper(CommentOrderMapper::class.java),
            dispatchers, Gson())
    }
    /**
     * The AnalyticService drops init, setUserId and every tracked event. The marketing repository
     * handed to TrackEventUseCase is still the real implementation.
     */
    private val analytics by lazy {
        val service = object : AnalyticService {
            override suspend fun init() = Unit
            override suspend fun setUserId(userId: UserId) = Unit
            override fun trackEvent(name: String, params: Map<String, Any>) = Unit
        }
        AnalyticsManager(backend.scope, TrackEventUseCase(dispatchers, service,
            MarketingAnalyticRepositoryImpl(backend.scope, backend.functions(), DeviceInfo()), backend.logger))
    }
    private val errors by lazy { UiErrorMapper(backend.application) }

    /** The repositories' listeners stop with the test, so they don't answer the next test's writes. */
    @After
    fun stop() = backend.scope.cancel()
    /**
     * Each call builds a new use case, but always over the same profiles repository.
     */
    private fun profileId() = ObserveProfileIdUseCase(dispatchers, profiles)
    private fun mapComment() = MapCommentUseCase(profileId())
    private fun profileRepository() = ProfileRepositoryImpl(backend.functions(),
        PublicProfileMapper(Mappers.getMapper(UserIdMapper::class.java), Mappers.getMapper(ProfileStatisticMapper::class.java),
            Mappers.getMapper(BookSimpleMapper::class.java)), Mappers.getMapper(AuthorProfileMapper::class.java))
    private fun inboxRepository() = InboxRepositoryImpl(backend.functions(), Mappers.getMapper(InboxItemMapper::class.java), dispatchers)
    /**
     * Pairs are spread into mapOf, so if a key repeats, the last value wins.
     */
    private fun handle(vararg args: Pair<String, Any?>) = SavedStateHandle(mapOf(*args))

    /**
     * The comments screen takes the book from "id" and the chapter from "chapter_id".
     */
    private fun commentsViewModel() = CommentsViewModel(handle("id" to "book-lighthouse", "chapter_id" to "lh-1"),
        ObserveDistinctProfileIdUseCase(dispatchers, profileId()), GetCommentsUseCase(dispatchers, mapComment(), comments),
        SendCommentUseCase(dispatchers, mapComment(), comments), comments, ObserveProfileUseCase(dispatchers, profiles),
        UseCaseExecutor(errors), CommentsAnalytics(analytics))

    /**
     * Same keys as the comments screen, plus "comment_id" for the comment whose replies are shown.
     */
    private fun threadViewModel(commentId: String) = ThreadViewModel(
        handle("id" to "book-lighthouse", "chapter_id" to "lh-1", "comment_id" to commentId),
        ObserveDistinctProfileIdUseCase(dispatchers, profileId()), inboxRepository(),
        GetCommentRepliesUseCase(dispatchers, mapComment(), profileId(), comments), comments,
        ObserveProfileUseCase(dispatchers, profiles), UseCaseExecutor(errors), CommentsAnalytics(analytics))

    /**
     * The report always names reader-2 as the reported user and COMMENTS as the screen context.
     * Only the comment id varies.
     */
    private fun reportViewModel(commentId: String) = ReportViewModel(handle("screen_context" to "COMMENTS",
        "user_id" to "reader-2", "book_id" to "book-lighthouse", "chapter_id" to "lh-1", "comment_id" to commentId),
        ReportUseCase(dispatchers, comments), UseCaseExecutor(errors), CommentsAnalytics(analytics))

    private suspend fun donationViewModel(): DonationViewModel {
        // The screen opens once the signed-in profile has loaded, as in the app.
        withTimeout(10_000) { profiles.profileState().first { it != null } }
        // A new donation repository serves both the config use case and the ViewModel.
        val donations = DonationRepositoryImpl(backend.functions(), Mappers.getMapper(DonationGiftMapper::class.java),
            Mappers.getMapper(LastDonationsMapper::class.java), dispatchers)
        return DonationViewModel(handle("id" to "book-lighthouse"), GetDonationConfigUseCase(dispatchers, donations),
            donations, ObserveProfileUseCase(dispatchers, profiles), UseCaseExecutor(errors), SafeUseCaseExecutor(errors),
            analytics)
    }

    /**
     * withTimeout limits the wait to 10,000 ms. On a StateFlow the current state is tested first,
     * so a condition already met returns at once.
     */
    private suspend fun <S : Any> StateViewModel<S>.await(condition: (S) -> Boolean): S =
        withTimeout(10_000) { stateFlow.first(condition) }

    /**
     * Runs the Backend's sign-in first, then replaces that user with the seeded email account, so
     * currentUser and the returned uid belong to that account. The await suspends until the Task
     * completes.
     */
    private suspend fun signInAs(email: String, password: String): String {
        backend.signIn()
        FirebaseAuth.getInstance().signOut()
        FirebaseAuth.getInstance().signInWithCredential(EmailAuthProvider.getCredential(email, password)).await()
        return FirebaseAuth.getInstance().currentUser!!.uid
    }

    @Test
    fun commentsLoadHottestFirstAndNewestFirstAfterTheOrderChanges() = backend.run {
        backend.signIn()
        val viewModel = commentsViewModel()
        val hottest = viewModel.await { it.loading == null && it.comments.isNotEmpty() }
        // cm-lh-1 has a like, cm-lh-2 has none.
        assertEquals(listOf("cm-lh-1", "cm-lh-2"), hottest.comments.map { it.content.id })

        // Clearing the list together with the order change stops the await below from matching the
        // old list. It can then match only the reloaded one.
        viewModel.reduceState { copy(commentOrder = CommentOrder.NEWEST, comments = emptyList()) }
        viewModel.refresh()
        val newest = viewModel.await { it.loading == null && it.comments.isNotEmpty() }
        assertEquals(listOf("cm-lh-2", "cm-lh-1"), newest.comments.map { it.content.id })
    }

    @Test
    fun commentsPageTwentyAtATimeAfterTheLastLoadedComment() = backend.run {
        signInAs("reader@example.com", "secret123")
        // 21 comments sent straight through the repository, plus the 2 seeded ones, make 23 in
        // total.
        repeat(21) { comments.sendComment(BookId("book-lighthouse"), ChapterId("lh-1"), "Wave $it") }
        val viewModel = commentsViewModel()
        // The first page holds exactly 20 comments.
        val first = viewModel.await { it.loading == null && it.comments.size == 20 }

        // The state is read right after the call with no await, so loadPagination is expected to
        // have finished its page before it returns. The next page then adds the remaining 3: 20 +
        // 3 = 23.
        viewModel.loadPagination(first.comments.last().content.id)
        val all = viewModel.currentState
        assertEquals(23, all.comments.size)
        // If any id repeated, the set would be smaller than the list.
        assertEquals(all.comments.size, all.comments.map { it.content.id }.toSet().size)
        assertEquals(first.comments, all.comments.take(20))
        // A short page of 3 must not mark the list fully loaded. Only the next load, which adds
        // nothing, does.
        assertFalse(all.isFullyLoaded)

        viewModel.loadPagination(all.comments.last().content.id)
        assertTrue(viewModel.currentState.isFullyLoaded)
        assertEquals(23, viewModel.currentState.comments.size)
    }

    @Test
    fun aPostedCommentIsTrimmedComesFirstAmongTheNewestAndClearsTheField() = backend.run {
        signInAs("reader@example.com", "secret123")
        val viewModel = commentsViewModel()
        viewModel.await { it.loading == null && it.comments.size == 2 }

        // Newest first already, so the reload the sent comment starts reads the same order.
        viewModel.reduceState { copy(commentOrder = CommentOrder.NEWEST, messageFieldState = MessageFieldState("  What a storm.  ")) }
        // The field holds text with leading and trailing spaces. The stored comment must be
        // trimmed, and the field must be cleared.
        viewModel.sendMessage()
        val state = viewModel.await { it.loading == null && it.comments.size == 3 }
        assertEquals("What a storm.", state.comments.first().content.text)
        assertEquals("", state.messageFieldState.text)
    }

    @Test
    fun aReaderDeletesTheirOwnCommentButNotAnotherReaders() = backend.run {
        signInAs("reader@example.com", "secret123")
        val viewModel = commentsViewModel()
        val loaded = viewModel.await { it.loading == null && it.comments.size == 2 }
        val own = loaded.comments.first { it.content.id == "cm-lh-2" }
        val other = loaded.comments.first { it.content.id == "cm-lh-1" }

        // A like change on the other reader's comment happens before the deletes.
        viewModel.changeCommentLike(other, false)
        viewModel.deleteComment(own)
        viewModel.await { state -> state.loading == null && state.comments.none { it.content.id == "cm-lh-2" } }
        // Deleting the reader's own comment removes both the list entry and the stored document.
        assertEquals(null, DocumentStore.get("books/book-lighthouse/comments/cm-lh-2"))

        // Deleting another reader's comment is refused: the error dialog shows and cm-lh-1 stays
        // in the list.
        viewModel.deleteComment(other)
        val refused = viewModel.await { it.loading == null && it.showErrorDialog }
        assertTrue(refused.comments.any { it.content.id == "cm-lh-1" })
    }

    @Test
    fun screenActionsToggleALikeIgnoreAnOverlongMessageAndSendASignedOutReaderToSignIn() = backend.run {
        val uid = signInAs("reader@example.com", "secret123")
        val viewModel = commentsViewModel()
        val loaded = viewModel.await { it.loading == null && it.isAuthorized == true && it.comments.size == 2 }
        val other = loaded.comments.first { it.content.id == "cm-lh-1" }

        // The expected like state after one toggle is the opposite of the loaded one.
        val liked = !other.content.liked
        viewModel.emitEvent(CommentsAction.LikeComment(other))
        // The list changes at once, without waiting for the store. The poll below then waits until
        // the stored likes list agrees on whether uid is in it.
        assertEquals(liked, viewModel.currentState.comments.first { it.content.id == "cm-lh-1" }.content.liked)
        withTimeout(10_000) {
            while ((uid in DocumentStore.get("books/book-lighthouse/comments/cm-lh-1")!!["likes"] as List<*>) != liked) delay(10)
        }
        // A 301-character message is dropped, so the field keeps its previous empty text.
        viewModel.emitEvent(CommentsAction.ChangeText("x".repeat(301)))
        assertEquals("", viewModel.currentState.messageFieldState.text)

        FirebaseAuth.getInstance().signOut()
        // After sign-out the state must first turn unauthorized, so that the report action below
        // meets a signed-out reader.
        viewModel.await { it.isAuthorized == false }
        viewModel.emitEvent(CommentsAction.ReportComment(other))
        // A signed-out report sets openAuthorization and leaves openReport null.
        assertEquals(Unit, viewModel.currentState.openAuthorization)
        assertEquals(null, viewModel.currentState.openReport)
    }

    @Test
    fun aBlockedUsersCommentsAreHidden() = backend.run {
        signInAs("reader@example.com", "secret123")
        val viewModel = commentsViewModel()
        viewModel.await { it.loading == null && it.comments.size == 2 }

        // cm-lh-1 is reader-2's comment, so after the block only cm-lh-2 remains.
        viewModel.blockUser(UserId("reader-2"))
        val state = viewModel.await { s -> s.loading == null && s.comments.none { it.profile.id.value == "reader-2" } }
        assertEquals(listOf("cm-lh-2"), state.comments.map { it.content.id })
    }

    @Test
    fun aThreadShowsRepliesAndTheReaderRepliesAndDeletesTheirOwnReplyOnly() = backend.run {
        signInAs("mila@example.com", "secret456")
        val viewModel = threadViewModel("cm-lh-1")
        val loaded = viewModel.await { it.loading == null && it.comment != null }
        // The seeded thread holds the single reply rp-lh-1.
        assertEquals(listOf("rp-lh-1"), loaded.replies.map { it.content.id })
        // The comment's author has now read the replies: the inbox counts none unread.
        withTimeout(10_000) {
            while (DocumentStore.get("books/book-lighthouse/comments/cm-lh-1/replies/rp-lh-1")!!["unread"] == true) delay(10)
        }

        viewModel.reduceState { copy(messageFieldState = MessageFieldState("Nobody knows yet.")) }
        // Sending from the field adds a second reply and clears the field.
        viewModel.sendMessage()
        val replied = viewModel.await { it.loading == null && it.replies.size == 2 }
        val own = replied.replies.first { it.content.text == "Nobody knows yet." }
        assertEquals("", replied.messageFieldState.text)

        // Deleting the reader's own reply brings the list back to rp-lh-1 alone.
        viewModel.deleteReply(own)
        assertEquals(listOf("rp-lh-1"), viewModel.await { it.loading == null && it.replies.size == 1 }.replies.map { it.content.id })

        // Deleting the other user's reply shows the error dialog, and rp-lh-1 stays in the list.
        viewModel.deleteReply(replied.replies.first { it.content.id == "rp-lh-1" })
        assertTrue(viewModel.await { it.loading == null && it.showErrorDialog }.replies.any { it.content.id == "rp-lh-1" })
    }

    @Test
    fun threadActionsLikeAReplyAndBlockingItsAuthorAfterTheDialogHidesIt() = backend.run {
        val uid = signInAs("mila@example.com", "secret456")
        val viewModel = threadViewModel("cm-lh-1")
        val reply = viewModel.await { it.loading == null && it.isAuthorized == true && it.replies.isNotEmpty() }.replies.single()

        viewModel.onAction(ThreadAction.LikeReply(reply))
        // A second tap that still carries the reply as it was before the like changes nothing.
        viewModel.onAction(ThreadAction.LikeReply(reply))
        // After two taps the count is 1 and the stored likes list is exactly [uid].
        assertEquals(1, viewModel.currentState.replies.single().content.likesCount)
        withTimeout(10_000) {
            while (DocumentStore.get("books/book-lighthouse/comments/cm-lh-1/replies/rp-lh-1")!!["likes"] != listOf(uid)) delay(10)
        }

        // RequestLogin with the reply author's id puts that id in showUserBlockDialog. LoadUser
        // with the same id clears it, and the replies then reload empty.
        viewModel.onAction(ThreadAction.RequestLogin(reply.profile.id))
        assertEquals(reply.profile.id, viewModel.currentState.showUserBlockDialog)
        viewModel.onAction(ThreadAction.LoadUser(reply.profile.id))
        assertEquals(null, viewModel.currentState.showUserBlockDialog)
        viewModel.await { it.loading == null && it.comment != null && it.replies.isEmpty() }
    }

    @Test
    fun aReportIsStoredAndTheScreenCloses() = backend.run {
        val uid = signInAs("reader@example.com", "secret123")
        val viewModel = reportViewModel("cm-lh-1")
        // The stored report carries the signed-in uid as user_id.
        viewModel.sendReport()
        viewModel.await { it.closeScreen }
        assertTrue(DocumentStore.query("reports").any { it.second["user_id"] == uid })

        // A report on a comment that does not exist shows the error dialog and leaves the screen
        // open.
        val missing = reportViewModel("no-such-comment")
        missing.sendReport()
        assertFalse(missing.await { it.showErrorDialog }.closeScreen)
    }

    @Test
    fun theInboxListsRepliesToMyComments() = backend.run {
        signInAs("mila@example.com", "secret456")
        val viewModel = InboxViewModel(inboxRepository(), analytics)
        val state = viewModel.await { !it.isLoading && it.inbox.isNotEmpty() }
        // The signed-in account has a single inbox item: the reply to cm-lh-1 on book-lighthouse.
        val item = state.inbox.single()
        assertEquals("cm-lh-1", item.commentId)
        assertEquals("book-lighthouse", item.book.id.value)
    }

    // Replies on two chapters are listed once each, the latest first; the next page repeats none.
    @Test
    fun inboxPagesDoNotRepeat() = backend.run {
        signInAs("mila@example.com", "secret456")
        // The added reply is timestamped now, so in the latest-first order the assert expects, it
        // comes before the seeded one.
        DocumentStore.set("books/book-harrow/comments/cm-hw-1/replies/rp-hw-1", mapOf("id" to "rp-hw-1",
            "book_id" to "book-harrow", "chapter_id" to "hw-1", "comment_id" to "cm-hw-1", "user_id" to "reader-1",
            "text" to "The radio again!", "timestamp" to System.currentTimeMillis(), "likes" to emptyList<String>(), "unread" to true))
        val viewModel = InboxViewModel(inboxRepository(), analytics)
        viewModel.await { !it.isLoading && it.inbox.size == 2 }
        // The next page adds nothing. Once the inbox is fully loaded it must still hold exactly
        // the two items, in order.
        viewModel.onAction(InboxAction.LoadMoreAction)
        val state = viewModel.await { it.isFullyLoaded }
        assertEquals(listOf("cm-hw-1", "cm-lh-1"), state.inbox.map { it.commentId })
    }

    @Test
    fun aPublicProfileShowsTheReader() = backend.run {
        backend.signIn()
        val viewModel = PublicProfileViewModel(handle("id" to "reader-2"), profileRepository(), UseCaseExecutor(errors),
            analytics)
        // The profile is read from the "id" argument, reader-2.
        val profile = viewModel.await { it.publicProfile is Loadable.Success }.publicProfile as Loadable.Success
        assertEquals("Mila", profile.value.name)
    }

    @Test
    fun anAuthorProfileListsTheAuthorsBooks() = backend.run {
        backend.signIn()
        val viewModel = AuthorProfileViewModel(handle("id" to "author-mara"), profileRepository(), analytics)
        val profile = viewModel.await { it.profile is Loadable.Success }.profile as Loadable.Success
        assertEquals("Mara Quill", profile.value!!.name)
        // The author's books are compared as a set, so their order does not matter.
        assertEquals(setOf("book-lighthouse", "book-salt"), profile.value!!.books.map { it.id.value }.toSet())

        // Opening a book only records it as openBook in the state.
        viewModel.onAction(AuthorProfileAction.OpenBook(profile.value!!.books.first()))
        assertEquals(profile.value!!.books.first(), viewModel.currentState.openBook)
    }

    @Test
    fun aDonationTakesTheGiftsPriceAndOneLargerThanTheWalletIsRefused() = backend.run {
        val uid = backend.signIn()
        val viewModel = donationViewModel()
        val content = withTimeout(10_000) { viewModel.uiState.first { it is DonationUiState.Content } } as DonationUiState.Content
        // The first content state selects gift-rose.
        assertEquals("gift-rose", content.selectedGift?.id)
        val coffee = content.donationConfig.donationGifts.first { it.id == "gift-coffee" }
        val coins = backend.wallet(uid)

        // The first send takes exactly the coffee's price from the wallet.
        viewModel.sendGift(coffee)
        viewModel.await { !it.isLoading && it.showSuccessDialog }
        assertEquals(coins - coffee.price, backend.wallet(uid))

        // The success dialog is cleared before the second send. That send must be refused with an
        // error dialog and leave the wallet at coins minus the price.
        viewModel.reduceState { copy(showSuccessDialog = false) }
        viewModel.sendGift(coffee)
        viewModel.await { !it.isLoading && it.showErrorDialog }
        assertEquals(coins - coffee.price, backend.wallet(uid))
    }

    @Test
    fun aGiftTheWalletCannotPayForOpensTheStoreAndAPremiumGiftAsksForASubscription() = backend.run {
        backend.signIn()
        val viewModel = donationViewModel()
        val content = withTimeout(10_000) { viewModel.uiState.first { it is DonationUiState.Content } } as DonationUiState.Content
        val gifts = content.donationConfig.donationGifts
        // The collector starts before the action. The next line waits until it has subscribed,
        // because if the events flow keeps no replay, an event emitted with no subscriber would be
        // missed.
        val subscriptionAsked = backend.scope.async { withTimeout(10_000) { viewModel.effects.events.first() } }
        withTimeout(10_000) { viewModel.effects.mutableEvents.subscriptionCount.first { it > 0 } }

        // Choosing the premium gift emits the subscription event and leaves gift-rose selected.
        viewModel.onAction(DonationAction.GiftSelected(gifts.first { it.id == "gift-crown" }))
        subscriptionAsked.await()
        assertEquals("gift-rose", viewModel.currentState.selectedGift?.id)

        viewModel.await { it.profile != null }
        // Sets the wallet's main balance to 10 through a dotted field update, then waits until the
        // profile shows 10.
        DocumentStore.update("users/${FirebaseAuth.getInstance().currentUser!!.uid}", mapOf("wallet.main" to 10L))
        viewModel.await { it.getMainBalance() == 10 }
        viewModel.onAction(DonationAction.GiftSelected(gifts.first { it.id == "gift-coffee" }))
        // Sending coffee with 10 coins opens the store instead of succeeding, and the wallet stays
        // at 10.
        viewModel.onAction(DonationAction.Send)
        assertTrue(viewModel.await { it.openStore }.showSuccessDialog.not())
        assertEquals(10L, backend.wallet(FirebaseAuth.getInstance().currentUser!!.uid))
    }
}
