/*
 * Builds share flows for three kinds of link: an invite link from the user's profile id, a
 * book-details link, and a review link that is passed in as is. Each path hands a link generator
 * to share. Its cold flow emits ShareLinkReady, opens the system chooser through the activity's
 * result registry and waits, then emits ShareSuccess only when the chooser returns RESULT_OK. A
 * missing link or an exception yields ShareFailure. Book shares also mark the book as shared and
 * send a user event after a success.
 */
package io.book.marketplace.manager.sharelink

import androidx.activity.ComponentActivity
import io.book.marketplace.data.feature.book.BookRepository
import io.book.marketplace.data.feature.myprofile.GetProfileIdUseCase
import io.book.marketplace.domain.base.invoke
import io.book.marketplace.domain.feature.appsflyer.GenerateInviteFriendLinkUseCase
import io.book.marketplace.domain.feature.appsflyer.GenerateShareBookLinkUseCase
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.book.model.BookShare
import io.book.marketplace.domain.feature.myprofile.userevent.SendUserEventParams
import io.book.marketplace.domain.feature.myprofile.userevent.SendUserEventUseCase
import io.book.marketplace.manager.deeplink.DeepLink
import io.book.marketplace.manager.deeplink.RouteUriBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine
import io.book.marketplace.domain.base.invoke
import result.Result
import result.getOrNull
import kotlin.coroutines.resume

class ShareLinkManager(
    private val getProfileIdUseCase: GetProfileIdUseCase,
    private val generateShareBookLinkUseCase: GenerateShareBookLinkUseCase,
    private val generateInviteFriendLinkUseCase: GenerateInviteFriendLinkUseCase,
    internal val booksRepository: BookRepository,
    internal val sendUserEventUseCase: SendUserEventUseCase,
) {

    private val shareContract: ShareIntentContract = ShareIntentContract()

    sealed interface ShareEvent {
        object ShareLinkReady : ShareEvent
        object ShareSuccess : ShareEvent
        object ShareFailure : ShareEvent
    }

    suspend fun shareInviteFriendsLink(
        activity: ComponentActivity
    ): Flow<ShareEvent> {

        // Without a profile id no link can be built, so a one-event failure flow is returned
        // before any generation runs.
        val userId = getProfileIdUseCase(null).getOrNull() ?:
            return flowOf(ShareEvent.ShareFailure)

        val deepLink = RouteUriBuilder.toUriString(
            DeepLink.DeepLinkRoute.InviteFriendsReward(userId)
        )

        return share(activity) {
            generateInviteFriendLinkUseCase(deepLink)
        }
    }

    suspend fun shareLinkToBookDetails(
        activity: ComponentActivity,
        book: BookExtended
    ): Flow<ShareEvent> {

        val link = RouteUriBuilder.toUriString(
            DeepLink.DeepLinkRoute.BookDetails(book.id, null)
        )

        val bookShare = BookShare(
            id = book.id,
            title = book.title,
            coverUrl = book.coverUrl,
            description = book.description,
            deepLink = link,
        )

        return share(activity) {
            generateShareBookLinkUseCase(bookShare)
        }.onEach {
            // Reports the share once the chooser has returned
            if (it == ShareEvent.ShareSuccess) {
                booksRepository.markBookShared()
                sendUserEventUseCase(SendUserEventParams.shareBook())
            }
        }
    }

    suspend fun shareBookReviewLink(
        activity: ComponentActivity,
        link: String,
    ): Flow<ShareEvent> = share(activity) {
        // The review link is used as given, so only an exception or a dismissed chooser can keep
        // it from ending in ShareSuccess.
        Result.Success(link)
    }

    private suspend fun launchShareChooser(
        activity: ComponentActivity,
        link: String,
    ) = suspendCancellableCoroutine<Boolean> { continuation ->
        val key = "sharing"
        // The callback resumes the coroutine with the contract's Boolean, so the suspended flow
        // continues once the chooser returns.
        val launcher = activity.activityResultRegistry.register(key, shareContract) {
            continuation.resume(it)
        }
        launcher.launch(link)
        // If the collecting coroutine is cancelled while the chooser is open, the registration is
        // removed so that its callback is not kept.
        continuation.invokeOnCancellation {
            launcher.unregister()
        }
    }

    /**
     * generateLink runs only when the flow is collected. Events arrive as ShareLinkReady then
     * ShareSuccess, or as ShareFailure when generation or launching fails.
     */
    private suspend fun share(
        activity: ComponentActivity,
        generateLink: suspend () -> Result<String?>,
    ): Flow<ShareEvent> = flow {
        try {
            val link = generateLink()
            // A link generated as null counts as a failure.
            val value = (link as? Result.Success)?.value
            if (value != null) {
                emit(ShareEvent.ShareLinkReady)
                // A dismissed chooser ends the flow without ShareSuccess.
                if (launchShareChooser(activity, value)) emit(ShareEvent.ShareSuccess)
            } else {
                emit(ShareEvent.ShareFailure)
            }
        } catch (exc: Exception) {
            // Exceptions from generating the link or launching the chooser become ShareFailure
            // instead of reaching the collector.
            emit(ShareEvent.ShareFailure)
        }
    }


}
