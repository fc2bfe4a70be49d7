/*
 * Restart lambda shared by three composables, with the branch picked by kind: 0 re-runs
 * GiftsLevelsBody from a GiftsLevelsViewModel and a Function0, 1 re-runs SubscriptionList from a
 * List and a Function1, and any other kind re-runs SurfaceContainer from a Modifier and a b_2
 * value. The data and content fields are untyped and cast inside each branch, so whoever builds an
 * instance must pair each kind with the matching value types, or invoke throws ClassCastException.
 */
package io.book.marketplace.ui.feature.giftslevels;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import functions.AnyFunction;

import io.book.marketplace.ui.feature.reader.paywall.store.PaywallSectionKt;
import io.book.marketplace.ui.uikit.UikitComposables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class GiftLevelsRenderLambda implements Function2 {

    // Selects which composable this restart lambda calls.
    public final int kind;

    public final Object data;

    public final AnyFunction content;

    /**
     * Change bits captured from the original call; each branch ORs in bit 1 before
     * ChangedFlags.update, so a stored 4 becomes 5.
     */
    public final int changed;

    /**
     * The argument order differs from the field layout: the third int is the change bits and the
     * fourth is kind.
     */
    public GiftLevelsRenderLambda(Object obj, AnyFunction function, int i, int i2) {
        this.kind = i2;
        this.data = obj;
        this.content = function;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                GiftsLevelsScreenKt.GiftsLevelsBody(
                        (GiftsLevelsViewModel) this.data,
                        (Function0) this.content,
                        (Composer) obj,
                        ChangedFlags.update(this.changed | 1)
                );
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                PaywallSectionKt.SubscriptionList(
                        (List) this.data,
                        (Function1) this.content,
                        (Composer) obj,
                        ChangedFlags.update(this.changed | 1)
                );
                return Unit.INSTANCE;
            // Every kind other than 0 and 1 lands here, not only 2.
            default:
                ((Integer) obj2).intValue();
                UikitComposables.SurfaceContainer(
                        (Modifier) this.data,
                        (androidx.compose.runtime.internal.b_2) this.content,
                        (Composer) obj,
                        ChangedFlags.update(this.changed | 1)
                );
                return Unit.INSTANCE;
        }
    }
}
