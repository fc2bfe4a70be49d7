/*
 * Zero-argument lambda over one n0_2 that, depending on kind, either flips the Boolean it holds or
 * returns its numeric value as an Integer.
 */
package io.book.marketplace.ui.feature.authorization.email;

import androidx.compose.runtime.n0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateToggleOrRead implements Function0 {
    public final int kind;
    public final n0_2 state;

    public StateToggleOrRead(n0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                n0_2 toggled = this.state;
                // The held value must be a Boolean: true becomes false and false becomes true, and
                // a null value throws on unboxing.
                toggled.setValue(!((Boolean) toggled.getValue()).booleanValue());
                return Unit.INSTANCE;
            default:
                // Any Number is accepted and narrowed with intValue, so a Long of 5 gives 5, and
                // values beyond the int range keep only their low 32 bits.
                return Integer.valueOf(((Number) this.state.getValue()).intValue());
        }
    }
}
