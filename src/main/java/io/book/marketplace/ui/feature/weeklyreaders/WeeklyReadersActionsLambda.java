/*
 * Function2 that serves three composables from four untyped slots, chosen by kind: 0 draws
 * WeeklyReadersScreenKt.ReaderPodium, 1 shows PhotoPickerSheets.PhotoPickerSheet, and any other
 * value calls DialogComponentsKt.showDecisionDialog. The slots are cast on every call, so the
 * objects given to the constructor must fit the kind or invoke throws ClassCastException.
 */
package io.book.marketplace.ui.feature.weeklyreaders;

import androidx.compose.material3.l0_2;
import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import io.book.marketplace.ui.uikit.DialogComponentsKt;
import io.book.marketplace.ui.uikit.PhotoPickerSheets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WeeklyReadersActionsLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * kind is the last argument, after group, and the first four arguments fill the slots first
     * through fourth in order.
     */
    public WeeklyReadersActionsLambda(Object messageId, Object message, Object messageAlpha, Object messageState, int group, int i) {
        this.kind = i;
        this.first = messageId;
        this.second = message;
        this.third = messageAlpha;
        this.fourth = messageState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch(kind) {
            case 0:
                // All three branches use a fixed updateChangedFlags(1), because this class keeps
                // no changed value.
                int changed = ChangedFlags.updateChangedFlags(1);
                WeeklyReadersScreenKt.ReaderPodium((WeeklyReaderState.Content.RatedUser) this.first, (WeeklyReaderState.Content.RatedUser) this.second, (WeeklyReaderState.Content.RatedUser) this.third, (Function1) this.fourth, composer, changed);
                return Unit.INSTANCE;
            case 1:
                int changed2 = ChangedFlags.updateChangedFlags(1);
                PhotoPickerSheets.PhotoPickerSheet((Function0) this.first, (Function0) this.second, (Function0) this.third, (l0_2) this.fourth, composer, changed2);
                return Unit.INSTANCE;
            // Example: a kind of 2 with slots (a, b, "x", "y") calls showDecisionDialog(a, b, "x",
            // "y", composer, flags).
            default:
                int changed3 = ChangedFlags.updateChangedFlags(1);
                DialogComponentsKt.showDecisionDialog((Function0) this.first, (Function0) this.second, (String) this.third, (String) this.fourth, composer, changed3);
                return Unit.INSTANCE;
        }
    }
}
