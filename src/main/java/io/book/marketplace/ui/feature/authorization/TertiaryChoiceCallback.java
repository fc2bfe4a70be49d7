/*
 * The third table in the same pattern: a fixed index picks one action object, which this
 * no-argument function hands to the Function1 handler before returning Unit. Indexes 0 to 22 cover
 * authorization, review, thread, discover, library editing, profile editing, gifts, reading list,
 * main, profile, onboarding, reader, chapter footer, reader settings, search, settings and
 * subscription. Any other index sends PromoAction.Start. Index 13 builds a new object on each
 * call; the rest pass shared constants.
 */
package io.book.marketplace.ui.feature.authorization;

import io.book.marketplace.domain.feature.onboarding.model.AgeRange;
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings;
import io.book.marketplace.ui.feature.bookreview.review.ReviewAction;
import io.book.marketplace.ui.feature.comments.thread.ThreadAction;
import io.book.marketplace.ui.feature.discover.DiscoverAction;
import io.book.marketplace.ui.feature.editlibrary.EditLibraryAction;
import io.book.marketplace.ui.feature.editprofile.EditProfileAction;
import io.book.marketplace.ui.feature.gifts.GiftsAction;
import io.book.marketplace.ui.feature.library.tabs.reading.ReadingAction;
import io.book.marketplace.ui.feature.main.MainAction;
import io.book.marketplace.ui.feature.myprofile.MyProfileAction;
import io.book.marketplace.ui.feature.onboarding.OnboardingAction;
import io.book.marketplace.ui.feature.reader.ReaderEvent;
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterAction;
import io.book.marketplace.ui.feature.search.SearchAction;
import io.book.marketplace.ui.feature.settings.SettingsAction;
import io.book.marketplace.ui.feature.subscription.SubscriptionAction;
import io.book.marketplace.ui.feature.weeklyreaders.PromoAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes a fixed action, chosen by index, to the handler.
public final class TertiaryChoiceCallback implements Function0 {
    /**
     * With 23 explicit cases, 0 to 22, this is the largest of the three tables. Values such as 23
     * or -1 fall to the default.
     */
    public final int index;
    public final Function1 onSelect;

    public TertiaryChoiceCallback(int index, Function1 onSelect) {
        this.index = index;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                onSelect.invoke(AuthAction.Forward.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                // Indexes 1 and 2 send the same ReviewAction.Submit instance, so either index
                // behaves identically.
                onSelect.invoke(ReviewAction.Submit.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                onSelect.invoke(ReviewAction.Submit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                onSelect.invoke(ThreadAction.Back.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                onSelect.invoke(DiscoverAction.OpenItem.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                onSelect.invoke(EditLibraryAction.Retry.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                onSelect.invoke(EditProfileAction.Retry.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                onSelect.invoke(GiftsAction.Refresh.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                onSelect.invoke(ReadingAction.Refresh.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                onSelect.invoke(MainAction.Explore.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                onSelect.invoke(MainAction.OpenLibrary.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                // Sends the same ContinueReading instance as index 9 of SecondaryChoiceCallback.
                onSelect.invoke(MainAction.ContinueReading.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                onSelect.invoke(MyProfileAction.Refresh.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                // Builds a new SelectAgeRange wrapping RANGE_18_24 on each call. Index 14 sends
                // Continue as a separate action.
                onSelect.invoke(new OnboardingAction.SelectAgeRange(AgeRange.RANGE_18_24));
                return Unit.INSTANCE;
            case 14:
                onSelect.invoke(OnboardingAction.Continue.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                // Indexes 15 and 16 open and close comments through ReaderEvent, while 17 opens
                // them through ChapterFooterAction. The handler must therefore accept both types.
                onSelect.invoke(ReaderEvent.OpenComments.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                onSelect.invoke(ReaderEvent.CloseComments.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                onSelect.invoke(ChapterFooterAction.OpenComments.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                // Sends a ReaderSettings.Background member directly rather than a wrapping action,
                // so the handler for this index receives the background value itself.
                onSelect.invoke(ReaderSettings.Background.DARK);
                return Unit.INSTANCE;
            case 19:
                onSelect.invoke(SearchAction.Clear.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                onSelect.invoke(SettingsAction.AskLogout.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                onSelect.invoke(SettingsAction.Back.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                onSelect.invoke(SubscriptionAction.Retry.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Reached for any index not listed, so a wrong index sends a promo start rather
                // than failing.
                onSelect.invoke(PromoAction.Start.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
