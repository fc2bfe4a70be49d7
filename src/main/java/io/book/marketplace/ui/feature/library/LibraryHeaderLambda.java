/*
 * Restart lambda that re-runs LibraryBookCard with a captured float, two strings, an ImageSource,
 * a Function0 callback, a modifier and the change bits.
 */
package io.book.marketplace.ui.feature.library;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import images.ImageSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class LibraryHeaderLambda implements Function2 {

    public final String title;

    public final String subtitle;

    public final float size;

    public final ImageSource counter;

    public final Function0 onRetry;

    public final Modifier modifier;

    public final int changed;

    /**
     * The constructor's order differs from LibraryBookCard's: here the float, the bits and the
     * modifier come first and the ImageSource comes last, and the field assignments reorder them.
     */
    public LibraryHeaderLambda(
        float f,
        int i,
        Modifier modifier,
        String str,
        String str2,
        Function0 function0,
        ImageSource imageSource
    ) {
        this.title = str;
        this.subtitle = str2;
        this.size = f;
        this.counter = imageSource;
        this.onRetry = function0;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The float and the updated bits lead and the Composer comes third; a stored changed of 4
        // arrives as ChangedFlags.update(5).
        LibraryComposablesKt.LibraryBookCard(
            this.size,
            ChangedFlags.update(this.changed | 1),
            (Composer) obj,
            this.modifier,
            this.title,
            this.subtitle,
            this.onRetry,
            this.counter
        );
        return Unit.INSTANCE;
    }
}
