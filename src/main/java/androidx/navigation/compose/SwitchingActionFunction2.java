/*
 * Packs several two-argument callbacks into one class, picked by kind. Kind 0 computes a value
 * from two Float arguments through P_2.c. Kinds 1, 2 and any other value treat the arguments as a
 * Composer and an ignored Integer and emit a composable. The three captured objects change meaning
 * per kind, so each branch casts them to its own types, and a mismatched kind fails with
 * ClassCastException.
 */
package androidx.navigation.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.book.marketplace.ui.feature.bookdetails.BookDetailsScreenKt;
import io.book.marketplace.ui.feature.bookdetails.BookDetailsScreenState;
import io.book.marketplace.ui.feature.discover.standardtab.BestMatchState;
import io.book.marketplace.ui.feature.discover.standardtab.StandardTabScreenKt;
import io.book.marketplace.ui.uikit.BooksComposables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.callbacks2.NavBackStackEntry2;

import recompose.RecomposeHelpersKt;

public final class SwitchingActionFunction2 implements Function2 {
    public final int kind;
    public final Object target;
    public final Object onAction;
    public final Object extra;

    /**
     * Fixes kind 0, so objects made here always take the P_2.c branch with a scope, an a0_2 and an
     * entry.
     */
    public SwitchingActionFunction2(final CoroutineScope target, final androidx.compose.animation.core.a0_2 onAction, final NavBackStackEntry2 navBackStackEntry2) {
        this.kind = 0;
        this.target = target;
        this.onAction = onAction;
        this.extra = navBackStackEntry2;
    }

    /**
     * The fourth argument is ignored and the fifth selects the branch, so the kind must be passed
     * last.
     */
    public SwitchingActionFunction2(final Object target, final Function1 onAction, final Object extra, final int unusedArg, final int kind) {
        this.kind = kind;
        this.target = target;
        this.onAction = onAction;
        this.extra = extra;
    }

    @Override
    public Object invoke(final Object firstArg, final Object secondArg) {
        switch (this.kind) {
            case 0: {
                // Only this branch returns the callee's value instead of Unit, and both arguments
                // must be non-null Floats; for example, invoke(0.5f, 1f) passes 0.5 and 1.0 to
                // P_2.c.
                return P_2.c((CoroutineScope) this.target, (androidx.compose.animation.core.a0_2) this.onAction, (NavBackStackEntry2) this.extra, ((Float) firstArg).floatValue(), ((Float) secondArg).floatValue());
            }
            case 1: {
                final Composer composer = (Composer) firstArg;
                ((Integer) secondArg).intValue();
                // This branch and the default start from the constant 1, while kind 2 uses 385;
                // each constant passes through updateChangedFlags before the composable call.
                final int updateChangedFlags = RecomposeHelpersKt.updateChangedFlags(1);
                // target must be the screen state, onAction the action callback and extra the
                // Modifier.
                BookDetailsScreenKt.BookDetailsContent((BookDetailsScreenState) this.target, (Function1) this.onAction, (Modifier) this.extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                final Composer composer2 = (Composer) firstArg;
                ((Integer) secondArg).intValue();
                final int updateChangedFlags2 = RecomposeHelpersKt.updateChangedFlags(385);
                // The target is the author-of-week state, and extra again supplies the Modifier.
                StandardTabScreenKt.WeeklyAuthorBlock((BestMatchState.AuthorOfWeek) this.target, (Function1) this.onAction, (Modifier) this.extra, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            }
            // Kind 3 and any other value land here, with the target a list of books and extra the
            // padding.
            default: {
                final Composer composer3 = (Composer) firstArg;
                ((Integer) secondArg).intValue();
                final int updateChangedFlags3 = RecomposeHelpersKt.updateChangedFlags(1);
                BooksComposables.HorizontalBooksPager((List) this.target, (Function1) this.onAction, (PaddingValues) this.extra, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            }
        }
    }
}
