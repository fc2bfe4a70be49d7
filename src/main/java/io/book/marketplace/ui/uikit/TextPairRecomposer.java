/*
 * Stores a line limit, two AnnotatedString values and a modifier for
 * IllustrationBlocksKt.IllustrationWithText. On each invoke with a Composer, it calls
 * IllustrationWithText again with them, then the composer, the updated flags and index.
 */
package io.book.marketplace.ui.uikit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;

/**
 * Recomposition callback for IllustrationBlocksKt.IllustrationWithText. maxLines leads the argument
 * list and is passed on with no range check here.
 */
public final class TextPairRecomposer implements Function2 {
    public final int maxLines;
    public final androidx.compose.ui.text.AnnotatedString primaryText;
    public final androidx.compose.ui.text.AnnotatedString secondaryText;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;
    public final int index;

    /**
     * primaryText and secondaryText share a type, so swapping them at construction still compiles;
     * invoke passes primary before secondary.
     */
    public TextPairRecomposer(int maxLines, androidx.compose.ui.text.AnnotatedString primaryText, androidx.compose.ui.text.AnnotatedString secondaryText, androidx.compose.ui.Modifier modifier, int changedFlags, int index) {
        this.maxLines = maxLines;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int flags = this.changedFlags;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Number) changedObject).intValue();
        // changedFlags has bit 0 forced on before ChangedFlags.update; for example, 6 becomes 7,
        // and 7 stays 7.
        int updatedFlags = ChangedFlags.update(flags | 1);
        androidx.compose.ui.text.AnnotatedString primaryText = this.primaryText;
        androidx.compose.ui.text.AnnotatedString secondaryText = this.secondaryText;
        androidx.compose.ui.Modifier modifier = this.modifier;
        // index is passed unchanged as the final argument.
        int index = this.index;
        IllustrationBlocksKt.IllustrationWithText(this.maxLines, primaryText, secondaryText, modifier, composer, updatedFlags, index);
        return Unit.INSTANCE;
    }
}
