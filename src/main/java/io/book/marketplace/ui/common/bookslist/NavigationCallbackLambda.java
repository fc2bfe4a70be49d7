/*
 * Zero-argument callback with the same shape as NavigationActionLambda but its own code table.
 * invoke sends the action for $flags to $onNavigate and returns Unit. Codes 0 to 18 are listed,
 * and any other value takes the default and sends PromoAction.Later. Codes 8, 10, 13 and 14 build
 * a new action with a fixed argument on every call, and the other branches pass shared instances.
 */
package io.book.marketplace.ui.common.bookslist;

import io.book.marketplace.domain.feature.onboarding.model.AgeRange;
import io.book.marketplace.domain.feature.onboarding.model.MediaSource;

import io.book.marketplace.ui.common.UiDestination;
import io.book.marketplace.ui.feature.authorization.AuthAction;
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignupWelcomeAction;
import io.book.marketplace.ui.feature.bookdetails.BookDetailsAction;
import io.book.marketplace.ui.feature.bookreview.review.ReviewAction;
import io.book.marketplace.ui.feature.debuginfo.DebugInfoAction;
import io.book.marketplace.ui.feature.editprofile.EditProfileAction;
import io.book.marketplace.ui.feature.main.MainAction;
import io.book.marketplace.ui.feature.myprofile.MyProfileAction;
import io.book.marketplace.ui.feature.onboarding.OnboardingAction;
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockEvent;
import io.book.marketplace.ui.feature.reader.removedbook.RemovedBookAction;
import io.book.marketplace.ui.feature.settings.SettingsAction;
import io.book.marketplace.ui.feature.specialoffer.SpecialOfferIntent;
import io.book.marketplace.ui.feature.weeklyreaders.PromoAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigationCallbackLambda implements Function0 {
    /**
     * Every branch calls this function exactly once, so it must not be null.
     */
    public final Function1 $onNavigate;
    /**
     * Codes are local to this class: 2 sends SignupWelcomeAction.RetryAction in both classes, but
     * 17 here is OpenWriterSettings while 17 in NavigationActionLambda is
     * StoreEvent.CloseRequested.
     */
    public final int $flags;

    /**
     * The code is stored without a range check; out-of-range values reach the default branch.
     */
    public NavigationCallbackLambda(int flags, Function1 function1) {
        this.$flags = flags;
        this.$onNavigate = function1;
    }

    @Override
    public final Object invoke() {
        // Each case returns right after its call, so one action is sent per invoke and nothing
        // falls through.
        switch (this.$flags) {
            case 0:
                BooksListAction.Refresh action = BooksListAction.Refresh.INSTANCE;
                this.$onNavigate.invoke((Object) action);
                return Unit.INSTANCE;
            case 1:
                AuthAction.Back action1 = AuthAction.Back.INSTANCE;
                this.$onNavigate.invoke((Object) action1);
                return Unit.INSTANCE;
            case 2:
                SignupWelcomeAction.RetryAction action2 = SignupWelcomeAction.RetryAction.INSTANCE;
                this.$onNavigate.invoke((Object) action2);
                return Unit.INSTANCE;
            case 3:
                BookDetailsAction.ShowSharePromptAction action3 = BookDetailsAction.ShowSharePromptAction.INSTANCE;
                this.$onNavigate.invoke((Object) action3);
                return Unit.INSTANCE;
            case 4:
                ReviewAction.Cancel action4 = ReviewAction.Cancel.INSTANCE;
                this.$onNavigate.invoke((Object) action4);
                return Unit.INSTANCE;
            case 5:
                DebugInfoAction.Dismiss action5 = DebugInfoAction.Dismiss.INSTANCE;
                this.$onNavigate.invoke((Object) action5);
                return Unit.INSTANCE;
            // Codes 6 and 7 both go to the edit-profile screen, one clearing the avatar and the
            // other hiding the loading state.
            case 6:
                EditProfileAction.ClearAvatar action6 = EditProfileAction.ClearAvatar.INSTANCE;
                this.$onNavigate.invoke((Object) action6);
                return Unit.INSTANCE;
            case 7:
                EditProfileAction.HideLoading action7 = EditProfileAction.HideLoading.INSTANCE;
                this.$onNavigate.invoke((Object) action7);
                return Unit.INSTANCE;
            // Codes 8 and 10 both target MainAction but with different types: OpenScreenAction
            // with DISCOVER here, ScreenAction with MY_PROFILE at code 10.
            case 8:
                MainAction.OpenScreenAction action8 = new MainAction.OpenScreenAction(UiDestination.DISCOVER);
                this.$onNavigate.invoke((Object) action8);
                return Unit.INSTANCE;
            case 9:
                MainAction.BackToStartAction action9 = MainAction.BackToStartAction.INSTANCE;
                this.$onNavigate.invoke((Object) action9);
                return Unit.INSTANCE;
            case 10:
                MainAction.ScreenAction action10 = new MainAction.ScreenAction(UiDestination.MY_PROFILE);
                this.$onNavigate.invoke((Object) action10);
                return Unit.INSTANCE;
            // Codes 11 and 12 both belong to the profile screen, for its subscriptions and privacy
            // entries.
            case 11:
                MyProfileAction.SubscriptionsClicked action11 = MyProfileAction.SubscriptionsClicked.INSTANCE;
                this.$onNavigate.invoke((Object) action11);
                return Unit.INSTANCE;
            case 12:
                MyProfileAction.PrivacyClicked action12 = MyProfileAction.PrivacyClicked.INSTANCE;
                this.$onNavigate.invoke((Object) action12);
                return Unit.INSTANCE;
            // Codes 13 and 14 each fix one onboarding choice, the RANGE_55 age range and the
            // TIKTOK media source; no code here sends any other range or source.
            case 13:
                OnboardingAction.AgeRangeAction action13 = new OnboardingAction.AgeRangeAction(AgeRange.RANGE_55);
                this.$onNavigate.invoke((Object) action13);
                return Unit.INSTANCE;
            case 14:
                OnboardingAction.MediaSourceSelectedAction action14 = new OnboardingAction.MediaSourceSelectedAction(MediaSource.TIKTOK);
                this.$onNavigate.invoke((Object) action14);
                return Unit.INSTANCE;
            case 15:
                UnlockEvent.ConfirmUnlock action15 = UnlockEvent.ConfirmUnlock.INSTANCE;
                this.$onNavigate.invoke((Object) action15);
                return Unit.INSTANCE;
            case 16:
                RemovedBookAction.BackAction action16 = RemovedBookAction.BackAction.INSTANCE;
                this.$onNavigate.invoke((Object) action16);
                return Unit.INSTANCE;
            case 17:
                SettingsAction.OpenWriterSettings action17 = SettingsAction.OpenWriterSettings.INSTANCE;
                this.$onNavigate.invoke((Object) action17);
                return Unit.INSTANCE;
            // Code 18 triggers a purchase from the special offer, so invoking this callback with
            // 18 can start a payment flow.
            case 18:
                SpecialOfferIntent.PurchaseIntent action18 = SpecialOfferIntent.PurchaseIntent.INSTANCE;
                this.$onNavigate.invoke((Object) action18);
                return Unit.INSTANCE;
            // Any code outside 0 to 18, negative ones included, sends PromoAction.Later rather
            // than throwing.
            default:
                PromoAction.Later action19 = PromoAction.Later.INSTANCE;
                this.$onNavigate.invoke((Object) action19);
                return Unit.INSTANCE;
        }
    }
}
