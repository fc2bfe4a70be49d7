/*
 * Holds the arguments of one of two composables and, when invoked with a Composer, calls that
 * composable again with them. Each constructor fixes variant, and invoke switches on it to decide
 * how the shared Object fields are cast and which int goes through ChangedFlags.update. A value
 * stored by one constructor is read back only with the casts that match that constructor.
 */
package io.book.marketplace.ui.uikit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;

public final class ActionTextRecomposer implements Function2 {
    /** Selects which composable is recomposed: 0 for the icon button content, otherwise the placeholder with text. */
    public final int variant;
    public final int index;
    /**
     * Holds the click callback in variant 0 and the text-typed argument in variant 1; invoke casts
     * it according to variant.
     */
    public final Object first;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Holds the content value in variant 0 and the String in variant 1.
     */
    public final Object second;
    public final int changedFlags;

    public ActionTextRecomposer(int index, Function0 first, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.internal.b_2 second, int changedFlags) {
        this.variant = 0;
        this.index = index;
        this.first = first;
        this.modifier = modifier;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    public ActionTextRecomposer(androidx.compose.ui.Modifier modifier, androidx.compose.ui.text.b_2 first, String second, int index, int changedFlags) {
        this.variant = 1;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.index = index;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                ((Number) changedObject).intValue();
                // The stored changedFlags gets its low bit set before ChangedFlags.update; for
                // example, stored 4 becomes 5.
                int updatedFlags = ChangedFlags.update(this.changedFlags | 1);
                androidx.compose.runtime.internal.b_2 content = (androidx.compose.runtime.internal.b_2) this.second;
                ButtonKit.IconButtonContent(this.index, (Function0) this.first, this.modifier, content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                ((Number) changedObject).intValue();
                // In this variant the two ints swap roles: the int stored in index goes through
                // ChangedFlags.update after its low bit is set, while changedFlags goes to the
                // callee unchanged as the last argument.
                int updatedFlags = ChangedFlags.update(this.index | 1);
                String text = (String) this.second;
                int flags = this.changedFlags;
                BookComponents.PlaceholderWithText(this.modifier, (androidx.compose.ui.text.b_2) this.first, text, composer, updatedFlags, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
