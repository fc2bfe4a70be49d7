/*
 * Recomposes one of three single-argument composables with the stored target. Kind 0 shows a book
 * summary, kind 1 a chapter footer bar and any other kind a paywall body. Every branch passes
 * E5.c_2.l(1), since no flags are stored.
 */
package io.book.marketplace.ui.feature.bookreview.review;

import androidx.compose.runtime.Composer;

import io.book.marketplace.domain.feature.book.model.Book;
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterView;
import io.book.marketplace.ui.feature.reader.flip.ChapterFlipScreenKt;
import io.book.marketplace.ui.feature.reader.paywall.PaywallScreenKt;
import io.book.marketplace.ui.feature.reader.paywall.PaywallViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReviewBookComposable implements Function2 {
    // Selects which composable this restart lambda recomposes.
    public final int kind;
    /**
     * Cast per branch to Book, ChapterFooterView or PaywallViewModel, so its type must match kind
     * or invoke throws ClassCastException.
     */
    public final Object target;

    /**
     * kind comes from the second int; the first int is not kept.
     */
    public ReviewBookComposable(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int l = E5.c_2.l(1);
                BookReviewScreenKt.BookSummary((Book) this.target, composer, l);
                return Unit.a;
            case 1:
                int l2 = E5.c_2.l(1);
                ChapterFlipScreenKt.ChapterFooterBar((ChapterFooterView) this.target, composer, l2);
                return Unit.a;
            default:
                int l3 = E5.c_2.l(1);
                PaywallScreenKt.PaywallBody((PaywallViewModel) this.target, composer, l3);
                return Unit.a;
        }
    }
}
