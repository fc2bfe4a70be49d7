/*
 * One composable-lambda class serves four screens: kind chooses whether invoke draws AuthorHeader,
 * BookReviewViewModelScreen, RenderNavigationState or SummaryCard. The content and callback fields
 * hold each target's own two arguments as Object, and invoke casts them back to the types that
 * branch needs. The kind and the argument types given to the constructor must therefore agree.
 */
package io.book.marketplace.ui.feature.bookdetails;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import io.book.marketplace.base.model.Loadable;
import io.book.marketplace.ui.AppScreenViewModel;
import io.book.marketplace.ui.feature.bookreview.review.BookReviewScreenKt;
import io.book.marketplace.ui.navigation.AppNavigationKt;
import io.book.marketplace.ui.uikit.Statistic;
import io.book.marketplace.ui.uikit.SummaryComponents;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableRenderer implements Function2 {
    public final Object callback;
    public final Object content;
    public final int kind;

    public ComposableRenderer(Object content, int flags, int kind, Object callback) {
        this.kind = kind;
        this.content = content;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                BookDetailsScreenKt.AuthorHeader((Loadable) this.content, (Function1) this.callback, composer, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                // In this branch callback is passed first and content second, the reverse of the
                // other branches.
                BookReviewScreenKt.BookReviewViewModelScreen((Function1) this.callback, (Function1) this.content, composer, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                AppNavigationKt.RenderNavigationState((AppScreenViewModel) this.content, (NavHostController) this.callback, composer, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Any kind other than 0, 1 or 2 lands here and expects content to be a Statistic and
            // callback an i_2.
            default:
                SummaryComponents.SummaryCard((Statistic) this.content, (androidx.compose.ui.i_2) this.callback, composer, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * A shortcut for the review screen that sets kind to 1, so invoke takes the
     * BookReviewViewModelScreen branch with the two functions given.
     */
    public ComposableRenderer(Function1 callback, Function1 content, int flags) {
        this.kind = 1;
        this.callback = callback;
        this.content = content;
    }
}
