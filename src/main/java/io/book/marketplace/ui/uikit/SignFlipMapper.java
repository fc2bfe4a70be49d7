package io.book.marketplace.ui.uikit;

import kotlin.jvm.functions.Function1;

public final class SignFlipMapper implements Function1 {
    /** When false, the mapped value is negated. */
    public final boolean keepSign;

    public SignFlipMapper(boolean keepSign) {
        this.keepSign = keepSign;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int intValue = ((Number) value).intValue();
        // Negating Integer.MIN_VALUE overflows back to itself. Non-int Numbers are first truncated
        // by intValue.
        return Integer.valueOf(this.keepSign ? intValue : -intValue);
    }
}
