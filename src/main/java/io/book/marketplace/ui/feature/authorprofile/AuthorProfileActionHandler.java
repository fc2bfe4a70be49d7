/*
 * Turns a no-argument callback into one call of the stored onAction function, passing a fixed
 * action object chosen by the integer id given at construction. One class serves many screens: id
 * 0 sends the author-profile Retry action, and other ids send actions of book details, debug info,
 * donation, library, main, onboarding, reader, settings and other features. Each invoke passes
 * exactly one value to onAction, ignores what onAction returns, and yields Unit.INSTANCE. An
 * instance can therefore stand wherever a Kotlin no-argument function returning Unit is expected.
 */
package io.book.marketplace.ui.feature.authorprofile;

import io.book.marketplace.domain.feature.onboarding.model.MediaSource;
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo;
import io.book.marketplace.ui.feature.bookdetails.BookDetailsAction;
import io.book.marketplace.ui.feature.bookdetails.ReaderButton;
import io.book.marketplace.ui.feature.debuginfo.DebugInfoAction;
import io.book.marketplace.ui.feature.donation.DonationAction;
import io.book.marketplace.ui.feature.editprofile.EditProfileAction;
import io.book.marketplace.ui.feature.gifts.GiftsAction;
import io.book.marketplace.ui.feature.invitefriends.InviteFriendsAction;
import io.book.marketplace.ui.feature.library.LibraryAction;
import io.book.marketplace.ui.feature.main.MainAction;
import io.book.marketplace.ui.feature.myprofile.MyProfileAction;
import io.book.marketplace.ui.feature.onboarding.OnboardingAction;
import io.book.marketplace.ui.feature.publicprofile.PublicProfileAction;
import io.book.marketplace.ui.feature.reader.ReaderEvent;
import io.book.marketplace.ui.feature.reader.audio.AudioNovelAction;
import io.book.marketplace.ui.feature.selectlanguage.SelectLanguageAction;
import io.book.marketplace.ui.feature.settings.SettingsAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AuthorProfileActionHandler implements Function0 {
    /**
     * Selects the branch in invoke and is fixed at construction, so one instance sends the same
     * kind of action every time. Values 0 to 17 have their own cases; any other value, negatives
     * included, falls to the settings privacy-policy action.
     */
    public final int id;
    /**
     * Receives the chosen action once per invoke; if it is null, invoke throws
     * NullPointerException.
     */
    public final Function1 onAction;

    public AuthorProfileActionHandler(int id, Function1 onAction) {
        this.id = id;
        this.onAction = onAction;
    }

    /**
     * Most cases pass a shared singleton INSTANCE, so repeated calls hand onAction the same
     * object. Cases 2, 9 and 13 build a new action around an enum value on every call; for
     * example, id 9 creates a SetReadingState carrying ReadingState.READ.
     */
    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                this.onAction.invoke(AuthorProfileAction.Retry.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.onAction.invoke(BookDetailsAction.OnboardingAction.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.onAction.invoke(new BookDetailsAction.ReaderButtonAction(ReaderButton.VIEW_MORE));
                return Unit.INSTANCE;
            case 3:
                this.onAction.invoke(DebugInfoAction.RefreshDebugInfo.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.onAction.invoke(DonationAction.Dismiss.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.onAction.invoke(EditProfileAction.SelectImage.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.onAction.invoke(GiftsAction.WeeklyContest.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.onAction.invoke(InviteFriendsAction.CloseAction.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.onAction.invoke(LibraryAction.SelectReadingTab.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                // The event handler in this package uses the same SetReadingState type under its
                // own ids, with FINISHED and WANT_TO_READ instead of READ.
                this.onAction.invoke(new LibraryAction.SetReadingState(UserBookInfo.ReadingState.READ));
                return Unit.INSTANCE;
            case 10:
                this.onAction.invoke(MainAction.NotificationsAction.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.onAction.invoke(MainAction.SearchAction.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                this.onAction.invoke(MyProfileAction.RefreshAction.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                this.onAction.invoke(new OnboardingAction.MediaSourceSelectedAction(MediaSource.FRIENDS));
                return Unit.INSTANCE;
            case 14:
                this.onAction.invoke(PublicProfileAction.Share.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                this.onAction.invoke(ReaderEvent.NextChapterEvent.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                this.onAction.invoke(AudioNovelAction.PlayPause.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                this.onAction.invoke(SelectLanguageAction.Dismiss.INSTANCE);
                return Unit.INSTANCE;
            // Catches id 18 and every id outside 0 to 17, so an unexpected id sends
            // OpenPrivacyPolicy rather than throwing.
            default:
                this.onAction.invoke(SettingsAction.OpenPrivacyPolicy.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
