/*
 * Captures the arguments of BookDetailsList (state, action callback, modifier, flags and index) so
 * the list can be emitted later by calling invoke with a Composer.
 */
package io.book.marketplace.ui.feature.bookdetails;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BookDetailsBodyContent implements Function2 {
    public final int flags;
    public final int index;
    public final Function1 onAction;

    public BookDetailsBodyContent(BookDetailsScreenState state, Function1 onAction, androidx.compose.ui.i_2 modifier, int flags, int index) {
        this.state = state;
        this.onAction = onAction;
        this.modifier = modifier;
        this.flags = flags;
        this.index = index;
    }

    public final BookDetailsScreenState state;
    public final androidx.compose.ui.i_2 modifier;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The stored flags get their lowest bit set with | 1 before updateChangedFlags, so flags 4
        // become 5. The index goes through unchanged as the last argument.
        BookDetailsScreenKt.BookDetailsList(this.state, this.onAction, this.modifier, composer, ChangedFlags.updateChangedFlags(this.flags | 1), this.index);
        return Unit.INSTANCE;
    }
}
