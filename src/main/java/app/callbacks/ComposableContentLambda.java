/*
 * Adapts one of nine composable calls to the Function2 shape. The constructor stores a kind
 * selector and two untyped arguments, and invoke later casts those arguments to the types that
 * kind's composable expects. Every branch takes the Composer from the first argument, requires the
 * second to be an Integer, computes a changed value through ChangedFlags.update and returns Unit.
 * Because the arguments are stored as Object, a mismatch between kind and the captured values
 * shows up only as a ClassCastException when invoke runs, not at construction.
 */
package app.callbacks;

import io.book.marketplace.ui.AppActivity;
import io.book.marketplace.ui.feature.authorization.AuthScreenKt;
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeState;
import io.book.marketplace.ui.feature.authorprofile.AuthorProfileScreenKt;
import io.book.marketplace.ui.feature.comments.report.ReportScreenKt;
import io.book.marketplace.ui.feature.gifts.GiftsScreenKt;
import io.book.marketplace.ui.feature.search.SearchScreenKt;
import io.book.marketplace.ui.feature.search.SearchState;
import io.book.marketplace.ui.common.UnitEvents;
import io.book.marketplace.ui.navigation.BookOrAuthorClickHandler;
import io.book.marketplace.ui.navigation.SupportMenuAction;
import io.book.marketplace.ui.uikit.ButtonKit;
import io.book.marketplace.ui.uikit.TimerConfig;
import io.book.marketplace.utils.ui.ComposeExtKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.book.marketplace.domain.feature.system.model.AppState;
import recompose.ChangedFlags;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Renders one of several composables, picked by kind, with the two captured arguments.
public final class ComposableContentLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 through 7 pick named cases, and every other value,
     * including negatives, falls to the event-handler default.
     */
    public final int kind;
    /**
     * Its required runtime type depends on kind: for example, a SignUpWelcomeState for kind 0, or
     * the AppActivity receiver for kind 1.
     */
    public final Object object1;
    public final Object object2;

    /**
     * Arguments come in the order object1, flags, kind, object2, which differs from the field
     * order, so swapping kind and flags at a call site would select a different branch.
     */
    public ComposableContentLambda(Object object1, int flags, int kind, Object object2) {
        this.kind = kind;
        this.object1 = object1;
        this.object2 = object2;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Object object2 = this.object2;
        Object object1 = this.object1;
        switch(this.kind) {
            case 0:
                {
                    // Each branch repeats this Composer cast and the Integer check on b. b must be
                    // a non-null Integer, or the cast or the getClass call throws; its value is
                    // not otherwise used.
                    Composer composer = (Composer)a;
                    ((Integer)b).getClass();
                    int changed = ChangedFlags.update(1);
                    SignupWelcomeScreenKt.SignupWelcomeContent((SignUpWelcomeState)object1, (Function1)object2, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer)a;
                    ((Integer)b).getClass();
                    int changed = ChangedFlags.update(1);
                    AppState state = (AppState)object2;
                    ((AppActivity)object1).AppContent(state, composer, changed);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer)a;
                    ((Integer)b).getClass();
                    // Kind 2 is the only branch here that passes 49 rather than 1 to
                    // ChangedFlags.update.
                    int changed = ChangedFlags.update(49);
                    AuthScreenKt.OutlinedAuthButton((Function0)object1, (Modifier)object2, composer, changed);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer)a;
                    ((Integer)b).getClass();
                    int changed = ChangedFlags.update(1);
                    BookOrAuthorClickHandler clickHandler = (BookOrAuthorClickHandler)object2;
                    AuthorProfileScreenKt.AuthorProfileEntry((Function0)object1, clickHandler, composer, changed);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer)a;
                    ((Integer)b).getClass();
                    int changed = ChangedFlags.update(1);
                    SupportMenuAction supportAction = (SupportMenuAction)object2;
                    ReportScreenKt.ReportEntry((Function0)object1, supportAction, composer, changed);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer)a;
                    ((Integer)b).getClass();
                    int changed = ChangedFlags.update(1);
                    GiftsScreenKt.DailyReadingGifts((List)object1, (Function1)object2, composer, changed);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Composer composer = (Composer)a;
                    ((Integer)b).getClass();
                    int changed = ChangedFlags.update(1);
                    SearchScreenKt.SearchTopBar((SearchState)object1, (Function1)object2, composer, changed);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Composer composer = (Composer)a;
                    ((Integer)b).getClass();
                    int changed = ChangedFlags.update(1);
                    // object2 is cast to Modifier.Companion, so this kind must capture that
                    // companion object; any other Modifier value would fail the cast.
                    ButtonKit.TimerSection((TimerConfig)object1, (Modifier.Companion)object2, composer, changed);
                    return Unit.INSTANCE;
                }
            // Reached for kind 8 and for any value outside 0 through 7, so an unexpected kind
            // renders the event handler instead of failing.
            default:
                {
                    Composer composer = (Composer)a;
                    ((Integer)b).getClass();
                    int changed = ChangedFlags.update(1);
                    ComposeExtKt.suspendEventHandler((UnitEvents)object1, (Function1)object2, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
