/*
 * Turns one of twenty-one preset UI actions into a no-argument Kotlin callback. The constructor
 * captures an integer id and a one-argument handler. Each invoke call hands the object that
 * matches the id to the handler and returns Unit. The handler is an untyped Function1, so actions
 * from many unrelated screens share this one class, and id 3 even sends a state object. Nothing
 * changes between calls. An instance can be invoked any number of times and sends the same
 * singleton each time, except for id 12, which builds a new GenderAction on every call.
 */
package io.book.marketplace.ui.feature.authorization.signupwelcome;

import io.book.marketplace.domain.feature.onboarding.model.Gender;
import io.book.marketplace.ui.feature.comments.comments.CommentsAction;
import io.book.marketplace.ui.feature.comments.report.ReportAction;
import io.book.marketplace.ui.feature.contactsupport.ContactSupportState;
import io.book.marketplace.ui.feature.discover.DiscoverAction;
import io.book.marketplace.ui.feature.discover.ranktab.RankTabEvent;
import io.book.marketplace.ui.feature.donation.DonationAction;
import io.book.marketplace.ui.feature.gifts.GiftsAction;
import io.book.marketplace.ui.feature.giftslevels.GiftLevelVariant;
import io.book.marketplace.ui.feature.main.MainAction;
import io.book.marketplace.ui.feature.onboarding.OnboardingAction;
import io.book.marketplace.ui.feature.ratebook.RateBookAction;
import io.book.marketplace.ui.feature.reader.ReaderEvent;
import io.book.marketplace.ui.feature.reader.paywall.PaywallAction;
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockEvent;
import io.book.marketplace.ui.feature.reader.scroll.ChapterScrollAction;
import io.book.marketplace.ui.feature.subscription.SubscriptionAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Shared no-argument callback: passes the action selected by id to onAction.
public final class FeatureSelectionLambda implements Function0 {

    /**
     * Selects the branch in invoke. Values 0 through 19 each map to one case, and any other value,
     * negatives included, falls to the default SubscriptionAction.BackAction.
     */
    public final int id;

    /**
     * Receives every dispatched object. Its return value is discarded, and invoke returns
     * Unit.INSTANCE instead.
     */
    public final Function1 onAction;

    public FeatureSelectionLambda(int id, Function1 onAction) {
        this.id = id;
        this.onAction = onAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Holds the chosen object only in the branches that assign it before dispatching. Other
        // branches pass the singleton straight to onAction, with the same effect.
        Object action;
        switch (this.id) {
            case 0:
                this.onAction.invoke(SignupWelcomeAction.CloseAction.instance);
                return Unit.INSTANCE;
            case 1:
                action = CommentsAction.Dismiss.instance;
                this.onAction.invoke(action);
                return Unit.INSTANCE;
            case 2:
                action = ReportAction.DismissAction.INSTANCE;
                this.onAction.invoke(action);
                return Unit.INSTANCE;
            case 3:
                // The handler gets ContactSupportState.InitialState here, a state object rather
                // than an action type. The untyped Function1 accepts it, so whatever receives
                // onAction has to handle a state value too.
                action = ContactSupportState.InitialState.INSTANCE;
                this.onAction.invoke(action);
                return Unit.INSTANCE;
            case 4:
                this.onAction.invoke(DiscoverAction.Refresh.instance);
                return Unit.INSTANCE;
            case 5:
                this.onAction.invoke(RankTabEvent.Share.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.onAction.invoke(DonationAction.ShowSuccess.instance);
                return Unit.INSTANCE;
            case 7:
                action = GiftsAction.Close.instance;
                this.onAction.invoke(action);
                return Unit.INSTANCE;
            case 8:
                this.onAction.invoke(GiftLevelVariant.GoldLevel.instance);
                return Unit.INSTANCE;
            case 9:
                action = MainAction.ClearAction.instance;
                this.onAction.invoke(action);
                return Unit.INSTANCE;
            // Ids 9 and 10 send the same MainAction.ClearAction instance, so callbacks built with
            // either id behave identically.
            case 10:
                action = MainAction.ClearAction.instance;
                this.onAction.invoke(action);
                return Unit.INSTANCE;
            case 11:
                action = OnboardingAction.DismissAction.INSTANCE;
                this.onAction.invoke(action);
                return Unit.INSTANCE;
            case 12:
                // This allocates a new GenderAction fixed to Gender.FEMALE on every call, so two
                // invocations deliver two separate objects.
                action = new OnboardingAction.GenderAction(Gender.FEMALE);
                this.onAction.invoke(action);
                return Unit.INSTANCE;
            case 13:
                action = OnboardingAction.BooksAction.INSTANCE;
                this.onAction.invoke(action);
                return Unit.INSTANCE;
            case 14:
                this.onAction.invoke(RateBookAction.RateBookObject.instance);
                return Unit.INSTANCE;
            case 15:
                this.onAction.invoke(ReaderEvent.ReportEvent.instance);
                return Unit.INSTANCE;
            case 16:
                this.onAction.invoke(ReaderEvent.ButtonClickEvent.instance);
                return Unit.INSTANCE;
            case 17:
                this.onAction.invoke(PaywallAction.Secondary.instance);
                return Unit.INSTANCE;
            case 18:
                this.onAction.invoke(UnlockEvent.ConfirmUnlock.instance);
                return Unit.INSTANCE;
            case 19:
                action = ChapterScrollAction.ContentClickAction.INSTANCE;
                this.onAction.invoke(action);
                return Unit.INSTANCE;
            // Catch-all for id 20 and any out-of-range id. For example, id 25 and id -1 both send
            // SubscriptionAction.BackAction instead of throwing.
            default:
                action = SubscriptionAction.BackAction.instance;
                this.onAction.invoke(action);
                return Unit.INSTANCE;
        }
    }
}
