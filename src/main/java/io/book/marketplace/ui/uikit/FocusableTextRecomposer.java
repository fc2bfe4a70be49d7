/*
 * Replays TextFieldComponentsKt.NameTextField with arguments captured at construction. Because
 * every field is final, each invoke with a Composer renders the field with the same text, enabled
 * state and focus objects the instance was built with, never a newer value.
 */
package io.book.marketplace.ui.uikit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;

/**
 * Recomposition callback for TextFieldComponentsKt.NameTextField, carrying the text, its change
 * handler, the enabled state, the keyboard controller and focus manager and the two flag ints.
 */
public final class FocusableTextRecomposer implements Function2 {
    public final String text;
    public final Function1<? super String, Unit> onValueChange;
    public final boolean enabled;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.platform.SoftwareKeyboardController keyboardManager;
    public final androidx.compose.ui.focus.FocusManager focusManager;
    public final int changedFlags;
    public final int index;

    /**
     * The constructor takes the callee's arguments in the same order, minus the composer, which
     * invoke supplies between focusManager and the two flag ints.
     */
    public FocusableTextRecomposer(String text, Function1<? super String, Unit> onValueChange, boolean enabled, androidx.compose.ui.Modifier modifier, androidx.compose.ui.platform.SoftwareKeyboardController keyboardManager, androidx.compose.ui.focus.FocusManager focusManager, int changedFlags, int index) {
        this.text = text;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.modifier = modifier;
        this.keyboardManager = keyboardManager;
        this.focusManager = focusManager;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int flags = this.changedFlags;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Number) changedObject).intValue();
        // The stored changedFlags has its lowest bit set before ChangedFlags.update, so for
        // example 6 becomes 7; index is forwarded without being updated.
        int updatedFlags = ChangedFlags.update(flags | 1);
        androidx.compose.ui.focus.FocusManager focusManager = this.focusManager;
        int index = this.index;
        TextFieldComponentsKt.NameTextField(this.text, this.onValueChange, this.enabled, this.modifier, this.keyboardManager, focusManager, composer, updatedFlags, index);
        return Unit.INSTANCE;
    }
}
