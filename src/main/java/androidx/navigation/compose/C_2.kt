/*
 * Maps one argument to a result through one of 29 lambda bodies picked by the integer a. Most
 * branches take a screen state and return a new one, either from that state type's copy called
 * with constant arguments or from a reduceState helper, so an instance can act as a state-update
 * function. Others set a field on the argument, call a method on it, read a field or only cast it.
 * Each branch casts the argument to the type it expects, so passing the wrong type throws
 * ClassCastException.
 */
package androidx.navigation.compose

import app.callbacks2.X_2
import app.callbacks2.d0_2
import io.book.marketplace.ui.common.ExecutionMode
import io.book.marketplace.ui.feature.accountblock.AccountBlockAction
import io.book.marketplace.ui.feature.authorization.AuthState
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeState
import io.book.marketplace.ui.feature.batchunlock.BatchUnlockIntent
import io.book.marketplace.ui.feature.bookreview.review.BookReviewState
import io.book.marketplace.ui.feature.comments.comments.CommentsState
import io.book.marketplace.ui.feature.comments.comments.LoadPaginationContinuation
import io.book.marketplace.ui.feature.comments.thread.DeleteCommentCoroutine
import io.book.marketplace.ui.feature.comments.thread.ThreadState
import io.book.marketplace.ui.feature.discover.ranktab.RankTabState
import io.book.marketplace.ui.feature.editlibrary.EditLibraryState
import io.book.marketplace.ui.feature.editlibrary.LoadInitInfoCoroutine
import io.book.marketplace.ui.feature.gifts.CompleteLevelContinuation
import io.book.marketplace.ui.feature.gifts.GiftsState
import io.book.marketplace.ui.feature.invitefriends.InviteFriendsInitCoroutine
import io.book.marketplace.ui.feature.invitefriends.InviteFriendsState
import io.book.marketplace.ui.feature.myprofile.MyProfileState
import io.book.marketplace.ui.feature.onboarding.OnboardingState
import io.book.marketplace.ui.feature.onboarding.SendPreferencesCoroutine
import io.book.marketplace.ui.feature.reader.ReaderState
import io.book.marketplace.ui.feature.reader.endbook.EndBookState
import io.book.marketplace.ui.feature.reader.paywall.PaywallState
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockState
import io.book.marketplace.ui.feature.replenishment.ReplenishmentState
import io.book.marketplace.ui.feature.selectlanguage.SelectLanguageState
import io.book.marketplace.ui.feature.specialoffer.SpecialOfferState2
import io.book.marketplace.ui.feature.subscription.LoadSubscriptionDataCoroutine
import io.book.marketplace.ui.feature.subscription.SubscriptionState
import io.book.marketplace.ui.feature.warmup.WarmupState

/**
 * a is set at construction, so one instance runs the same branch on every call.
 */
class C_2(@JvmField val a: Int) : Function1<Any?, Any?> {

    override fun invoke(source: Any?): Any? {
        return when (a) {
            0 -> {
                // The chained casts reach the destination first; a source of another shape fails
                // here before the hierarchy walk starts.
                val destination = ((source as androidx.compose.animation.h_2).a() as d2.t_2).b as e_2.a_2
                // No destination in the hierarchy supplies a transition of its own.
                for (dest in app.callbacks2.J_2.a_2.b(destination)) {
                    if (dest is e_2.a_2) {
                        continue
                    }
                    if (dest is d_2.a_2) {
                        continue
                    }
                }
                // Whatever the loop visits, this branch returns null.
                null
            }
            1 -> {
                (source as d0_2).b = true
                Unit
            }
            // Returns the argument's own c field as is.
            2 -> (source as app.callbacks2.J_2).c
            3 -> {
                // Casting is the only work here: a wrong type throws, and any AccountBlockAction
                // yields Unit with no other effect; the BatchUnlockIntent branch below works the
                // same way.
                source as AccountBlockAction
                Unit
            }
            // All arguments after source are constants, so this and the other copy branches return
            // a state that depends only on source.
            4 -> AuthState.copy(source as AuthState, false, false, null, 23)
            5 -> SignUpWelcomeState.copy(
                source as SignUpWelcomeState, null, false,
                SignUpWelcomeState.Mode.Default, null, null, null,
                null, false, 1015,
            )
            6 -> {
                source as BatchUnlockIntent
                Unit
            }
            7 -> BookReviewState.copy(
                source as BookReviewState, false, true, false, null, null,
                null, null, false, null, null, 16287,
            )
            8 -> CommentsState.copy(
                source as CommentsState, null, null, false, false, false,
                null, null, null, null, false, null, null, null, null, null, null, 32767,
            )
            // The reduceState branches hand the state to the named helper and return its result
            // unchanged.
            9 -> LoadPaginationContinuation.reduceState(source as CommentsState)
            10 -> DeleteCommentCoroutine.reduceState(source as ThreadState)
            11 -> RankTabState.copy(
                source as RankTabState, false, true, null, null, null,
                null, false, null, 252,
            )
            12 -> LoadInitInfoCoroutine.reduceState(source as EditLibraryState)
            13 -> GiftsState.copy(
                source as GiftsState, null, false, false, null, null, null, null,
                null, null, null, null, null, null, false, false, null, null, null, 131071,
            )
            14 -> CompleteLevelContinuation.reduceState(source as GiftsState)
            15 -> InviteFriendsInitCoroutine.reduceState(source as InviteFriendsState)
            16 -> MyProfileState.copy(
                source as MyProfileState,
                MyProfileState.Mode.Default, null, false, 27,
            )
            17 -> SendPreferencesCoroutine.reduceState(source as OnboardingState)
            // Stores a reader route pattern with id, chapter_id and open_audio placeholders in the
            // argument's b field, then returns Unit.
            18 -> {
                (source as app.callbacks2.H_2).b =
                    "bookapp://bookapp.example/reader/{id}?chapter_id={chapter_id}&open_audio={open_audio}"
                Unit
            }
            // The ReaderState copy sets its Mode argument to Default, as the SignUpWelcome and
            // MyProfile branches do for theirs.
            19 -> ReaderState.copy(
                source as ReaderState, null, false, null, null, null, false, null, null, false, null, null, null, null,
                null, null, null, ReaderState.Mode.Default, false, false, false, false, 65011711,
            )
            20 -> {
                source as EndBookState
                // Apart from the cast the input is ignored: every call returns the same
                // EndBookState.Initial.
                EndBookState.Initial
            }
            21 -> PaywallState.copy(
                source as PaywallState, false, false, true, false, false,
                null, null, null, 251,
            )
            22 -> UnlockState.copy(source as UnlockState, false, 0, false, null, 29)
            23 -> ReplenishmentState.copy(source as ReplenishmentState, null, null, null, null, null, 30)
            24 -> SelectLanguageState.copy(source as SelectLanguageState, null, 3)
            25 -> SpecialOfferState2.copy(
                source as SpecialOfferState2,
                ExecutionMode.NON_BLOCKING, false, false, false, null, 60,
            )
            26 -> LoadSubscriptionDataCoroutine.reduceState(source as SubscriptionState)
            27 -> WarmupState.copy(source as WarmupState, false, false, 11)
            else -> {
                (source as d2.r_2).a(X_2.j)
                // The fallback branch runs for any other a, negative values included, and passes
                // X_2.j to the argument's a method before returning Unit.
                Unit
            }
        }
    }
}
