/*
 * Defers a ReaderComposables.sliderPanel call with two float values, an action and a content
 * lambda until a Composer is supplied. Both the constructor and each invoke read
 * SpacingTokens.INSTANCE.getBase().
 */
package io.book.marketplace.ui.feature.reader;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import app.reader.theme.SpacingTokens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReaderSliderLambda implements Function2 {
    public final float primaryValue;
    public final float secondaryValue;
    public final Function0 action;
    public final androidx.compose.runtime.internal.b_2 content;

    public ReaderSliderLambda(float primaryValue, float secondaryValue, Function0 action,
            androidx.compose.runtime.internal.b_2 content, int changed) {
        // The base spacing is read into a local before any field is assigned.
        float spacing = SpacingTokens.INSTANCE.getBase();
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.action = action;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Fixed changed flags, not taken from the constructor.
        int flags = ChangedFlags.update(200119);
        float spacing = SpacingTokens.INSTANCE.getBase();
        // primaryValue and secondaryValue go through in that order, together with the fixed flags
        // computed above.
        ReaderComposables.sliderPanel(primaryValue, secondaryValue, action, content, composer, flags);
        return Unit.INSTANCE;
    }
}
