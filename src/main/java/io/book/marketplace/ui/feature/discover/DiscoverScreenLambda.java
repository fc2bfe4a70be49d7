/*
 * Deferred call to one of two route composables, selected by kind: kind 0 makes the DiscoverRoute
 * call with eleven captured values, and kind 1 makes the GiftsRoute call. Both constructors store
 * into the same fields. Each invoke branch casts those fields back to the types its own
 * constructor accepted and passes them in that constructor's argument order. Neither constructor
 * stores its changed argument, and both branches build their flags from the constant 7.
 */
package io.book.marketplace.ui.feature.discover;

import androidx.compose.runtime.Composer;

import io.book.marketplace.ui.feature.gifts.GiftsScreenKt;
import io.book.marketplace.ui.feature.main.MainScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DiscoverScreenLambda implements Function2 {

    // 0 renders DiscoverRoute, 1 renders GiftsRoute
    public final int kind;
    public final Function0 onAction;
    public final Function0 onRetry;
    public final Function0 onDismiss;
    public final Function0 onLoad;
    /**
     * Passed tenth for kind 0 and fifth for kind 1, trading places with onItemClick between the
     * two calls.
     */
    public final Function0 onSelect;
    /**
     * These four fields hold Function1 values for kind 0 and Function0 values for kind 1.
     * invoke casts them by kind, so a mismatched kind fails with ClassCastException.
     */
    public final Object ItemSpacing;
    public final Object ChangedFlags;
    public final Object ContentPadding;
    public final Object size;
    /**
     * A Function1 in both kinds. It is the fifth argument in the kind 0 call and the tenth in the
     * kind 1 call.
     */
    public final Function1 onItemClick;
    // a Function1 for kind 0, the modifier companion for kind 1
    public final Object modifierOrCallback;

    /**
     * changed is not kept, so the flags used in invoke do not depend on it.
     */
    public DiscoverScreenLambda(Function0 onAction, Function0 onRetry, Function0 onDismiss, Function0 onLoad, Function1 onItemClick, Function1 itemSpacing, Function1 changedFlags, Function1 contentPadding, Function1 size, Function0 onSelect, Function1 onLastCallback, int changed) {
        this.kind = 0;
        float mainItemSpacing = MainScreenKt.ItemSpacing;
        this.onAction = onAction;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.onLoad = onLoad;
        this.onItemClick = onItemClick;
        this.ItemSpacing = itemSpacing;
        this.ChangedFlags = changedFlags;
        this.ContentPadding = contentPadding;
        this.size = size;
        this.onSelect = onSelect;
        this.modifierOrCallback = onLastCallback;
    }

    public DiscoverScreenLambda(Function0 onAction, Function0 onRetry, Function0 onDismiss, Function0 onLoad, Function0 onSelect, Function0 itemSpacing, Function0 changedFlags, Function0 contentPadding, Function0 size, Function1 onItemClick, androidx.compose.ui.i_2.a_2 modifier, int changed) {
        this.kind = 1;
        float mainItemSpacing = MainScreenKt.ItemSpacing;
        this.onAction = onAction;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.onLoad = onLoad;
        this.onSelect = onSelect;
        this.ItemSpacing = itemSpacing;
        this.ChangedFlags = changedFlags;
        this.ContentPadding = contentPadding;
        this.size = size;
        this.onItemClick = onItemClick;
        this.modifierOrCallback = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The flags come from the constant 7, so every kind 0 call passes the same flag
                // value whatever the caller supplied.
                int updatedFlags = composeutil.ChangedFlags.updateChangedFlags(7);
                float mainItemSpacing = MainScreenKt.ItemSpacing;
                // The Function1 casts hold only because the kind 0 constructor typed these four
                // parameters, and the last one, as Function1.
                DiscoverScreenKt.DiscoverRoute(this.onAction, this.onRetry, this.onDismiss, this.onLoad, this.onItemClick, (Function1) this.ItemSpacing, (Function1) this.ChangedFlags, (Function1) this.ContentPadding, (Function1) this.size, this.onSelect, (Function1) this.modifierOrCallback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updatedFlags = composeutil.ChangedFlags.updateChangedFlags(7);
                float mainItemSpacing = MainScreenKt.ItemSpacing;
                // Mirrors the kind 1 constructor: four Function0 casts, then onItemClick, then the
                // stored value cast back to androidx.compose.ui.i_2.a_2.
                GiftsScreenKt.GiftsRoute(this.onAction, this.onRetry, this.onDismiss, this.onLoad, this.onSelect, (Function0) this.ItemSpacing, (Function0) this.ChangedFlags, (Function0) this.ContentPadding, (Function0) this.size, this.onItemClick, (androidx.compose.ui.i_2.a_2) this.modifierOrCallback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
