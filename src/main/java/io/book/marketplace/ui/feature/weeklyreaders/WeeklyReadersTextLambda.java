/*
 * Function2 that draws one of two labels, chosen by a kind that only the constructor used sets.
 * The four-argument constructor selects WeeklyReadersScreenKt.RankLabel with text, an int value
 * and a modifier. The three-argument one selects LabelsKt.LabelText and reuses value to hold the
 * changed flags.
 */
package io.book.marketplace.ui.feature.weeklyreaders;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import io.book.marketplace.ui.uikit.LabelsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeeklyReadersTextLambda implements Function2 {
    public final int kind;
    public final String text;
    public final int value;
    public final androidx.compose.ui.i_2 modifier;

    public WeeklyReadersTextLambda(String titleText, int value, androidx.compose.ui.i_2 modifier2, int group) {
        this.kind = 0;
        this.text = titleText;
        this.value = value;
        this.modifier = modifier2;
    }

    /**
     * Sets kind 1, so value carries flags rather than a label argument.
     */
    public WeeklyReadersTextLambda(String text, androidx.compose.ui.i_2 modifier, int changed) {
        this.kind = 1;
        this.text = text;
        this.modifier = modifier;
        this.value = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch(kind) {
            case 0:
                // The flags are fixed here, and value is passed to RankLabel as its second
                // argument instead of being used for flags.
                int changed = ChangedFlags.updateChangedFlags(1);
                int i = this.value;
                androidx.compose.ui.i_2 modifier2 = this.modifier;
                WeeklyReadersScreenKt.RankLabel(this.text, i, modifier2, composer, changed);
                return Unit.INSTANCE;
            default:
                // Example: an instance built with a changed value of 4 calls
                // updateChangedFlags(5).
                int changedFlags = ChangedFlags.updateChangedFlags(this.value | 1);
                LabelsKt.LabelText(this.text, this.modifier, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
