/*
 * Wraps a Function1 handler and an index, so calling this no-argument function sends one fixed
 * action object to the handler and returns Unit. Indexes 0 to 15 map to actions from the
 * authorization, signup welcome, book details, comments, report, discover, rank filter, donation,
 * gifts, profile, onboarding, reader, store, unlock and settings screens. The handler must accept
 * whichever type the chosen index sends. Most are shared singleton instances, so repeated calls
 * pass the same object.
 */
package io.book.marketplace.ui.feature.authorization;

import io.book.marketplace.domain.feature.onboarding.model.Gender;
import io.book.marketplace.ui.feature.bookdetails.BookDetailsAction;
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignupWelcomeAction;
import io.book.marketplace.ui.feature.comments.comments.CommentsAction;
import io.book.marketplace.ui.feature.comments.report.ReportAction;
import io.book.marketplace.ui.feature.discover.DiscoverAction;
import io.book.marketplace.ui.feature.discover.rankfilter.RankFilterEvent;
import io.book.marketplace.ui.feature.donation.DonationAction;
import io.book.marketplace.ui.feature.gifts.GiftsAction;
import io.book.marketplace.ui.feature.myprofile.MyProfileAction;
import io.book.marketplace.ui.feature.onboarding.OnboardingAction;
import io.book.marketplace.ui.feature.reader.ReaderEvent;
import io.book.marketplace.ui.feature.reader.paywall.store.StoreEvent;
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockEvent;
import io.book.marketplace.ui.feature.settings.SettingsAction;
import io.book.marketplace.ui.feature.transactionhitory.TransactionHistoryAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes a fixed action, chosen by index, to the handler.
public final class PrimaryChoiceCallback implements Function0 {
    /**
     * Fixed at construction. Any value outside 0 to 15, including negatives, sends
     * TransactionHistoryAction.Retry rather than throwing.
     */
    public final int index;
    public final Function1 onSelect;

    public PrimaryChoiceCallback(int index, Function1 onSelect) {
        this.index = index;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // A new SelectMethod wrapping AuthMethod.EMAIL is built on every call, unlike the
                // singleton actions below.
                onSelect.invoke(new AuthAction.SelectMethod(AuthMethod.EMAIL));
                return Unit.INSTANCE;
            case 1:
                // The handler runs synchronously and its return value is discarded. This method
                // returns Unit.INSTANCE whatever the handler gives back.
                onSelect.invoke(SignupWelcomeAction.RetryLogin.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                onSelect.invoke(BookDetailsAction.Back.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                onSelect.invoke(CommentsAction.Back.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                onSelect.invoke(ReportAction.ConfirmAction.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                onSelect.invoke(DiscoverAction.Close.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                // Index 6 is the only rank filter action in this table. Its Cancel counterpart is
                // index 5 of SecondaryChoiceCallback.
                onSelect.invoke(RankFilterEvent.Apply.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                onSelect.invoke(DonationAction.LoadConfig.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                onSelect.invoke(DonationAction.Back.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                onSelect.invoke(GiftsAction.Back.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                onSelect.invoke(MyProfileAction.EditProfile.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                // Like index 0, this builds a new object on each call, here selecting Gender.MALE.
                onSelect.invoke(new OnboardingAction.SelectGender(Gender.MALE));
                return Unit.INSTANCE;
            case 12:
                onSelect.invoke(ReaderEvent.Back.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                onSelect.invoke(StoreEvent.Close.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                onSelect.invoke(UnlockEvent.Back.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                onSelect.invoke(SettingsAction.OpenProfile.INSTANCE);
                return Unit.INSTANCE;
            default:
                onSelect.invoke(TransactionHistoryAction.Retry.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
