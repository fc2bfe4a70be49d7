/*
 * Captures everything one app-icon entry needs. When invoked with a Composer, it calls
 * AppIconsScreenKt.AppIconItem with the label, painter, click callback, three booleans and
 * Modifier, in that order.
 */
package io.book.marketplace.ui.feature.appIcons;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AppIconsImageLambda implements Function2 {
    public final String $icon;
    public final Painter $imageRes;
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final boolean $isSelected;
    public final boolean $isEnabled;

    /**
     * The booleans map by position: z to $isEnabled, z2 to $isSelected and z3 to $isVisible. This
     * matches the order in which AppIconItem receives them, so swapping constructor arguments
     * would swap those states.
     */
    public AppIconsImageLambda(String str, Painter painter, Function0 function0, boolean z, boolean z2, boolean z3, Modifier modifier, int i) {
        this.$icon = str;
        this.$imageRes = painter;
        this.$onClick = function0;
        this.$isEnabled = z;
        this.$isSelected = z2;
        this.$isVisible = z3;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object obj1) {
        Composer $composer = (Composer) composer;
        // 1572865 is odd, so ORing in 1 leaves it at 1572865 before it reaches
        // ChangedFlags.updateChangedFlags.
        AppIconsScreenKt.AppIconItem(this.$icon, this.$imageRes, this.$onClick, this.$isEnabled, this.$isSelected, this.$isVisible, this.$modifier, $composer, ChangedFlags.updateChangedFlags(1572865 | 1));
        return Unit.INSTANCE;
    }

    /**
     * Declared after invoke but, being final, still assigned once in the constructor before any
     * call.
     */
    public final boolean $isVisible;
}
