/*
 * Wraps a one-argument callback as a no-argument function that, each time it runs, sends one fixed
 * action picked by the selector and then returns Unit. The callback's own return value is dropped,
 * and because the selector never changes after construction, repeated calls always send the same
 * action.
 */
package app.callbacks;

import io.book.marketplace.domain.feature.onboarding.model.MediaSource;
import io.book.marketplace.ui.common.bookslist.BooksListAction;
import io.book.marketplace.ui.feature.authorization.AuthAction;
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignupWelcomeAction;
import io.book.marketplace.ui.feature.editprofile.EditProfileAction;
import io.book.marketplace.ui.feature.gifts.GiftsAction;
import io.book.marketplace.ui.feature.invitefriends.InviteFriendsAction;
import io.book.marketplace.ui.feature.main.MainAction;
import io.book.marketplace.ui.feature.myprofile.MyProfileAction;
import io.book.marketplace.ui.feature.onboarding.OnboardingAction;
import io.book.marketplace.ui.feature.reader.audio.AudioNovelAction;
import io.book.marketplace.ui.feature.reader.removedbook.RemovedBookAction;
import io.book.marketplace.ui.feature.settings.SettingsAction;
import io.book.marketplace.ui.feature.specialoffer.SpecialOfferIntent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigationAction implements Function0 {
    /**
     * Called exactly once per invoke; a null callback is accepted by the constructor and only
     * throws NullPointerException when invoke runs.
     */
    public final Function1 callback;
    /**
     * Values 0 to 14 pick a specific action; any other value, negative ones included, falls to the
     * default branch.
     */
    public final int selector;

    public NavigationAction(int selector, Function1 callback) {
        this.selector = selector;
        this.callback = callback;
    }

    // The selector picks which fixed action is passed to the callback.
    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                callback.invoke(SignupWelcomeAction.ConfirmAction.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                callback.invoke(BooksListAction.Share.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                callback.invoke(AuthAction.Dismissed.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                callback.invoke(EditProfileAction.PickImage.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                callback.invoke(GiftsAction.InviteFriends2.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                callback.invoke(InviteFriendsAction.BackAction.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                callback.invoke(MainAction.OpenSearchAction.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                callback.invoke(MainAction.ShowMenuAction.INSTANCE);
                return Unit.INSTANCE;
            // Selectors 7 and 8 both send MainAction.ShowMenuAction, so either one produces the
            // same action.
            case 8:
                callback.invoke(MainAction.ShowMenuAction.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                callback.invoke(MyProfileAction.InviteFriendsClicked.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                callback.invoke(MyProfileAction.SubscriptionsClicked.INSTANCE);
                return Unit.INSTANCE;
            // Unlike the other cases, which pass shared INSTANCE objects, this one creates a new
            // action carrying MediaSource.INSTAGRAM on every call.
            case 11:
                callback.invoke(new OnboardingAction.MediaSourceSelectedAction(MediaSource.INSTAGRAM));
                return Unit.INSTANCE;
            case 12:
                callback.invoke(AudioNovelAction.ButtonClicked.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                callback.invoke(RemovedBookAction.CloseAction.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                callback.invoke(SettingsAction.OpenTermsOfUse.INSTANCE);
                return Unit.INSTANCE;
            // Reached for any selector outside 0 to 14 and sends SpecialOfferIntent.RefreshIntent.
            default:
                callback.invoke(SpecialOfferIntent.RefreshIntent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
