/*
 * Draws one of three sections from a single content object, chosen by kind: 0 gives EmptyState, 1
 * gives AudioNovelScreen, and any other kind gives the settings ActionButtons. content is stored
 * as Object and cast to the type the chosen branch expects.
 */
package io.book.marketplace.ui.feature.bookdetails;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import io.book.marketplace.ui.feature.reader.audio.AudioComponent;
import io.book.marketplace.ui.feature.reader.audio.AudioNovelScreenKt;
import io.book.marketplace.ui.feature.settings.SettingsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionRenderer implements Function2 {
    public final Object content;
    public final int kind;

    public SectionRenderer(int flags, int kind, Object content) {
        this.kind = kind;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // content must be an i_2.a_2 here. A mismatch with kind shows up as a
                // ClassCastException when invoke runs.
                BookDetailsScreenKt.EmptyState((androidx.compose.ui.i_2.a_2) this.content, composer, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                AudioNovelScreenKt.AudioNovelScreen((AudioComponent) this.content, composer, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                // ActionButtons takes the flags first and the composer second, with the callback
                // last.
                SettingsScreenKt.ActionButtons(ChangedFlags.updateChangedFlags(1), composer, (Function1) this.content);
                return Unit.INSTANCE;
        }
    }
}
