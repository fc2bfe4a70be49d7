/*
 * Captures the arguments of one book-summary call so that invoke(Composer, Integer) can repeat it.
 * invoke() returns Unit.INSTANCE and never changes the four fields.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.book.marketplace.domain.feature.book.model.BookExtended;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Repeats BookComponents.INSTANCE.BookInfoSummary for one captured BookExtended, with the given modifier
 * and masks.
 */
public final class BookCardUpdate implements Function2 {
    public final BookExtended $book;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    public BookCardUpdate(BookExtended bookExtended, Modifier modifier, int i, int i2) {
        this.$book = bookExtended;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second a non-null Integer. The cast and
        // the getClass() call after it throw otherwise, and the Integer's value is never read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORing 1 sets bit 0 of the stored mask, so 0 becomes 1 and 6 becomes 7, while an odd mask
        // passes unchanged.
        int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(this.$$changed | 1);
        Modifier modifier = this.$modifier;
        int i = this.$$default;
        BookComponents.INSTANCE.BookInfoSummary(this.$book, modifier, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
