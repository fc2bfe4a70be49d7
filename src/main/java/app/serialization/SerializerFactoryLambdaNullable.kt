/*
 * The same id-dispatched function pattern as SerializerFactoryLambda, with its own numbering, so
 * one id selects different bodies in the two classes. Branches cover a serializer lookup whose
 * result may be null, unwrapping a Context, screen-state copies and restores, and a grid-span
 * computation. SerializerCache uses id 0 for its nullable serializer cache.
 */
package app.serialization

import android.content.Context
import android.content.ContextWrapper
import io.book.marketplace.ui.AppScreenState
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeState
import io.book.marketplace.ui.feature.batchunlock.BatchUnlockState
import io.book.marketplace.ui.feature.batchunlock.UnlockChaptersCoroutine
import io.book.marketplace.ui.feature.discover.ranktab.RankTabState
import io.book.marketplace.ui.feature.discover.standardtab.LoadBooksCollector
import io.book.marketplace.ui.feature.discover.standardtab.StandardTabState
import io.book.marketplace.ui.feature.donation.DonationState
import io.book.marketplace.ui.feature.donation.SendGiftCoroutine
import io.book.marketplace.ui.feature.editlibrary.DeleteBooksCoroutine
import io.book.marketplace.ui.feature.editlibrary.EditLibraryState
import io.book.marketplace.ui.feature.editprofile.EditProfileState
import io.book.marketplace.ui.feature.editprofile.UploadPhotoContinuation
import io.book.marketplace.ui.feature.gifts.GiftsState
import io.book.marketplace.ui.feature.gifts.LaunchDelayTimerCoroutine
import io.book.marketplace.ui.feature.gifts.ShowAdsContinuation
import io.book.marketplace.ui.feature.inbox.InboxInitCoroutine
import io.book.marketplace.ui.feature.inbox.InboxState
import io.book.marketplace.ui.feature.library.tabs.viewed.ViewedState
import io.book.marketplace.ui.feature.pushrequest.PushRequestState
import io.book.marketplace.ui.feature.replenishment.LoadInitialInfoCoroutine
import io.book.marketplace.ui.feature.replenishment.ReplenishmentState
import io.book.marketplace.ui.feature.search.SearchState
import io.book.marketplace.ui.feature.settings.LogoutCoroutine
import io.book.marketplace.ui.feature.settings.SettingsState
import io.book.marketplace.ui.feature.subscription.RetryValidationCoroutine
import io.book.marketplace.ui.feature.subscription.SubscriptionState
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/**
 * One function object shared by several call sites; [id] selects the body that runs.
 */
class SerializerFactoryLambdaNullable(val id: Int) : (Any?) -> Any? {

    /**
     * Any id outside 0 to 18 reaches the final branch and must receive a SubscriptionState.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? =
        when (id) {
            // The lookup order matches id 0 of SerializerFactoryLambda. A serializer that is found
            // is passed through Jb.a_2.b, and a missing one stays null instead of being wrapped.
            0 -> {
                val kClass = input as KClass<Any>
                var serializer: KSerializer<Any>? = Ib.s_2.c(kClass)
                if (serializer == null) {
                    serializer = if (Mb.B0_2.c(kClass)) Ib.h_2(kClass) else null
                }
                if (serializer != null) Jb.a_2.b(serializer) else null
            }
            1 -> {
                // Returns baseContext for a ContextWrapper such as an Activity, and null for any
                // other Context.
                val context = input as Context
                if (context is ContextWrapper) context.baseContext else null
            }
            // Ids 2 to 18, except 13, take one screen state and return a copy or the result of a
            // reduceState or restoreState helper.
            2 -> AppScreenState.copyWith(input as AppScreenState, null, false, null, 6)
            3 -> SignUpWelcomeState.copyWith(
                input as SignUpWelcomeState, null, false,
                SignUpWelcomeState.Event.None, null, null, null,
                null, false, 1015
            )
            // The coroutines at ids 4, 7, 8 and the final branch are used here through
            // restoreState. SerializerFactoryLambda uses them through reduceState.
            4 -> UnlockChaptersCoroutine.restoreState(input as BatchUnlockState)
            // The call differs from id 9 of SerializerFactoryLambda only in the seventh argument,
            // true here, and in the final number, 191 against 127.
            5 -> RankTabState.copyWith(
                input as RankTabState, false, false, null, null, null,
                null, true, null, 191
            )
            6 -> LoadBooksCollector.reduceState(input as StandardTabState)
            7 -> SendGiftCoroutine.restoreState(input as DonationState)
            8 -> DeleteBooksCoroutine.restoreState(input as EditLibraryState)
            9 -> UploadPhotoContinuation.reduceState(input as EditProfileState)
            10 -> LaunchDelayTimerCoroutine.reduceState(input as GiftsState)
            11 -> ShowAdsContinuation.reduceState(input as GiftsState)
            12 -> InboxInitCoroutine.reduceState(input as InboxState)
            13 -> {
                // scope.a() feeds A5.b_2.b, and that result is wrapped in the lazy-grid c_2 class.
                val scope = input as androidx.compose.foundation.lazy.grid.w_2
                val span = A5.b_2.b(scope.a())
                androidx.compose.foundation.lazy.grid.c_2(span)
            }
            14 -> ViewedState.copyWith(input as ViewedState, null, true, null, 5)
            // Makes the same call as id 17 of SerializerFactoryLambda.
            15 -> PushRequestState.copyWith(input as PushRequestState)
            16 -> LoadInitialInfoCoroutine.reduceState(input as ReplenishmentState)
            17 -> SearchState.copyWith(
                input as SearchState, null, false, null, null, null, false, null,
                null, 191
            )
            18 -> LogoutCoroutine.reduceState(input as SettingsState)
            else -> RetryValidationCoroutine.restoreState(input as SubscriptionState)
        }
}
