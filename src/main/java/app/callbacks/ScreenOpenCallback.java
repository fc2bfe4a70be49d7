/*
 * Binds one handler to a fixed value per kind and exposes it as a no-argument callback. invoke
 * looks up the value by kind, passes it to onSelect once and returns Unit, ignoring the handler's
 * result. The values span many screens' action, intent and event types. Because onSelect is a raw
 * Function1, nothing at compile time ties a kind to a handler that accepts its value's type.
 * Instances are immutable; only kind 14 builds a fresh object per call, and the rest reuse shared
 * instances.
 */
package app.callbacks;

import io.book.marketplace.domain.feature.onboarding.model.AgeRange;
import io.book.marketplace.ui.feature.accountblock.AccountBlockAction;
import io.book.marketplace.ui.feature.appIcons.AppIcon;
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignupWelcomeAction;
import io.book.marketplace.ui.feature.bookreview.review.ReviewAction;
import io.book.marketplace.ui.feature.discover.DiscoverAction;
import io.book.marketplace.ui.feature.editprofile.EditProfileAction;
import io.book.marketplace.ui.feature.gifts.GiftsAction;
import io.book.marketplace.ui.feature.inbox.InboxAction;
import io.book.marketplace.ui.feature.library.tabs.finished.FinishedAction;
import io.book.marketplace.ui.feature.main.MainAction;
import io.book.marketplace.ui.feature.myprofile.MyProfileAction;
import io.book.marketplace.ui.feature.onboarding.OnboardingAction;
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterAction;
import io.book.marketplace.ui.feature.reader.recommendedbook.RecommendedBookAction;
import io.book.marketplace.ui.feature.settings.SettingsAction;
import io.book.marketplace.ui.feature.specialoffer.SpecialOfferIntent;
import io.book.marketplace.ui.feature.subscription.SubscriptionAction;
import io.book.marketplace.ui.feature.weeklyreaders.PromoAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes a fixed value, picked by kind, to the callback.
public final class ScreenOpenCallback implements Function0 {
    /**
     * Values 0 through 20 are explicit; 21 and any other value, negatives included, reach the
     * PromoAction default.
     */
    public final int kind;
    /**
     * Called once per invoke with the chosen value. A null handler causes a NullPointerException
     * on invoke, not at construction.
     */
    public final Function1 onSelect;

    /**
     * Both arguments are stored as given; kind is not range-checked, so a mistyped kind selects
     * the default branch without any error.
     */
    public ScreenOpenCallback(int kind, Function1 onSelect) {
        this.kind = kind;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                {
                    // Kind 0 sends the same SignupWelcomeAction.ConfirmAction that kind 0 of
                    // ScreenChoiceCallback sends.
                    Object target = SignupWelcomeAction.ConfirmAction.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Object target = AccountBlockAction.Confirm.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Kind 2 sends an app icon choice rather than an action, so its handler must
                    // accept AppIcon values.
                    Object target = AppIcon.PlainAppIcon.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Object target = ReviewAction.Refresh.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Object target = DiscoverAction.Expand.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Object target = EditProfileAction.ShowLoading.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Object target = GiftsAction.Collapse.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Object target = GiftsAction.Dismiss.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Object target = InboxAction.RefreshAction.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    // This singleton is read from a field named INSTANCE_REFRESH instead of
                    // INSTANCE; otherwise the branch works like the others.
                    Object target = FinishedAction.Refresh.INSTANCE_REFRESH;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    // Kinds 10 through 12 each send a different MainAction, so one main-screen
                    // handler can back three callbacks.
                    Object target = MainAction.LibraryAction.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    Object target = MainAction.ClearAction.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    Object target = MainAction.SettingsAction.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    Object target = MyProfileAction.HelpClicked.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    // Kind 14 creates a new AgeRangeAction on every call, fixed to
                    // AgeRange.RANGE_25_34; no other age range can be sent from this class.
                    Object target = new OnboardingAction.AgeRangeAction(AgeRange.RANGE_25_34);
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    Object target = ChapterFooterAction.OpenDonations.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    Object target = RecommendedBookAction.Dismiss.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    Object target = SettingsAction.OpenAccount.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    Object target = SettingsAction.OpenSupport.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    // Kind 19 sends SpecialOfferIntent.RetryIntent, an intent type rather than an
                    // action, which the handler must also accept.
                    Object target = SpecialOfferIntent.RetryIntent.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    Object target = SubscriptionAction.SupportAction.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Object target = PromoAction.Dismiss.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
        }
    }
}
