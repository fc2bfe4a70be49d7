/*
 * Function2 that serves two composables, picked by kind: 0 calls SettingsScreenKt.SettingsContent
 * and any other value calls ButtonKit.ColumnContainer. payload and content are stored untyped and
 * cast on each call. The pair given to the constructor must therefore match the kind, or invoke
 * throws ClassCastException.
 */
package io.book.marketplace.ui.feature.settings;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import functional.FunctionValue;

import io.book.marketplace.ui.uikit.ButtonKit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsSwitchLambda implements Function2 {
    public final int kind;
    public final Object payload;
    public final FunctionValue content;
    public final int changed;

    /**
     * Argument order differs from field order here, because kind comes last.
     */
    public SettingsSwitchLambda(Object payload, FunctionValue content, int changed, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.content = content;
        this.changed = changed;
    }

    // kind selects which composable is re-invoked on recomposition
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        switch (kind) {
            case 0:
                // Both branches pass changed | 1, so with a changed value of 2 each branch calls
                // updateChangedFlags(3).
                int changed = ChangedFlags.updateChangedFlags(this.changed | 1);
                SettingsScreenKt.SettingsContent((SettingsState) this.payload, (Function1) this.content, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = ChangedFlags.updateChangedFlags(this.changed | 1);
                androidx.compose.runtime.internal.b_2 content = (androidx.compose.runtime.internal.b_2) this.content;
                ButtonKit.ColumnContainer((androidx.compose.ui.i_2) this.payload, content, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
