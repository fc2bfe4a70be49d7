/*
 * Adapts three composable calls to the Function2 shape that takes a Composer; the second argument
 * is ignored. The variant picks the target: 0 draws pushRequestContent, 1 draws
 * IllustrationBlocks.illustration, and any other value draws ComposeExtKt.eventHandler. The
 * untyped model and extra fields are cast only at call time, so they must hold the types the
 * chosen branch expects or a ClassCastException is thrown.
 */
package io.book.marketplace.ui.feature.pushrequest;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import io.book.marketplace.ui.common.SharedEvents;
import io.book.marketplace.ui.uikit.IllustrationBlocks;
import io.book.marketplace.ui.uikit.IllustrationState;
import io.book.marketplace.utils.ui.ComposeExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PushRequestSectionLambda implements Function2 {
    // Selects which composable this lambda calls.
    public final int variant;

    public final Object model;
    public final Object extra;

    public final int changed;

    public PushRequestSectionLambda(Object model, int changed, int variant, Object extra) {
        this.variant = variant;
        this.model = model;
        this.extra = extra;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        switch (this.variant) {
            case 0: {
                // Each branch sets bit 0 of the stored changed value before passing it through
                // ChangedFlags.update, so a changed of 4 passes 5.
                int flags = ChangedFlags.update(changed | 1);
                PushRequestComposables.pushRequestContent((PushRequestState) model, (Function0) extra, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = ChangedFlags.update(changed | 1);
                IllustrationBlocks.illustration((IllustrationState) model, (androidx.compose.ui.i_2) extra, composer, flags);
                return Unit.INSTANCE;
            }
            // Any variant other than 0 and 1 lands here, so an unexpected value is treated as the
            // event-handler case.
            default: {
                int flags = ChangedFlags.update(changed | 1);
                ComposeExtKt.eventHandler((SharedEvents) model, (Function1) extra, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
