/*
 * Wraps a navigation callback, an expanded flag and a MainRoute so MainScreenKtKt.ScreenContainer
 * can be called again with them through Function2.invoke.
 */
package io.book.marketplace.ui.feature.main;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainDrawerContent implements Function2 {
    public final Function1 onNavigate;
    public final boolean expanded;
    public final MainRoute drawerState;

    public MainDrawerContent(Function1 onNavigate, boolean expanded, MainRoute drawerState, int changed) {
        this.onNavigate = onNavigate;
        this.expanded = expanded;
        this.drawerState = drawerState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Unlike the classes that store flags, the value given to ChangedFlags.update here is
        // built from the constant 1 alone.
        MainScreenKtKt.ScreenContainer(this.onNavigate, this.expanded, this.drawerState, (Composer) composer, ChangedFlags.update(1));
        return Unit.INSTANCE;
    }
}
