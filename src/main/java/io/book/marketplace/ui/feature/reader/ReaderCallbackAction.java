/*
 * Binds a fixed argument to a one-argument callback so it can run with none. The variant only
 * changes the cast applied first: ReaderEvent for 0 and LevelAction otherwise.
 */
package io.book.marketplace.ui.feature.reader;

import io.book.marketplace.domain.feature.gifts.model.LevelAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReaderCallbackAction implements Function0 {
    // Selects the argument type passed to the callback.
    public final int variant;

    public final Function1 callback;
    public final Object argument;

    public ReaderCallbackAction(Function1 callback, Object argument, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The cast throws ClassCastException if argument does not match the variant, while
                // a null argument passes either cast.
                callback.invoke((ReaderEvent) argument);
                return Unit.INSTANCE;
            default:
                callback.invoke((LevelAction) argument);
                return Unit.INSTANCE;
        }
    }
}
