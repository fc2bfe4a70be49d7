/*
 * Captures text, a change handler, a modifier, a focus requester and a hint for
 * TextFieldComponentsKt.LabeledTextField. Each time invoke runs, it re-issues that call with a
 * Composer and the two stored ints.
 */
package io.book.marketplace.ui.uikit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;

/**
 * Recomposition callback for TextFieldComponentsKt.LabeledTextField. The modifier field is typed
 * Modifier.Companion, so it can hold only that object, not a chained modifier.
 */
public final class TextFieldRecomposer implements Function2 {
    public final String text;
    public final Function1<? super String, Unit> onValueChange;
    public final androidx.compose.ui.Modifier.Companion modifier;
    /**
     * Stored by reference; every invoke forwards this same FocusRequester object.
     */
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final String hint;
    public final int changedFlags;
    public final int index;

    /**
     * text and hint are both Strings in different positions; the constructor takes text first and
     * hint fifth, matching the order invoke uses.
     */
    public TextFieldRecomposer(String text, Function1<? super String, Unit> onValueChange, androidx.compose.ui.Modifier.Companion modifier, androidx.compose.ui.focus.FocusRequester focusRequester, String hint, int changedFlags, int index) {
        this.text = text;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.hint = hint;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int flags = this.changedFlags;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Number) changedObject).intValue();
        // The low bit of changedFlags is set before ChangedFlags.update, so for example 8 becomes
        // 9; index goes through as is.
        int updatedFlags = ChangedFlags.update(flags | 1);
        String hint = this.hint;
        int index = this.index;
        TextFieldComponentsKt.LabeledTextField(this.text, this.onValueChange, this.modifier, this.focusRequester, hint, composer, updatedFlags, index);
        return Unit.INSTANCE;
    }
}
