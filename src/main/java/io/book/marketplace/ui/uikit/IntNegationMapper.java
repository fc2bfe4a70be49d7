/*
 * Maps a boxed number to an Integer, negating it unless keepSign is true.
 */
package io.book.marketplace.ui.uikit;

import kotlin.jvm.functions.Function1;

public final class IntNegationMapper implements Function1 {
    /** When false, the mapped value is negated. */
    public final boolean keepSign;

    public IntNegationMapper(boolean keepSign) {
        this.keepSign = keepSign;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // intValue truncates non-int numbers, so 2.7 maps to -2 when negating, and negating
        // Integer.MIN_VALUE overflows back to itself; a non-Number argument throws
        // ClassCastException.
        int intValue = ((Number) value).intValue();
        return Integer.valueOf(!this.keepSign ? -intValue : intValue);
    }
}
