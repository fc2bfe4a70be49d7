/*
 * A function object whose id picks one of many unrelated bodies: serializer lookup by KClass, JSON
 * entry formatting, screen-state copies and reductions, id extraction, a constant, and a
 * preferences call. Each branch casts the input to the type it expects, so an input of the wrong
 * type for the id fails with ClassCastException. SerializerCache builds an instance with id 0.
 */
package app.serialization

import io.book.marketplace.domain.feature.bookreview.model.BookReviewType
import io.book.marketplace.domain.feature.comments.model.Comment
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import io.book.marketplace.ui.common.ExecutionMode
import io.book.marketplace.ui.feature.accountblock.AccountBlockState
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeState
import io.book.marketplace.ui.feature.batchunlock.BatchUnlockState
import io.book.marketplace.ui.feature.batchunlock.UnlockChaptersCoroutine
import io.book.marketplace.ui.feature.comments.comments.CommentsState
import io.book.marketplace.ui.feature.comments.comments.LoadInitialCommentsJob
import io.book.marketplace.ui.feature.discover.ranktab.RankTabState
import io.book.marketplace.ui.feature.donation.DonationState
import io.book.marketplace.ui.feature.donation.SendGiftCoroutine
import io.book.marketplace.ui.feature.editlibrary.DeleteBooksCoroutine
import io.book.marketplace.ui.feature.editlibrary.EditLibraryState
import io.book.marketplace.ui.feature.gifts.CommunityBonusCoroutine
import io.book.marketplace.ui.feature.gifts.GiftsState
import io.book.marketplace.ui.feature.giftslevels.GiftsLevelsState
import io.book.marketplace.ui.feature.giftslevels.LoadLevelsCoroutine
import io.book.marketplace.ui.feature.main.MainState
import io.book.marketplace.ui.feature.onboarding.OnboardingState
import io.book.marketplace.ui.feature.pushrequest.PushRequestState
import io.book.marketplace.ui.feature.reader.ReaderState
import io.book.marketplace.ui.feature.reader.ShareLinkLambda
import io.book.marketplace.ui.feature.settings.DeactivateAccountCoroutine
import io.book.marketplace.ui.feature.settings.SettingsState
import io.book.marketplace.ui.feature.subscription.RetryValidationCoroutine
import io.book.marketplace.ui.feature.subscription.SubscriptionState
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.P_2

/**
 * One function object shared by several call sites; [id] selects the body that runs.
 */
class SerializerFactoryLambda(val id: Int) : (Any?) -> Any? {

    /**
     * The id is fixed at construction. Any id outside 0 to 25, negative ids included, reaches the
     * else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? =
        when (id) {
            // The Ib.s_2.c lookup runs first. Only when it returns null does Mb.B0_2.c decide
            // whether Ib.h_2 builds a serializer. Otherwise the result is null.
            0 -> {
                val kClass = input as KClass<Any>
                var serializer: KSerializer<Any>? = Ib.s_2.c(kClass)
                if (serializer == null) {
                    serializer = if (Mb.B0_2.c(kClass)) Ib.h_2(kClass) else null
                }
                serializer
            }
            1 -> {
                // The cast is this branch's only work: it fails for other input types, and the
                // branch returns Unit.
                input as Kb.a_2
                Unit
            }
            // The branch turns a map entry into text: P_2.a writes the key into the builder, then
            // a colon and the JsonElement's toString follow. For example, key "a" with
            // JsonPrimitive(1) gives P_2.a's output for "a" followed by ":1".
            2 -> {
                val entry = input as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement
                val builder = StringBuilder()
                P_2.a(builder, key)
                builder.append(':').append(value).toString()
            }
            // Ids 3 to 23 each expect one screen-state type and return a new state from copyWith
            // or from a reduceState helper. Ids 6 and 14 are the exceptions and return an id
            // value.
            3 -> AccountBlockState.copyWith(input as AccountBlockState, true, false, null, 4)
            4 -> SignUpWelcomeState.copyWith(
                input as SignUpWelcomeState,
                ExecutionMode.BLOCKING, false, null, null, null, null, null, false,
                1021
            )
            5 -> UnlockChaptersCoroutine.reduceState(input as BatchUnlockState)
            // Returns the id of the comment's content.
            6 -> (input as Comment).content.id
            7 -> CommentsState.copyWith(
                input as CommentsState, null, null, false, false, false,
                null, null, null, null, false, null, null, null, null, null, null, 65503
            )
            8 -> LoadInitialCommentsJob.reduceState(input as CommentsState)
            9 -> RankTabState.copyWith(
                input as RankTabState, false, false, null, null, null,
                null, false, null, 127
            )
            10 -> SendGiftCoroutine.reduceState(input as DonationState)
            11 -> DeleteBooksCoroutine.reduceState(input as EditLibraryState)
            12 -> CommunityBonusCoroutine.reduceState(input as GiftsState)
            13 -> LoadLevelsCoroutine.reduceState(input as GiftsLevelsState)
            // Returns the unwrapped value of the book's id, not the id wrapper.
            14 -> (input as UserBookInfo).id.value
            15 -> MainState.copyWith(input as MainState, null, false, false, null, 11)
            16 -> OnboardingState.copyWith(
                input as OnboardingState, false, false, null, null, null, false,
                true, 63
            )
            // copyWith is called with no arguments besides the state.
            17 -> PushRequestState.copyWith(input as PushRequestState)
            // Ids 18 and 19 differ only in the second argument, false here and true in id 19, and
            // in the final number, 67108799 against 67108839.
            18 -> ReaderState.copyWith(
                input as ReaderState, null, false, null, null, null, false, null, null, false, null, null, null, null,
                null, null, null, null, false, false, false, false, 67108799
            )
            19 -> ReaderState.copyWith(
                input as ReaderState, null, true, null, null, null, false, null, null, false, null, null, null, null,
                null, null, null, null, false, false, false, false, 67108839
            )
            20 -> ShareLinkLambda.reduceState(input as ReaderState)
            21 -> DeactivateAccountCoroutine.reduceState(input as SettingsState)
            22 -> SubscriptionState.copyWith(input as SubscriptionState, null, null, false, null, false, 51)
            23 -> RetryValidationCoroutine.reduceState(input as SubscriptionState)
            // Passes the result of X_2.a_2 for BookReviewType's Java class to the builder's a
            // method. The branch returns Unit.
            24 -> {
                val builder = input as d2.r_2
                builder.a(app.callbacks2.X_2.a_2(BookReviewType::class.java))
                Unit
            }
            // The input is ignored, and the branch always yields the Long 1000.
            25 -> 1000L
            else -> {
                // The input is used only for the cast. The branch returns g_2.a().
                input as androidx.datastore.core.d_2
                androidx.datastore.preferences.core.g_2.a()
            }
        }
}
