/*
 * Holds the arguments for a book review action button row so Compose can call it later as a
 * two-argument function. On invoke it casts the first argument to the Composer, reads the second
 * as a number, and renders BookReviewScreens.BookReviewActionButtons with the stored review type,
 * confirm and cancel callbacks, and modifier.
 */
package app.bookreview.ui;

import androidx.compose.ui.Modifier;

import io.book.marketplace.domain.feature.bookreview.model.BookReviewType;

public final class BookReviewLambda implements kotlin.jvm.functions.Function2 {

    public final Modifier.Companion modifier;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final BookReviewType bookReviewType;

    public BookReviewLambda(BookReviewType bookReviewType, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onCancel, Modifier.Companion modifier, int i) {
        this.bookReviewType = bookReviewType;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((java.lang.Number) obj2).intValue();
        // The changed flags come from updateChangedFlags(1), not from the second argument, so
        // every invocation passes the same flag value to BookReviewActionButtons.
        BookReviewScreens.BookReviewActionButtons(this.bookReviewType, this.onConfirm, this.onCancel, this.modifier, composer, compose.ChangedFlags.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
