/*
 * Follows the same pattern as PrimaryChoiceCallback with a different table: an index chosen at
 * construction picks one fixed action for the Function1 handler each time this no-argument
 * function runs. Indexes 0 to 17 cover authorization, signup welcome, book details, comments,
 * contact support, rank filter, donation, gift levels, viewed library, main, onboarding, reader,
 * disclaimer, end book, paywall, unlock and search. Anything else sends SubscriptionAction.Back.
 * Only index 11 allocates a new object per call.
 */
package io.book.marketplace.ui.feature.authorization;

import io.book.marketplace.domain.feature.onboarding.model.Gender;
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignupWelcomeAction;
import io.book.marketplace.ui.feature.bookdetails.BookDetailsAction;
import io.book.marketplace.ui.feature.comments.comments.CommentsAction;
import io.book.marketplace.ui.feature.contactsupport.ContactSupportState;
import io.book.marketplace.ui.feature.discover.rankfilter.RankFilterEvent;
import io.book.marketplace.ui.feature.donation.DonationAction;
import io.book.marketplace.ui.feature.giftslevels.GiftLevelVariant;
import io.book.marketplace.ui.feature.library.tabs.viewed.ViewedAction;
import io.book.marketplace.ui.feature.main.MainAction;
import io.book.marketplace.ui.feature.onboarding.OnboardingAction;
import io.book.marketplace.ui.feature.reader.ReaderEvent;
import io.book.marketplace.ui.feature.reader.adultcontent.DisclaimerAction;
import io.book.marketplace.ui.feature.reader.endbook.EndBookAction;
import io.book.marketplace.ui.feature.reader.paywall.PaywallAction;
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockEvent;
import io.book.marketplace.ui.feature.search.SearchAction;
import io.book.marketplace.ui.feature.subscription.SubscriptionAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes a fixed action, chosen by index, to the handler.
public final class SecondaryChoiceCallback implements Function0 {
    /**
     * The table has 19 entries: cases 0 to 17 plus the default. Out-of-range values such as -1 or
     * 40 reach the default branch.
     */
    public final int index;
    public final Function1 onSelect;

    public SecondaryChoiceCallback(int index, Function1 onSelect) {
        this.index = index;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                onSelect.invoke(AuthAction.Retry.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                onSelect.invoke(SignupWelcomeAction.Later.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                onSelect.invoke(BookDetailsAction.Close.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                onSelect.invoke(CommentsAction.OpenChapter.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                // Unlike its neighbours, this sends a ContactSupportState member rather than an
                // action type, so the handler must accept that state type.
                onSelect.invoke(ContactSupportState.Retry.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                onSelect.invoke(RankFilterEvent.Cancel.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                onSelect.invoke(DonationAction.Close.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                // Sends a GiftLevelVariant member rather than an action type. The handler receives
                // it as a plain Object.
                onSelect.invoke(GiftLevelVariant.Back.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                onSelect.invoke(ViewedAction.Refresh.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                // Indexes 9 and 10 both send MainAction values. Index 11 of TertiaryChoiceCallback
                // sends the same ContinueReading instance as index 9 here.
                onSelect.invoke(MainAction.ContinueReading.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                onSelect.invoke(MainAction.Refresh.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                // Selects Gender.OTHER; index 11 of PrimaryChoiceCallback selects Gender.MALE
                // through the same action type.
                onSelect.invoke(new OnboardingAction.SelectGender(Gender.OTHER));
                return Unit.INSTANCE;
            case 12:
                onSelect.invoke(ReaderEvent.OpenBook.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                onSelect.invoke(DisclaimerAction.Cancel.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                onSelect.invoke(EndBookAction.Dismiss.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                onSelect.invoke(PaywallAction.Close.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                // UnlockEvent.Back is at index 14 of PrimaryChoiceCallback, so the two unlock
                // events are split across classes.
                onSelect.invoke(UnlockEvent.RetryCheckPaid.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                onSelect.invoke(SearchAction.CloseSearch.INSTANCE);
                return Unit.INSTANCE;
            default:
                onSelect.invoke(SubscriptionAction.Back.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
