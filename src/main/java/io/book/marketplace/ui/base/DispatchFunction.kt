/*
 * Acts as one callable that serves many unrelated screens: the destination code chosen at
 * construction selects a branch, and that branch casts the call argument p1 and the two captured
 * arguments arg1 and arg2 to the types it needs. Branches either run side effects and return Unit,
 * return a handle for later disposal, or build a new state from an old one for use as a reducer.
 * Pairing a code with arguments of other types fails with ClassCastException only when invoked,
 * not when constructed.
 */
package io.book.marketplace.ui.base

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.viewModelScope
import callbacks.ResultCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import app.auth.google.GoogleSignInContract
import app.auth.google.SignInResult
import app.imagepicker.GalleryPicker
import io.book.marketplace.R
import io.book.marketplace.domain.feature.auth.model.AdditionalSignUpInfo
import io.book.marketplace.domain.feature.book.GetSimilarBookFullStateUseCase
import io.book.marketplace.domain.feature.replenishment.model.Subscription
import io.book.marketplace.domain.feature.replenishment.model.SubscriptionStatus
import io.book.marketplace.ui.feature.authorization.google.DisposeCallback
import io.book.marketplace.ui.feature.comments.thread.LazyItemContentFunction
import io.book.marketplace.ui.feature.comments.thread.NoOpNullFunction
import io.book.marketplace.ui.feature.comments.thread.ReplyListItem
import io.book.marketplace.ui.feature.comments.thread.ThreadCommentItem
import io.book.marketplace.ui.feature.comments.thread.ThreadViewState
import io.book.marketplace.ui.feature.editlibrary.DeleteBooksCoroutine
import io.book.marketplace.ui.feature.editlibrary.EditLibraryAction
import io.book.marketplace.ui.feature.editlibrary.EditLibraryState
import io.book.marketplace.ui.feature.editlibrary.EditLibraryViewModel
import io.book.marketplace.ui.feature.editlibrary.LoadInitInfoCoroutine
import io.book.marketplace.ui.feature.editlibrary.StateUpdater
import io.book.marketplace.ui.feature.editprofile.ClearFirstOnDispose
import io.book.marketplace.ui.feature.editprofile.EditProfileState
import io.book.marketplace.ui.feature.editprofile.EditProfileViewModel
import io.book.marketplace.ui.feature.inbox.InboxAction
import io.book.marketplace.ui.feature.inbox.InboxViewModel
import io.book.marketplace.ui.feature.reader.recommendedbook.RecommendedBookSimilarLoader
import io.book.marketplace.ui.feature.reader.recommendedbook.RecommendedBookState
import io.book.marketplace.ui.feature.reader.recommendedbook.RecommendedBookViewModel
import io.book.marketplace.ui.feature.search.SearchState
import io.book.marketplace.ui.feature.subscription.LoadSubscriptionDataCoroutine
import io.book.marketplace.ui.feature.subscription.SubscriptionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.navigation.ActionDispatcher

public class DispatchFunction(public val destination: Int, private val arg1: Any?, private val arg2: Any?) :
        (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (destination) {
        // arg1 must be a two-argument function; it receives the call argument and arg2, and its
        // result is returned unchanged.
        0 -> (arg1 as (Any?, Any?) -> Any?).invoke(p1, arg2)
        1 -> {
                val signInClient = GoogleSignInContract()
                // The callback is read from the State's current value at each invocation, so the
                // latest callback held by the State is used.
                val onState = (arg2 as State<*>).value as (SignInResult) -> Unit
                val activity = arg1 as ComponentActivity
                // The sign-in request asks for an ID token for the web client id from resources,
                // plus the user's email.
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(activity.getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build()

                val account = GoogleSignIn.getLastSignedInAccount(activity)
                var onResultState: ActivityResultLauncher<GoogleSignInOptions>? = null

                val token = account?.idToken

                // A cached account is reused only when it is unexpired and carries an ID token;
                // otherwise the interactive sign-in flow is launched.
                if (account != null && !account.isExpired && token != null) {
                    val userEmail = account.email
                    val userDisplayName = account.displayName
                    val userProfilePictureUrl = account.photoUrl?.toString()

                    val rawSignInInfo = AdditionalSignUpInfo(
                        userDisplayName,
                        userProfilePictureUrl,
                        null
                    )

                    // Success is reported synchronously here, without showing any sign-in UI.
                    onState(
                        SignInResult.Success(
                            token,
                            userEmail,
                            rawSignInInfo
                        )
                    )
                } else {
                    onResultState = activity.activityResultRegistry.register(
                        "google_sign_in_callback",
                        signInClient,
                        ResultCallback(onState, 1)
                    )
                    onResultState.launch(gso)
                }

                // The returned disposal handle holds the registered launcher, or null when the
                // cached account was used and nothing was registered.
                DisposeCallback(onResultState)
            }
        2 -> {
                // Adds one item for the thread's comment followed by one item per reply; with 3
                // replies the list gains 4 items.
                val lazyListScope = p1 as LazyListScope
                val data = arg1 as ThreadViewState.Success
                val onReply = arg2 as (Any?) -> Unit
                lazyListScope.item(
                    content = composableLambdaInstance(95339741, true, ThreadCommentItem(data, onReply))
                        as @Composable LazyItemScope.() -> Unit
                )

                val replies = data.replies

                // A null key means Compose identifies the reply items by position.
                lazyListScope.items(
                    replies.size,
                    null,
                    LazyItemContentFunction(NoOpNullFunction, replies),
                    composableLambdaInstance(-632812321, true, ReplyListItem(replies, onReply))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
        3 -> {
                // Confirm only calls arg1 and never touches the view model; every other action
                // uses the EditLibraryViewModel in arg2.
                val sideEffect = p1 as EditLibraryAction

                if (sideEffect == EditLibraryAction.Confirm) {
                    val onConfirm = arg1 as () -> Unit
                    onConfirm()
                } else {
                    val viewModel = arg2 as EditLibraryViewModel
                    when (sideEffect) {
                        EditLibraryAction.Dismiss -> {
                            viewModel.analyticsManager.logEvent(null, "edit_library")
                        }
                        EditLibraryAction.Retry -> {
                            // The reload runs in viewModelScope, so it is cancelled when the view
                            // model is cleared.
                            viewModel.viewModelScope.launch(
                                block = LoadInitInfoCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit
                            )
                        }
                        EditLibraryAction.Back -> {
                            // When the current state has no book list, Back does nothing.
                            val books = (viewModel.getCurrentState() as EditLibraryState).books
                            books?.let { updatedBooks ->
                                viewModel.viewModelScope.launch(
                                    block = DeleteBooksCoroutine(viewModel, updatedBooks, null)
                                        as suspend CoroutineScope.() -> Unit
                                )
                            }
                        }
                        is EditLibraryAction.ToggleBook -> {
                            val book = sideEffect.book
                            val books = (viewModel.getCurrentState() as EditLibraryState).books
                            books?.let { oldBooks ->
                                val index = oldBooks.indexOfFirst {
                                    it.book.id == book.book.id
                                }
                                viewModel.reduceState(StateUpdater(oldBooks, index, 0, book))
                            }
                        }
                        else -> Unit
                    }
                }
                Unit
            }
        4 -> {
                // Hands the picker's results to a dispatcher bound to the view model, and returns
                // a disposal handle that holds the picker.
                val viewModelCopy = arg2 as EditProfileViewModel
                val listener = ActionDispatcher(viewModelCopy, 2)
                val galleryPicker = arg1 as GalleryPicker
                galleryPicker.onPicked = listener

                ClearFirstOnDispose(galleryPicker)
            }
        5 -> {
                // Reducer for a name edit: returns a copy with the new name, valid only when the
                // validator reports an empty result, e.g. no errors for "Ann" gives isValid true.
                val state = p1 as EditProfileState
                val updatedValue = arg1 as String
                val viewModelCopy = arg2 as EditProfileViewModel
                val updatedInfo = state.editedInfo.copy(name = updatedValue)

                state.copy(
                    editedInfo = updatedInfo,
                    isValid = viewModelCopy.nameValidator.validate(updatedValue).isEmpty()
                )
            }
        6 -> {
                val sideEffect = p1 as InboxAction

                // RefreshAction runs the retry callback in arg1; every other action is forwarded
                // to the view model's onAction.
                if (sideEffect == InboxAction.RefreshAction) {
                    val retry = arg1 as () -> Unit
                    retry()
                } else {
                    val viewModelCopy = arg2 as InboxViewModel
                    viewModelCopy.onAction(sideEffect)
                }
                Unit
            }
        7 -> {
                // Reducer that folds the similar-book result in arg1 into the given state via the
                // loader.
                val newState = p1 as RecommendedBookState
                val similarBookResult = arg1 as GetSimilarBookFullStateUseCase.SimilarBookState
                val viewModel = arg2 as RecommendedBookViewModel
                RecommendedBookSimilarLoader.mapLoadedState(similarBookResult, viewModel, newState)

            }
        8 -> {
                // Appends the newly loaded page to the earlier results; an empty page marks the
                // search as fully loaded, so 20 earlier results plus 0 new gives 20 results with
                // isFullLoaded true.
                val oldResultsCopy = p1 as SearchState
                val potentialResultsCopy = arg1 as List<Nothing>
                val initialResultsCopy = arg2 as List<Nothing>
                val updatedResult = initialResultsCopy + potentialResultsCopy
                oldResultsCopy.copy(
                    searchResult = updatedResult,
                    isFullLoaded = potentialResultsCopy.isEmpty()
                )
            }
        else -> {
                // Any code not matched above lands here, so it must be paired with a Subscription
                // and a SubscriptionStatus or the casts throw.
                val newState = p1 as SubscriptionState
                LoadSubscriptionDataCoroutine.reduceSubscriptionLoaded(
                    arg1 as Subscription,
                    arg2 as SubscriptionStatus,
                    newState
                )

            }

    }
}
