/*
 * Holds a ReaderUiState with its action, event handler and modifier. On invoke it draws
 * ReaderComposables.overlay with them and the given Composer, and ignores the second invoke
 * argument.
 */
package io.book.marketplace.ui.feature.reader;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReaderOverlayLambda implements Function2 {
    public final ReaderUiState state;
    public final Function0 onAction;
    public final Function1 onEvent;
    public final androidx.compose.ui.i_2 modifier;

    public ReaderOverlayLambda(ReaderUiState state, Function0 onAction, Function1 onEvent,
            androidx.compose.ui.i_2 modifier, int changed) {
        this.state = state;
        this.onAction = onAction;
        this.onEvent = onEvent;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Flags are the fixed value 1 on every call.
        int flags = ChangedFlags.update(1);
        ReaderComposables.overlay(state, onAction, onEvent, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
