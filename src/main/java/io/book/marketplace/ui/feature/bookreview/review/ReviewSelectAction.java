/*
 * Sends one fixed action or event to the stored Function1 on each invoke, picked by kind from
 * eleven cases. The cases cover review, comment thread, rank tab, library editing, inbox, main
 * tabs, profile, onboarding and settings. Every case except kind 9 sends a shared INSTANCE, so
 * repeated clicks pass the same object. Kind 9 builds a new AgeRangeAction on each call. The
 * callback's return value is ignored and invoke always returns Unit.
 */
package io.book.marketplace.ui.feature.bookreview.review;

import io.book.marketplace.domain.feature.onboarding.model.AgeRange;
import io.book.marketplace.ui.feature.comments.thread.ThreadAction;
import io.book.marketplace.ui.feature.discover.ranktab.RankTabEvent;
import io.book.marketplace.ui.feature.editlibrary.EditLibraryAction;
import io.book.marketplace.ui.feature.inbox.InboxAction;
import io.book.marketplace.ui.feature.main.MainAction;
import io.book.marketplace.ui.feature.myprofile.MyProfileAction;
import io.book.marketplace.ui.feature.onboarding.OnboardingAction;
import io.book.marketplace.ui.feature.settings.SettingsAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReviewSelectAction implements Function0 {
    // Selects which action is sent to the callback.
    public final int kind;
    /**
     * Receives the action; its parameter type must accept whatever object kind selects, or the
     * call fails with ClassCastException.
     */
    public final Function1 callback;

    /**
     * kind is stored as given, with no range check; out-of-range values fall to the default case.
     */
    public ReviewSelectAction(int i, Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ReviewAction.Edit action = ReviewAction.Edit.INSTANCE;
                this.callback.invoke(action);
                return Unit.a;
            case 1:
                ReviewAction.Clear action2 = ReviewAction.Clear.INSTANCE;
                this.callback.invoke(action2);
                return Unit.a;
            case 2:
                ThreadAction action3 = ThreadAction.ClickCommentAuthor.INSTANCE;
                this.callback.invoke(action3);
                return Unit.a;
            case 3:
                RankTabEvent event = RankTabEvent.Dismiss.INSTANCE;
                this.callback.invoke(event);
                return Unit.a;
            case 4:
                EditLibraryAction event2 = EditLibraryAction.Back.INSTANCE;
                this.callback.invoke(event2);
                return Unit.a;
            case 5:
                InboxAction event3 = InboxAction.MarkAllReadAction.INSTANCE;
                this.callback.invoke(event3);
                return Unit.a;
            case 6:
                MainAction.HomeAction action4 = MainAction.HomeAction.INSTANCE;
                this.callback.invoke(action4);
                return Unit.a;
            case 7:
                MainAction.GiftsAction action5 = MainAction.GiftsAction.INSTANCE;
                this.callback.invoke(action5);
                return Unit.a;
            case 8:
                MyProfileAction event4 = MyProfileAction.AuthorizationClicked.INSTANCE;
                this.callback.invoke(event4);
                return Unit.a;
            case 9:
                // Always RANGE_35_44, whatever state surrounds the click.
                OnboardingAction.AgeRangeAction action6 = new OnboardingAction.AgeRangeAction(AgeRange.RANGE_35_44);
                this.callback.invoke(action6);
                return Unit.a;
            // Any kind outside 0 to 9, for example 10 or -1, sends NavigateBack.
            default:
                SettingsAction action7 = SettingsAction.NavigateBack.INSTANCE;
                this.callback.invoke(action7);
                return Unit.a;
        }
    }
}
