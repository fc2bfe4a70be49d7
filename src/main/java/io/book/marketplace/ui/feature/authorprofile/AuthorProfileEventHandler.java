/*
 * Maps a fixed integer id to one action, intent or event object and hands it to the stored
 * onAction callback when invoked with no arguments, then returns Unit.INSTANCE. It works like the
 * action handler in this package but with a different table. Id 0 sends
 * AuthorProfileAction.Reload, and other ids reach batch unlock, book details, library, onboarding,
 * reader, paywall unlock, settings, subscription and warmup. Because onAction takes any object,
 * nothing here checks that the receiver can handle the type the id selects.
 */
package io.book.marketplace.ui.feature.authorprofile;

import io.book.marketplace.domain.feature.onboarding.model.MediaSource;
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo;
import io.book.marketplace.ui.feature.batchunlock.BatchUnlockIntent;
import io.book.marketplace.ui.feature.bookdetails.BookDetailsAction;
import io.book.marketplace.ui.feature.editprofile.EditProfileAction;
import io.book.marketplace.ui.feature.gifts.GiftsAction;
import io.book.marketplace.ui.feature.invitefriends.InviteFriendsAction;
import io.book.marketplace.ui.feature.invitefriends.additionscreen.RewardScreenStatus;
import io.book.marketplace.ui.feature.library.LibraryAction;
import io.book.marketplace.ui.feature.main.MainAction;
import io.book.marketplace.ui.feature.myprofile.MyProfileAction;
import io.book.marketplace.ui.feature.onboarding.OnboardingAction;
import io.book.marketplace.ui.feature.publicprofile.PublicProfileAction;
import io.book.marketplace.ui.feature.reader.ReaderEvent;
import io.book.marketplace.ui.feature.reader.audio.AudioNovelAction;
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockEvent;
import io.book.marketplace.ui.feature.settings.SettingsAction;
import io.book.marketplace.ui.feature.subscription.SubscriptionAction;
import io.book.marketplace.ui.feature.warmup.WarmupAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AuthorProfileEventHandler implements Function0 {
    /**
     * Chooses the branch in invoke. Ids 0 to 18 have their own cases, and every other value,
     * including negatives, reaches the warmup start action.
     */
    public final int id;
    /**
     * Called exactly once per invoke with the chosen object; its return value is discarded.
     */
    public final Function1 onAction;

    public AuthorProfileEventHandler(int id, Function1 onAction) {
        this.id = id;
        this.onAction = onAction;
    }

    /**
     * Example: an instance built with id 12 creates a new
     * MediaSourceSelectedAction(MediaSource.INTERNET) on every invoke, while id 13 passes the
     * shared PublicProfileAction.Follow singleton each time.
     */
    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                this.onAction.invoke(AuthorProfileAction.Reload.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.onAction.invoke(BatchUnlockIntent.Back.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.onAction.invoke(BookDetailsAction.CloseAction.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.onAction.invoke(EditProfileAction.NavigateBack.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.onAction.invoke(GiftsAction.Purchase.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.onAction.invoke(InviteFriendsAction.RetryAction.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                // Id 6 forwards a RewardScreenStatus value rather than an action. onAction
                // receives whatever object the case names, and no common type is enforced here.
                this.onAction.invoke(RewardScreenStatus.RewardStatusNone.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                // Ids 7 and 8 both send LibraryAction.SetReadingState and differ only in the state
                // carried: FINISHED versus WANT_TO_READ.
                this.onAction.invoke(new LibraryAction.SetReadingState(UserBookInfo.ReadingState.FINISHED));
                return Unit.INSTANCE;
            case 8:
                this.onAction.invoke(new LibraryAction.SetReadingState(UserBookInfo.ReadingState.WANT_TO_READ));
                return Unit.INSTANCE;
            case 9:
                this.onAction.invoke(MainAction.SettingsAction.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                this.onAction.invoke(MyProfileAction.ReplenishmentClicked.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.onAction.invoke(OnboardingAction.BooksAction.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                this.onAction.invoke(new OnboardingAction.MediaSourceSelectedAction(MediaSource.INTERNET));
                return Unit.INSTANCE;
            case 13:
                this.onAction.invoke(PublicProfileAction.Follow.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                this.onAction.invoke(ReaderEvent.DismissEvent.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                this.onAction.invoke(AudioNovelAction.Skip.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                this.onAction.invoke(UnlockEvent.NavigateBack.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                this.onAction.invoke(SettingsAction.OpenDmca.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                this.onAction.invoke(SubscriptionAction.ReloadAction.INSTANCE);
                return Unit.INSTANCE;
            // Reached for id 19 and for any id not listed above, so no id makes invoke throw; an
            // unexpected id sends WarmupAction.Start.
            default:
                this.onAction.invoke(WarmupAction.Start.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
