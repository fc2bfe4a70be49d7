/*
 * Captures a width, a height, a flags int and a modifier, then on invoke calls ImageCaption with
 * them and the supplied Composer, using flags derived from the fixed value 3511.
 */
package io.book.marketplace.ui.feature.reader.endbook;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EndBookLambda implements Function2 {
    public final int width;
    public final int height;
    /**
     * Separate from the change flags; it goes to ImageCaption as its third argument.
     */
    public final int flags;
    public final Modifier modifier;

    public EndBookLambda(int width, int height, int flags, Modifier modifier, int changedFlags) {
        this.width = width;
        this.height = height;
        this.flags = flags;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        EndBookLambda lambda = this;
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // This fixed value is used on every invoke, whatever flags the constructor received.
        int i = 3511;
        int width = lambda.width;
        int height = lambda.height;
        int flags = lambda.flags;
        Modifier modifier = lambda.modifier;
        EndBookScreenKtKt.ImageCaption(width, height, flags, modifier, composer, ChangedFlags.updateChangedFlags(i));
        return Unit.INSTANCE;
    }
}
