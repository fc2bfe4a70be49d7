/*
 * Wraps one call to BookDetailsScaffoldContent as a two-argument Kotlin function. The constructor
 * captures the screen state, the style and both callbacks, and each invoke with a Composer replays
 * them into the scaffold.
 */
package io.book.marketplace.ui.feature.bookdetails;

import androidx.compose.material.Z0_2;
import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionBarContent implements Function2 {
    public final Function1 onAction;
    public final Function0 onClick;
    public final BookDetailsScreenState state;
    public final Z0_2 style;

    public ActionBarContent(BookDetailsScreenState state, Z0_2 style, Function0 onClick, Function1 onAction, int flags) {
        this.state = state;
        this.style = style;
        this.onClick = onClick;
        this.onAction = onAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changed value passed on comes from the literal 449 through updateChangedFlags, not
        // from the changed argument, so every call sends the same value.
        BookDetailsScreenKt.BookDetailsScaffoldContent(this.state, this.style, this.onClick, this.onAction, composer, ChangedFlags.updateChangedFlags(449));
        return Unit.INSTANCE;
    }
}
