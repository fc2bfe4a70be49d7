/*
 * Provides a Function0 that returns Unit.INSTANCE and does nothing else.
 */
package io.book.marketplace.ui.feature.gifts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GiftsEmptyLambda implements Function0 {
    /**
     * Stored only for the switch in invoke, and both branches of that switch return the same
     * Unit.INSTANCE.
     */
    public final int variant;

    public GiftsEmptyLambda(int variant) {
        this.variant = variant;
    }

    // Every variant is a no-op callback.
    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
