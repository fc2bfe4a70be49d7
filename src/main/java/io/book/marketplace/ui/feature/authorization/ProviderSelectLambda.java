/*
 * Zero-argument click handler that sends one fixed action object to the onSelect callback, chosen
 * by kind. Kinds 0 to 15 each map to their own action, and every other value, including negatives,
 * falls to the default OpenTransactions action. Kinds 0 and 10 build a new action object on every
 * call. All other kinds pass an existing INSTANCE object. Whatever onSelect returns is discarded,
 * and invoke always returns Unit.
 */
package io.book.marketplace.ui.feature.authorization;

import io.book.marketplace.domain.feature.onboarding.model.MediaSource;
import io.book.marketplace.ui.feature.batchunlock.BatchUnlockIntent;
import io.book.marketplace.ui.feature.bookdetails.BookDetailsAction;
import io.book.marketplace.ui.feature.comments.thread.ThreadAction;
import io.book.marketplace.ui.feature.editprofile.EditProfileAction;
import io.book.marketplace.ui.feature.gifts.GiftsAction;
import io.book.marketplace.ui.feature.main.MainAction;
import io.book.marketplace.ui.feature.myprofile.MyProfileAction;
import io.book.marketplace.ui.feature.onboarding.OnboardingAction;
import io.book.marketplace.ui.feature.onboarding.steps.novels.NovelsAction;
import io.book.marketplace.ui.feature.reader.ReaderEvent;
import io.book.marketplace.ui.feature.reader.recommendedbook.RecommendedBookAction;
import io.book.marketplace.ui.feature.selectlanguage.SelectLanguageAction;
import io.book.marketplace.ui.feature.settings.SettingsAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProviderSelectLambda implements Function0 {
    /**
     * Selects which action is sent: for example, 2 sends BookDetailsAction.BackAction, 12 sends
     * ReaderEvent.TocEvent, and 16 or more sends SettingsAction.OpenTransactions.
     */
    public final int kind;
    /**
     * Function1 is raw, so nothing here checks that the callback accepts the action type that kind
     * selects; the caller must pair them.
     */
    public final Function1 onSelect;

    public ProviderSelectLambda(int kind, Function1 onSelect) {
        this.kind = kind;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A new MethodSelected wrapping AuthMethod.FACEBOOK is built on each click.
                this.onSelect.invoke(new AuthAction.MethodSelected(
                        AuthMethod.FACEBOOK
                ));
                return Unit.INSTANCE;
            case 1:
                this.onSelect.invoke(BatchUnlockIntent.Confirm.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.onSelect.invoke(BookDetailsAction.BackAction.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.onSelect.invoke(BookDetailsAction.ShareAction.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.onSelect.invoke(ThreadAction.OpenSettings.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.onSelect.invoke(EditProfileAction.ShowDatePicker.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.onSelect.invoke(GiftsAction.Retry.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.onSelect.invoke(MainAction.GiftsAction.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.onSelect.invoke(MyProfileAction.InboxClicked.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                this.onSelect.invoke(OnboardingAction.DismissAction.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                // A new MediaSourceSelectedAction carrying MediaSource.OTHER is built on each
                // click.
                this.onSelect.invoke(new OnboardingAction.MediaSourceSelectedAction(
                        MediaSource.OTHER
                ));
                return Unit.INSTANCE;
            case 11:
                this.onSelect.invoke(NovelsAction.RetryClick.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                this.onSelect.invoke(ReaderEvent.TocEvent.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                this.onSelect.invoke(ReaderEvent.CommentsEvent.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                this.onSelect.invoke(RecommendedBookAction.Clicked.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                this.onSelect.invoke(SelectLanguageAction.Confirm.INSTANCE);
                return Unit.INSTANCE;
            // This catches kind 16 and above as well as any negative kind.
            default:
                this.onSelect.invoke(SettingsAction.OpenTransactions.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
