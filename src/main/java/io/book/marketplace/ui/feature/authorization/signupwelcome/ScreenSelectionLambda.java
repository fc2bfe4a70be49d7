/*
 * Wraps one of twenty-one preset actions as a no-argument Kotlin callback for UI click handlers:
 * the id picks the object and onAction receives it. Unlike the sibling feature selector, every
 * branch breaks out of the switch, and a single return after it yields Unit.INSTANCE. Adding a
 * case therefore needs only the invoke call and a break. Id 11 is the only branch that builds a
 * new object on each call: a MainAction.OpenScreenAction aimed at UiDestination.LIBRARY.
 */
package io.book.marketplace.ui.feature.authorization.signupwelcome;

import io.book.marketplace.ui.common.UiDestination;
import io.book.marketplace.ui.feature.batchunlock.BatchUnlockIntent;
import io.book.marketplace.ui.feature.bookdetails.BookDetailsAction;
import io.book.marketplace.ui.feature.comments.comments.CommentsAction;
import io.book.marketplace.ui.feature.comments.thread.ThreadAction;
import io.book.marketplace.ui.feature.contactsupport.ContactSupportState;
import io.book.marketplace.ui.feature.discover.DiscoverAction;
import io.book.marketplace.ui.feature.discover.rankfilter.RankFilterEvent;
import io.book.marketplace.ui.feature.gifts.GiftsAction;
import io.book.marketplace.ui.feature.main.MainAction;
import io.book.marketplace.ui.feature.onboarding.OnboardingAction;
import io.book.marketplace.ui.feature.reader.ReaderEvent;
import io.book.marketplace.ui.feature.reader.adultcontent.DisclaimerAction;
import io.book.marketplace.ui.feature.specialoffer.SpecialOfferIntent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Shared no-argument callback: passes the action selected by id to onAction.
public final class ScreenSelectionLambda implements Function0 {

    /**
     * Branch selector. Values 0 through 19 match explicit cases, and anything else, such as 20 or
     * -5, reaches the default purchase intent.
     */
    public final int id;

    /**
     * Called exactly once per invoke with the selected object, and its result is ignored.
     */
    public final Function1 onAction;

    public ScreenSelectionLambda(int id, Function1 onAction) {
        this.id = id;
        this.onAction = onAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object action;
        switch (this.id) {
            case 0:
                this.onAction.invoke(SignupWelcomeAction.PickImageAction.instance);
                // Each case ends in break. Omitting one would fall through and call onAction a
                // second time with the next case's object; for example, id 0 would also send
                // BatchUnlockIntent.Dismiss.
                break;
            case 1:
                this.onAction.invoke(BatchUnlockIntent.Dismiss.instance);
                break;
            case 2:
                this.onAction.invoke(BookDetailsAction.RefreshAction.INSTANCE);
                break;
            case 3:
                this.onAction.invoke(BookDetailsAction.ReadAction.INSTANCE);
                break;
            case 4:
                this.onAction.invoke(CommentsAction.HideHelp.instance);
                break;
            case 5:
                this.onAction.invoke(ThreadAction.SendReply.INSTANCE);
                break;
            case 6:
                // An error-state object goes to the handler here. The untyped Function1 lets
                // states and actions share one channel.
                this.onAction.invoke(ContactSupportState.ErrorState.INSTANCE);
                break;
            case 7:
                this.onAction.invoke(DiscoverAction.Reload.instance);
                break;
            case 8:
                this.onAction.invoke(RankFilterEvent.ResetRequested.instance);
                break;
            case 9:
                this.onAction.invoke(GiftsAction.Reload.instance);
                break;
            case 10:
                this.onAction.invoke(GiftsAction.Refresh.instance);
                break;
            case 11:
                // Builds a new OpenScreenAction on each call, so repeated clicks deliver separate
                // objects that all target the library destination.
                this.onAction.invoke(new MainAction.OpenScreenAction(UiDestination.LIBRARY));
                break;
            case 12:
                this.onAction.invoke(MainAction.HelpAction.instance);
                break;
            case 13:
                this.onAction.invoke(OnboardingAction.SearchAction.INSTANCE);
                break;
            case 14:
                this.onAction.invoke(OnboardingAction.BooksAction.INSTANCE);
                break;
            // Ids 14, 15 and 16 all send OnboardingAction.BooksAction.INSTANCE, so those three ids
            // are interchangeable.
            case 15:
                this.onAction.invoke(OnboardingAction.BooksAction.INSTANCE);
                break;
            case 16:
                this.onAction.invoke(OnboardingAction.BooksAction.INSTANCE);
                break;
            case 17:
                this.onAction.invoke(ReaderEvent.RefreshEvent.instance);
                break;
            case 18:
                this.onAction.invoke(ReaderEvent.DeleteBookEvent.instance);
                break;
            case 19:
                this.onAction.invoke(DisclaimerAction.Confirm.INSTANCE);
                break;
            // Covers id 20 and every id outside 0 to 19.
            default:
                action = SpecialOfferIntent.PurchaseIntent.INSTANCE;
                this.onAction.invoke(action);
                break;
        }
        // Single exit shared by every branch. The handler's return value never reaches the caller.
        return Unit.INSTANCE;
    }
}
