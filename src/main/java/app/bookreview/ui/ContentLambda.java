/*
 * Puts one of two composable calls behind a single two-argument function, picked by the selector
 * fixed at construction. With selector 0 the payload is treated as a BookReviewType and rendered
 * by BookReviewScreens.BookReviewInfo. Any other selector treats the payload as a Modifier for
 * BookAttributesKt.BookIcon.
 */
package app.bookreview.ui;

import io.book.marketplace.domain.feature.bookreview.model.BookReviewType;
import io.book.marketplace.ui.uikit.BookAttributesKt;

public final class ContentLambda implements kotlin.jvm.functions.Function2 {

    public final java.lang.Object payload;
    public final int selector;

    public ContentLambda(int i, int selector, java.lang.Object payload) {
        this.selector = selector;
        this.payload = payload;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg0, Object arg1) {
        int selector = this.selector;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg0;
        ((java.lang.Number) arg1).intValue();
        // The payload's type must match the selector. For example, selector 0 with a Modifier
        // payload fails with ClassCastException when invoked, not when constructed.
        switch (selector) {
            case 0: {
                int changed = compose.ChangedFlags.updateChangedFlags(1);
                BookReviewScreens.BookReviewInfo((BookReviewType) payload, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int changed = compose.ChangedFlags.updateChangedFlags(1);
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) payload;
                BookAttributesKt.BookIcon(modifier, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
