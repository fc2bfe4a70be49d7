/*
 * Recomposes either a book review footer (kind 0) or a replenishment icon (kind 1) from a stored
 * Function1 or Modifier. The first constructor always sets kind 0 and the second always sets kind
 * 1, so kind is never passed in directly.
 */
package io.book.marketplace.ui.feature.bookreview.review;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.book.marketplace.ui.feature.replenishment.ReplenishmentScreenKt2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReviewSlotComposable implements Function2 {
    // Selects which composable this restart lambda recomposes.
    public final int kind;
    /**
     * A Function1 for kind 0 and a Modifier for kind 1.
     */
    public final Object content;
    /**
     * For kind 0, change flags ORed with 1; for kind 1, the first argument to drawIcon.
     */
    public final int flags;

    public ReviewSlotComposable(int i, Function1 function1) {
        this.kind = 0;
        this.content = function1;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                // flags ORed with 1 go through E5.c_2.l and are passed first, ahead of the
                // Composer and the Function1.
                BookReviewScreenKt.BookReviewFooter(E5.c_2.l(this.flags | 1), composer, (Function1) this.content);
                return Unit.a;
            default:
                num.intValue();
                // A fixed 55 is used here and flags is passed unchanged as the first drawIcon
                // argument.
                int l = E5.c_2.l(55);
                ReplenishmentScreenKt2.drawIcon(this.flags, l, composer, (Modifier) this.content);
                return Unit.a;
        }
    }

    public ReviewSlotComposable(Modifier aVar, int i, int i2) {
        this.kind = 1;
        this.flags = i;
        this.content = aVar;
    }
}
