/*
 * Packages a call to BooksBlock, with a best-match books state, click callback, action handler and
 * modifier, as a Function2 over a Composer.
 */
package io.book.marketplace.ui.feature.discover.standardtab;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StandardTabContentLambda implements Function2 {
    public final BestMatchState.Books books;
    public final Function0 onClick;
    public final Function1 onAction;
    public final Modifier modifier;

    public StandardTabContentLambda(BestMatchState.Books books, Function0 onClick, Function1 onAction, Modifier modifier, int flags) {
        this.books = books;
        this.onClick = onClick;
        this.onAction = onAction;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // The flag constant here is the same one StandardTabItemsLambda passes to BooksBlockAlt
        // and PaywallContent.
        StandardTabScreenKtKt.BooksBlock((BestMatchState.Books) this.books, (Function0) this.onClick, (Function1) this.onAction, (Modifier) this.modifier, (Composer) composer, ChangedFlags.updateChangedFlags(3073));
        return Unit.INSTANCE;
    }
}
