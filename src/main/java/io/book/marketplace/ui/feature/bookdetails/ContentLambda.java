/*
 * Holds a discount action, three nullable Boolean flags, a click callback and a modifier, and
 * forwards them all to BookStatusBar whenever it is invoked with a Composer.
 */
package io.book.marketplace.ui.feature.bookdetails;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    /**
     * The three flags are boxed Boolean, so null is a possible value and is handed to
     * BookStatusBar unchanged.
     */
    public final Boolean isError;
    public final Boolean isLoading;
    public final Boolean isSelected;
    public final androidx.compose.ui.i_2 modifier;
    public final Function1 onClick;
    public final BookDetailsState.BookDetailsAction.DiscountAction uiState;

    public ContentLambda(BookDetailsState.BookDetailsAction.DiscountAction uiState, Boolean isLoading, Boolean isError, Boolean isSelected, Function1 onClick, androidx.compose.ui.i_2 modifier, int flags) {
        this.uiState = uiState;
        this.isLoading = isLoading;
        this.isError = isError;
        this.isSelected = isSelected;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changed value comes from the constant literal 196609 rather than from the changed
        // argument.
        BookDetailsScreenKt.BookStatusBar(this.uiState, this.isLoading, this.isError, this.isSelected, this.onClick, this.modifier, composer, ChangedFlags.updateChangedFlags(196609));
        return Unit.INSTANCE;
    }
}
