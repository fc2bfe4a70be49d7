/*
 * Wraps one of three calls behind Kotlin's two-argument function interface, and the constructor
 * used decides which one runs. The calls are mapping a DonationState and a Loadable through
 * DonationInitCoroutine.mapInitialState, composing RemovedBookContent, or composing the
 * DonationButton. Each constructor fixes kind and stores its single object in captured, and invoke
 * casts captured back to the type that constructor took. Callers must therefore pass arguments
 * that match the kind.
 */
package io.book.marketplace.ui.feature.donation;

import recompose.ChangedFlags;
import androidx.compose.runtime.Composer;
import io.book.marketplace.base.model.Loadable;
import io.book.marketplace.ui.uikit.UikitComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DonationContentLambda implements Function2 {
    // Selects which captured call invoke performs.
    public final int kind;
    public final int number;
    public final Object captured;

    public DonationContentLambda(int number, androidx.compose.ui.i_2.a_2 modifier, int unused) {
        this.kind = 2;
        this.number = number;
        this.captured = modifier;
    }

    public DonationContentLambda(int number, Function1 callback) {
        this.kind = 1;
        this.captured = callback;
        this.number = number;
    }

    public DonationContentLambda(int number, DonationViewModel viewModel) {
        this.kind = 0;
        this.number = number;
        this.captured = viewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                DonationState state = (DonationState) p1;
                Loadable loadable = (Loadable) p2;
                // In this case p1 and p2 are a state and a Loadable, not a Composer and an
                // Integer, and the mapped result is returned instead of Unit.
                return DonationInitCoroutine.mapInitialState(this.number, (DonationViewModel) this.captured, state, loadable);
            case 1:
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // The stored number is OR-ed with 1 before ChangedFlags.update. The button case
                // instead passes a bare 1 and hands number on as its own argument. The cast and
                // getClass on p2 throw if p2 is not a non-null Integer.
                io.book.marketplace.ui.feature.reader.removedbook.RemovedBookScreenKt.RemovedBookContent(ChangedFlags.update(this.number | 1), composer, (Function1) this.captured);
                return Unit.INSTANCE;
            default:
                Composer defaultComposer = (Composer) p1;
                ((Integer) p2).getClass();
                int changed = ChangedFlags.update(1);
                UikitComposables.DonationButton(this.number, (androidx.compose.ui.i_2.a_2) this.captured, defaultComposer, changed);
                return Unit.INSTANCE;
        }
    }

}
