/*
 * Exposes a handler as a no-argument callback that sends it one fixed value, selected by kind, on
 * each call and then returns Unit. Most kinds send a screen action or event singleton. Kind 14
 * sends a reader background setting, and the default sends an empty String instead of any action
 * type. The instance does not change after construction.
 */
package app.callbacks;

import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings;
import io.book.marketplace.ui.feature.authorization.AuthAction;
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignupWelcomeAction;
import io.book.marketplace.ui.feature.bookreview.review.ReviewAction;
import io.book.marketplace.ui.feature.comments.comments.CommentsAction;
import io.book.marketplace.ui.feature.comments.thread.ThreadAction;
import io.book.marketplace.ui.feature.discover.ranktab.RankTabEvent;
import io.book.marketplace.ui.feature.giftslevels.GiftLevelVariant;
import io.book.marketplace.ui.feature.library.tabs.reading.ReadingAction;
import io.book.marketplace.ui.feature.library.tabs.viewed.ViewedAction;
import io.book.marketplace.ui.feature.main.MainAction;
import io.book.marketplace.ui.feature.myprofile.MyProfileAction;
import io.book.marketplace.ui.feature.reader.ReaderEvent;
import io.book.marketplace.ui.feature.reader.paywall.store.StoreEvent;
import io.book.marketplace.ui.feature.settings.SettingsAction;
import io.book.marketplace.ui.feature.specialoffer.SpecialOfferIntent;
import io.book.marketplace.ui.feature.subscription.SubscriptionAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes a fixed value, picked by kind, to the callback.
public final class ScreenSelectorCallback implements Function0 {
    /**
     * Values 0 through 17 map to explicit branches; 18 and any other value, including negatives,
     * take the default, which sends a String.
     */
    public final int kind;
    /**
     * Must be non-null, since every branch calls it. As a raw Function1, it must accept every
     * value type its kinds can send, including String for the default.
     */
    public final Function1 onSelect;

    /**
     * Kind and handler are stored unchecked; the switch in invoke is the only place kind is
     * interpreted.
     */
    public ScreenSelectorCallback(int kind, Function1 onSelect) {
        this.kind = kind;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                {
                    Object target = SignupWelcomeAction.EnableAction.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Kind 1 is the only branch that sends an AuthAction; kinds 0 and 2 send
                    // SignupWelcomeAction values.
                    Object target = AuthAction.Retried.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Object target = SignupWelcomeAction.SelectImageAction.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Object target = ReviewAction.Retry.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Object target = CommentsAction.Refresh.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Object target = ThreadAction.Refresh.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    // The handler for kind 6 must accept RankTabEvent values, an event type rather
                    // than an action.
                    Object target = RankTabEvent.Dismiss.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    // Kind 7 sends the basic gift level variant, a level choice rather than an
                    // action.
                    Object target = GiftLevelVariant.BasicLevel.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Object target = ReadingAction.Back.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Object target = ViewedAction.Dismiss.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Object target = MainAction.WishlistAction.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    Object target = MyProfileAction.ContactClicked.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    // Kinds 12 and 13 send reader and paywall store events rather than actions.
                    Object target = ReaderEvent.LibraryEvent.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    Object target = StoreEvent.BackRequested.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    // Kind 14 sends the FIRST reader background constant, a domain setting value.
                    Object target = ReaderSettings.Background.FIRST;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    Object target = SettingsAction.Logout.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    Object target = SpecialOfferIntent.BackIntent.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    Object target = SubscriptionAction.ReloadAction.INSTANCE;
                    onSelect.invoke(target);
                    return Unit.INSTANCE;
                }
            // Catches kind 18 and every unmatched kind, so a wrong kind reaches onSelect as a
            // String rather than failing here.
            default:
                {
                    // This branch sends a String to onSelect; no action object is involved.
                    String title = "";
                    onSelect.invoke(title);
                    return Unit.INSTANCE;
                }
        }
    }
}
