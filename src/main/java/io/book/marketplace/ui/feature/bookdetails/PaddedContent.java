/*
 * Captures two padding values, a click callback and a content lambda for DismissibleContainer, and
 * calls it with them on each invoke.
 */
package io.book.marketplace.ui.feature.bookdetails;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import app.reader.theme.SpacingTokens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PaddedContent implements Function2 {
    public final float horizontalPadding;
    public final Function0 onClick;
    public final float verticalPadding;
    /**
     * The content is stored as a b_2 and passed to DismissibleContainer as is. This class never
     * calls it itself.
     */
    public final androidx.compose.runtime.internal.b_2 content;

    public PaddedContent(float horizontalPadding, float verticalPadding, Function0 onClick, androidx.compose.runtime.internal.b_2 content, int flags) {
        // Reads the spacing token; the value is unused.
        float spacing = SpacingTokens.INSTANCE.getBase();
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.onClick = onClick;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        float spacing = SpacingTokens.INSTANCE.getBase();
        // The four stored values go in the order horizontal padding, vertical padding, click
        // callback, content, with the changed value built from the literal 200119.
        BookDetailsScreenKt.DismissibleContainer(this.horizontalPadding, this.verticalPadding, this.onClick, this.content, composer, ChangedFlags.updateChangedFlags(200119));
        return Unit.INSTANCE;
    }
}
