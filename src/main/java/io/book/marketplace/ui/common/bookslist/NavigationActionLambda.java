/*
 * Zero-argument callback that sends one fixed action object to the stored $onNavigate function and
 * returns Unit. $flags, set once in the constructor, selects the action: codes 0 to 20 each map to
 * an action from some screen. Every other code, negative ones included, falls to the default and
 * sends TransactionHistoryAction.LoadMoreAction. Every case except 1 passes a shared instance, so
 * repeated invocations hand over the same object.
 */
package io.book.marketplace.ui.common.bookslist;

import io.book.marketplace.ui.feature.authorization.AuthAction;
import io.book.marketplace.ui.feature.authorization.AuthMethod;
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignupWelcomeAction;
import io.book.marketplace.ui.feature.batchunlock.BatchUnlockIntent;
import io.book.marketplace.ui.feature.bookdetails.BookDetailsAction;
import io.book.marketplace.ui.feature.comments.report.ReportAction;
import io.book.marketplace.ui.feature.comments.thread.ThreadAction;
import io.book.marketplace.ui.feature.discover.DiscoverAction;
import io.book.marketplace.ui.feature.discover.standardtab.StandardTabAction;
import io.book.marketplace.ui.feature.gifts.GiftsAction;
import io.book.marketplace.ui.feature.invitefriends.additionscreen.RewardScreenStatus;
import io.book.marketplace.ui.feature.library.LibraryAction;
import io.book.marketplace.ui.feature.main.MainAction;
import io.book.marketplace.ui.feature.myprofile.MyProfileAction;
import io.book.marketplace.ui.feature.onboarding.steps.novels.NovelsAction;
import io.book.marketplace.ui.feature.reader.paywall.PaywallAction;
import io.book.marketplace.ui.feature.reader.paywall.store.StoreEvent;
import io.book.marketplace.ui.feature.reader.recommendedbook.RecommendedBookAction;
import io.book.marketplace.ui.feature.settings.SettingsAction;
import io.book.marketplace.ui.feature.transactionhitory.TransactionHistoryAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigationActionLambda implements Function0 {
    /**
     * Receives the chosen action; every branch calls it, so it must not be null.
     */
    public final Function1 $onNavigate;
    /**
     * The code chosen by the creator; for example 9 sends GiftsAction.Share and 10 sends
     * GiftsAction.Back.
     */
    public final int $flags;

    /**
     * The code is not range-checked: a value such as 21 or -1 is accepted and later takes the
     * default branch.
     */
    public NavigationActionLambda(int flags, Function1 function1) {
        this.$flags = flags;
        this.$onNavigate = function1;
    }

    @Override
    public final Object invoke() {
        // Each case returns right after its call, so exactly one action is sent per invoke and
        // nothing falls through.
        switch (this.$flags) {
            // Code 0 sends BooksListAction.Retry, while code 0 in NavigationCallbackLambda sends
            // BooksListAction.Refresh, so the two classes must not be swapped for the same code.
            case 0:
                BooksListAction.Retry action = BooksListAction.Retry.INSTANCE;
                this.$onNavigate.invoke((Object) action);
                return Unit.INSTANCE;
            // Code 1 is the only branch that allocates: a new MethodSelected carrying
            // AuthMethod.GOOGLE on each call.
            case 1:
                AuthAction.MethodSelected action1 = new AuthAction.MethodSelected(AuthMethod.GOOGLE);
                this.$onNavigate.invoke((Object) action1);
                return Unit.INSTANCE;
            // SignupWelcomeAction.RetryAction has code 2 both here and in
            // NavigationCallbackLambda, one of the few codes the two tables share.
            case 2:
                SignupWelcomeAction.RetryAction action2 = SignupWelcomeAction.RetryAction.INSTANCE;
                this.$onNavigate.invoke((Object) action2);
                return Unit.INSTANCE;
            case 3:
                BatchUnlockIntent.Retry action3 = BatchUnlockIntent.Retry.instance;
                this.$onNavigate.invoke((Object) action3);
                return Unit.INSTANCE;
            // Code 4 starts a purchase from book details rather than navigating, even though it
            // goes through the same callback.
            case 4:
                BookDetailsAction.BuyAction action4 = BookDetailsAction.BuyAction.INSTANCE;
                this.$onNavigate.invoke((Object) action4);
                return Unit.INSTANCE;
            case 5:
                ReportAction.RetryAction action5 = ReportAction.RetryAction.INSTANCE;
                this.$onNavigate.invoke((Object) action5);
                return Unit.INSTANCE;
            case 6:
                ThreadAction.Dismiss action6 = ThreadAction.Dismiss.INSTANCE;
                this.$onNavigate.invoke((Object) action6);
                return Unit.INSTANCE;
            case 7:
                DiscoverAction.ResetFilters action7 = DiscoverAction.ResetFilters.instance;
                this.$onNavigate.invoke((Object) action7);
                return Unit.INSTANCE;
            case 8:
                StandardTabAction.BackClick action8 = StandardTabAction.BackClick.INSTANCE;
                this.$onNavigate.invoke((Object) action8);
                return Unit.INSTANCE;
            // GiftsAction takes two neighbouring codes, 9 for Share and 10 for Back; renumbering
            // one means updating every creator that passes it.
            case 9:
                GiftsAction.Share action9 = GiftsAction.Share.instance;
                this.$onNavigate.invoke((Object) action9);
                return Unit.INSTANCE;
            case 10:
                GiftsAction.Back action10 = GiftsAction.Back.instance;
                this.$onNavigate.invoke((Object) action10);
                return Unit.INSTANCE;
            case 11:
                RewardScreenStatus.RewardStatusClaimed action11 = RewardScreenStatus.RewardStatusClaimed.instance;
                this.$onNavigate.invoke((Object) action11);
                return Unit.INSTANCE;
            case 12:
                LibraryAction.OpenSearch action12 = LibraryAction.OpenSearch.INSTANCE;
                this.$onNavigate.invoke((Object) action12);
                return Unit.INSTANCE;
            // Codes 13 to 18 each send a shared instance from a different feature: main, my
            // profile, onboarding, paywall, store and recommended book.
            case 13:
                MainAction.DiscoverAction action13 = MainAction.DiscoverAction.instance;
                this.$onNavigate.invoke((Object) action13);
                return Unit.INSTANCE;
            case 14:
                MyProfileAction.EditProfileClicked action14 = MyProfileAction.EditProfileClicked.INSTANCE;
                this.$onNavigate.invoke((Object) action14);
                return Unit.INSTANCE;
            case 15:
                NovelsAction.SkipClick action15 = NovelsAction.SkipClick.INSTANCE;
                this.$onNavigate.invoke((Object) action15);
                return Unit.INSTANCE;
            case 16:
                PaywallAction.Tertiary action16 = PaywallAction.Tertiary.instance;
                this.$onNavigate.invoke((Object) action16);
                return Unit.INSTANCE;
            case 17:
                StoreEvent.CloseRequested action17 = StoreEvent.CloseRequested.instance;
                this.$onNavigate.invoke((Object) action17);
                return Unit.INSTANCE;
            case 18:
                RecommendedBookAction.Dismiss action18 = RecommendedBookAction.Dismiss.INSTANCE;
                this.$onNavigate.invoke((Object) action18);
                return Unit.INSTANCE;
            // SettingsAction also takes two codes, 19 for OpenWriterSettings and 20 for OpenHelp;
            // NavigationCallbackLambda sends the same OpenWriterSettings as code 17, so codes are
            // local to each class.
            case 19:
                SettingsAction.OpenWriterSettings action19 = SettingsAction.OpenWriterSettings.INSTANCE;
                this.$onNavigate.invoke((Object) action19);
                return Unit.INSTANCE;
            case 20:
                SettingsAction.OpenHelp action20 = SettingsAction.OpenHelp.INSTANCE;
                this.$onNavigate.invoke((Object) action20);
                return Unit.INSTANCE;
            // Catch-all for any code outside 0 to 20, so an unexpected code sends LoadMoreAction
            // rather than throwing.
            default:
                TransactionHistoryAction.LoadMoreAction action21 = TransactionHistoryAction.LoadMoreAction.INSTANCE;
                this.$onNavigate.invoke((Object) action21);
                return Unit.INSTANCE;
        }
    }
}
