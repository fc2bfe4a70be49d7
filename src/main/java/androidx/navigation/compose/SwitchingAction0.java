/*
 * Runs a zero-argument action chosen by the kind fixed at construction, using a captured callback
 * and a captured state whose types depend on that kind. Most kinds turn the state into an action
 * or event and pass it to the callback. Kind 0 calls e on a p_2 instead, and kind 3 writes to a
 * ClipboardManager. Every branch returns Unit, and all casts happen only at invoke time.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings;
import io.book.marketplace.ui.feature.bookdetails.BookDetailsAction;
import io.book.marketplace.ui.feature.comments.thread.ThreadAction;
import io.book.marketplace.ui.feature.comments.thread.ThreadViewState;
import io.book.marketplace.ui.feature.debuginfo.DebugInfoState;
import io.book.marketplace.ui.feature.reader.ReaderEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.callbacks2.NavBackStackEntry2;

public final class SwitchingAction0 implements Function0 {
    public final int kind;
    public final Object callback;
    public final Object state;

    public SwitchingAction0(final int kind, final Object callback, final Object state) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 4 have their own branches; 5, any larger value or a negative one reaches the
        // default.
        switch (this.kind) {
            case 0: {
                ((p_2) this.callback).e((NavBackStackEntry2) this.state, false);
                return Unit.INSTANCE;
            }
            case 1: {
                final MutableState mutableState = (MutableState) this.state;
                // Flips the stored Boolean before the callback runs. The next line reads the value
                // again, so a state of false becomes true and FlagAction receives true.
                mutableState.setValue((Object) !((Boolean) mutableState.getValue()));
                ((Function1) this.callback).invoke((Object) new BookDetailsAction.FlagAction(((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            }
            // The comment comes from the success state, so state must be a ThreadViewState.Success
            // here.
            case 2: {
                ((Function1) this.callback).invoke((Object) new ThreadAction.EditComment(((ThreadViewState.Success) this.state).getComment()));
                return Unit.INSTANCE;
            }
            // Here the callback is a ClipboardManager, and the profile id is written to it as an
            // AnnotatedString.
            case 3: {
                ((ClipboardManager) this.callback).setText(new AnnotatedString(((DebugInfoState) this.state).getProfileId(), null, null, 6, null));
                return Unit.INSTANCE;
            }
            // The state is a supplier evaluated when the action runs, so the event carries
            // whatever it returns at that moment.
            case 4: {
                ((Function1) this.callback).invoke((Object) new ReaderEvent.ShareActivityEvent((androidx.activity.i_2) ((Function0) this.state).invoke()));
                return Unit.INSTANCE;
            }
            // The state reaches the callback unchanged, apart from the cast to ControlType.
            default: {
                ((Function1) this.callback).invoke((Object) ((ReaderSettings.ControlType) this.state));
                return Unit.INSTANCE;
            }
        }
    }
}
