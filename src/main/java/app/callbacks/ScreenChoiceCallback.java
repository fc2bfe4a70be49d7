/*
 * Turns one caller-supplied handler into many no-argument callbacks, each bound to a fixed action,
 * event or setting value chosen by kind. When invoked, the chosen value goes to onSelect and Unit
 * is returned; whatever onSelect returns is discarded. Nothing changes between calls, so an
 * instance hands over the same shared instance every time. The exception is kind 13, which builds
 * a new event object with the same argument on each call.
 */
package app.callbacks;

import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings;
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignupWelcomeAction;
import io.book.marketplace.ui.feature.bookreview.review.ReviewAction;
import io.book.marketplace.ui.feature.comments.comments.CommentsAction;
import io.book.marketplace.ui.feature.comments.thread.ThreadAction;
import io.book.marketplace.ui.feature.discover.DiscoverAction;
import io.book.marketplace.ui.feature.editlibrary.EditLibraryAction;
import io.book.marketplace.ui.feature.gifts.GiftsAction;
import io.book.marketplace.ui.feature.giftslevels.GiftLevelVariant;
import io.book.marketplace.ui.feature.main.MainAction;
import io.book.marketplace.ui.feature.reader.ReaderEvent;
import io.book.marketplace.ui.feature.reader.paywall.store.StoreEvent;
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockEvent;
import io.book.marketplace.ui.feature.settings.SettingsAction;
import io.book.marketplace.ui.feature.specialoffer.SpecialOfferIntent;
import io.book.marketplace.ui.feature.subscription.SubscriptionAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes a fixed value, picked by kind, to the callback.
public final class ScreenChoiceCallback implements Function0 {
    /**
     * Values 0 through 18 have explicit cases; every other value, including negatives, falls to
     * the default.
     */
    public final int kind;
    /**
     * Because this is a raw Function1, the compiler does not check that it accepts the mixed
     * action, event and setting types sent here. A null handler makes invoke throw
     * NullPointerException.
     */
    public final Function1 onSelect;

    /**
     * Nothing is validated here: an out-of-range kind is accepted and later treated as the
     * default.
     */
    public ScreenChoiceCallback(int kind, Function1 onSelect) {
        this.kind = kind;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                {
                    // Each branch reads a singleton or constant, passes it to onSelect and returns
                    // Unit, so onSelect runs exactly once per invoke.
                    Object target = SignupWelcomeAction.ConfirmAction.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Object target = ReviewAction.Save.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Object target = ReviewAction.Retry.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Object target = CommentsAction.Collapse.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Object target = ThreadAction.Retry.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Object target = DiscoverAction.Refresh.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Object target = DiscoverAction.Dismiss.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Object target = EditLibraryAction.Confirm.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Object target = GiftsAction.Refresh.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    // Kind 9 sends a gift level variant rather than an action, so the handler
                    // bound to it must accept GiftLevelVariant values.
                    Object target = GiftLevelVariant.SilverLevel.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Object target = MainAction.BackAction.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    // Kinds 11 and 12 send reader and paywall store events rather than screen
                    // actions.
                    Object target = ReaderEvent.ShareEvent.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    Object target = StoreEvent.RetryRequested.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    // Unlike the singleton branches, kind 13 allocates a new AutoUnlockChanged on
                    // every call, always with true; no branch here sends false.
                    Object target = new UnlockEvent.AutoUnlockChanged(true);
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    // Kind 14 sends a ReaderSettings background constant, a domain setting rather
                    // than a UI action.
                    Object target = ReaderSettings.Background.SECOND;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    Object target = SettingsAction.OpenAccount.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    Object target = SettingsAction.OpenAccount.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    Object target = SpecialOfferIntent.CloseIntent.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    Object target = SubscriptionAction.OpenPlayStoreAction.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            // Handles kind 19 and anything outside 0 through 18 by delivering
            // SubscriptionAction.ConfirmAction.
            default:
                {
                    Object target = SubscriptionAction.ConfirmAction.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
        }
    }
}
