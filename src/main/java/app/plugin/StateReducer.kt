/*
 * Bundles many unrelated single-argument callbacks into one Function1, where the caseIndex fixed
 * at construction picks the branch that invoke runs. Each branch casts the untyped argument to the
 * type it expects, so passing another type throws ClassCastException. A branch either returns a
 * new state from a copyWith or reduceState call, configures a navigation argument or option in
 * place and returns Unit, or yields a plain value such as a Boolean or String. TaskDispatcher
 * hands case 0 to openArchive to decide on archive entries.
 */
package app.plugin

import app.navigation.ArgumentBuilder
import app.navigation.ArgumentTypes
import app.navigation.BackStackEntry
import app.navigation.NavigateOptions
import app.navigation.NavigationLambda
import io.book.marketplace.ui.feature.authorization.AuthState
import io.book.marketplace.ui.feature.authorization.AuthorizationViewModel
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeState
import io.book.marketplace.ui.feature.batchunlock.BatchUnlockState
import io.book.marketplace.ui.feature.bookreview.review.BookReviewState
import io.book.marketplace.ui.feature.bookreview.review.BookReviewViewModel
import io.book.marketplace.ui.feature.comments.comments.CommentsState
import io.book.marketplace.ui.feature.comments.report.ReportAction
import io.book.marketplace.ui.feature.comments.report.ReportState
import io.book.marketplace.ui.feature.comments.report.ReportViewModel
import io.book.marketplace.ui.feature.comments.thread.ThreadState
import io.book.marketplace.ui.feature.donation.DonationState
import io.book.marketplace.ui.feature.editprofile.EditProfileState
import io.book.marketplace.ui.feature.editprofile.EditProfileViewModel
import io.book.marketplace.ui.feature.gifts.GiftsState
import io.book.marketplace.ui.feature.gifts.GiftsViewModel
import io.book.marketplace.ui.feature.main.MainNavigation
import io.book.marketplace.ui.feature.myprofile.MyProfileState
import io.book.marketplace.ui.feature.onboarding.OnboardingState
import io.book.marketplace.ui.feature.reader.ReaderState
import io.book.marketplace.ui.feature.reader.ReaderViewModel
import io.book.marketplace.ui.feature.reader.scroll.ScrollItem
import io.book.marketplace.ui.feature.replenishment.ReplenishmentState
import io.book.marketplace.ui.feature.search.SearchState
import io.book.marketplace.ui.feature.search.SearchViewModel
import io.book.marketplace.ui.feature.settings.SettingsState
import io.book.marketplace.ui.feature.specialoffer.SpecialOfferState
import io.book.marketplace.ui.feature.subscription.SubscriptionState
import io.book.marketplace.ui.feature.transactionhitory.TransactionHistoryState
import io.book.marketplace.ui.feature.transactionhitory.TransactionHistoryViewModel

/**
 * Values 0 through 27 select a listed case, and any other value, negative ones included, falls to
 * the else branch.
 */
class StateReducer(val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(argument: Any?): Any? {
        // This is read on every call, though only the ArgumentBuilder cases 1, 16 and 26 apply it.
        val argumentType = ArgumentTypes.defaultType
        return when (caseIndex) {
            0 -> {
                val entry = argument as ArchiveEntry
                // The Boolean from ClassPathInfo.shouldKeep is returned as Any?, so openArchive
                // gets the keep-or-skip answer for each archive entry by its path.
                ClassPathInfo.shouldKeep(entry.path)
            }
            1 -> {
                val builder = argument as ArgumentBuilder
                builder.setType(argumentType)
                // Cases 1 and 26 set the same type and also mark the argument nullable; case 16
                // sets the type only and leaves nullability as the builder had it.
                builder.argument.nullable = true
                Unit
            }
            // Cases that delegate to a view model's reduceState return whatever new state that
            // reducer builds from the current one.
            2 -> AuthorizationViewModel.reduceState(argument as AuthState)
            // The last argument of each copyWith call masks the fields that keep their value.
            3 -> SignUpWelcomeState.copyWith(
                argument as SignUpWelcomeState, null, false,
                SignUpWelcomeState.Stage.Initial, null, null, null,
                null, false, 1015
            )
            4 -> BatchUnlockState.copyWith(
                argument as BatchUnlockState, null, false, false, null, null, null,
                123
            )
            5 -> BookReviewViewModel.reduceState(argument as BookReviewState)
            6 -> CommentsState.copyWith(
                argument as CommentsState, null, null, false, false, false,
                null, null, null, null, false, null, null, null, null, null, null, 65519
            )
            7 -> {
                // The cast only checks the argument's type and throws ClassCastException on a
                // mismatch; the branch has no other effect and returns Unit.
                argument as ReportAction
                Unit
            }
            8 -> ReportViewModel.reduceState(argument as ReportState)
            9 -> ThreadState.copyWith(
                argument as ThreadState, null, null, false, false, null, null, null, null, null, null, null, null, null,
                7679
            )
            10 -> DonationState.copyWith(argument as DonationState, false, false, false, null, null, null, false, 191)
            11 -> EditProfileViewModel.reduceState(argument as EditProfileState)
            12 -> GiftsViewModel.reduceState(argument as GiftsState)
            // Returns the route that MainNavigation.Routes.fromEntry derives from the given back
            // stack entry.
            13 -> MainNavigation.Routes.fromEntry(argument as BackStackEntry)
            14 -> MyProfileState.copyWith(argument as MyProfileState, null, null, false, 27)
            15 -> OnboardingState.copyWith(
                argument as OnboardingState, false, false, null, null, null, false,
                false, 95
            )
            16 -> {
                val builder = argument as ArgumentBuilder
                builder.setType(argumentType)
                Unit
            }
            17 -> ReaderState.copyWith(
                argument as ReaderState, null, false, null, null, null, false, null, null, false, null, null, null, null,
                null, null, null, null, false, false, false, false, 62914559
            )
            18 -> ReaderViewModel.reduceState(argument as ReaderState)
            // Every ScrollItem gets the same constant string back, whatever its contents.
            19 -> {
                argument as ScrollItem
                "item"
            }
            20 -> ReplenishmentState.copyWith(argument as ReplenishmentState, null, null, null, null, null, 29)
            21 -> SearchViewModel.reduceState(argument as SearchState)
            22 -> SettingsState.copyWith(argument as SettingsState, false, false, null, null, false, null, 95)
            23 -> SpecialOfferState.copyWith(argument as SpecialOfferState, null, false, false, false, null, 62)
            24 -> SubscriptionState.copyWith(
                argument as SubscriptionState, null,
                SubscriptionState.Phase.VALIDATION, false, null, false, 60
            )
            25 -> TransactionHistoryViewModel.reduceState(argument as TransactionHistoryState)
            26 -> {
                val builder = argument as ArgumentBuilder
                builder.setType(argumentType)
                builder.argument.nullable = true
                Unit
            }
            27 -> {
                val options = argument as NavigateOptions
                // Pops the back stack up to the destination named main as part of this navigation,
                // with NavigationLambda(0) configuring that pop.
                options.popUpTo("main", NavigationLambda(0))
                Unit
            }
            else -> {
                // The argument is cast only for its type check, and the result comes from a call
                // that takes no arguments.
                argument as androidx.datastore.core.d_2
                androidx.datastore.preferences.core.g_2.a()
            }
        }
    }
}
