/*
 * Holds two strings, an elevation, an expanded flag and a Modifier, and each invoke draws
 * MainScreenKt.BookCard with them and the supplied Composer before returning Unit.
 */
package io.book.marketplace.ui.feature.main;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainHeaderContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final float elevation;
    public final boolean expanded;
    public final Modifier modifier;

    public MainHeaderContent(String title, String subtitle, float elevation, boolean expanded, Modifier modifier, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.elevation = elevation;
        this.expanded = expanded;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // The flags come from ChangedFlags.update(1) since no flags are captured; all fields are
        // final, so every call repeats the same card arguments.
        MainScreenKt.BookCard(this.title, this.subtitle, this.elevation, this.expanded, this.modifier, (Composer) composer, ChangedFlags.update(1));
        return Unit.INSTANCE;
    }
}
