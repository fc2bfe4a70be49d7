/*
 * One set of loosely typed fields serves both branches, and mode decides how they are cast. For
 * mode 0, value, handler and extra become EndBookState, Function0 and Z0_2; otherwise they become
 * String, Function1 and Modifier for SearchBar. Both branches set bit 0 on the stored flags and
 * pass defaultFlags through unchanged. A caller must build the lambda with objects that match the
 * mode, or the casts throw ClassCastException.
 */
package io.book.marketplace.ui.feature.reader.endbook;

import androidx.compose.material.Z0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import io.book.marketplace.ui.uikit.TextFieldComponents;

import lambdas.LambdaBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda shared by two composables; {@code mode} picks which one.
 *
 * <ul>
 *   <li>mode 0 calls EndBookScreenKt.EndBookSheet().</li>
 *   <li>any other mode calls TextFieldComponents.SearchBar() with a Modifier.</li>
 * </ul>
 */
public final class EndBookSwitchLambda implements Function2 {
    public final int mode;
    /**
     * Typed Object because its meaning depends on mode: an EndBookState in mode 0, the query
     * String otherwise.
     */
    public final Object value;
    public final Function1 onAction;
    /**
     * Declared as LambdaBase, but cast to Function0 in mode 0 and to Function1 otherwise, so the
     * object must implement the matching interface.
     */
    public final LambdaBase handler;
    public final Object extra;
    public final int flags;
    /**
     * Passed unchanged as the last argument of either composable, separate from the change flags.
     */
    public final int defaultFlags;

    public EndBookSwitchLambda(Object value, Function1 onAction, LambdaBase handler,
                               Object extra, int flags, int defaultFlags, int mode) {
        this.mode = mode;
        this.value = value;
        this.onAction = onAction;
        this.handler = handler;
        this.extra = extra;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) o1;
                ((Integer) o2).getClass();
                // Example: stored flags of 6 become 7 before conversion.
                int changedFlags = ChangedFlags.updateChangedFlags(flags | 1);
                Object sheetState = extra;
                int defaultFlags = this.defaultFlags;
                EndBookScreenKt.EndBookSheet((EndBookState) value, onAction, (Function0) handler, (Z0_2) sheetState, composer, changedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o1;
                ((Integer) o2).getClass();
                int changedFlags = ChangedFlags.updateChangedFlags(flags | 1);
                String query = (String) value;
                // In this branch, onAction acts as the query-change callback and handler as the
                // search callback.
                Function1 onQueryChange = onAction;
                Function1 onSearch = (Function1) handler;
                Modifier modifier = (Modifier) extra;
                int defaultFlags = this.defaultFlags;
                TextFieldComponents.SearchBar(query, onQueryChange, onSearch, modifier, composer, changedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
