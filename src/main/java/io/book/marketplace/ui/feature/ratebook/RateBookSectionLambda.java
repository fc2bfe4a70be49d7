/*
 * Wraps two composable calls behind Function2 so they can be invoked with just a Composer; the
 * second argument goes unused. Variant 0 calls RateBookComposables.rateBookContent with model, a
 * BookId and the lambda cast to Function1. Any other variant calls BooksComposables.bookList with
 * model as a List, extra as padding and the lambda as content. The same three fields change
 * meaning with the variant, so the constructor's caller must pair them to match.
 */
package io.book.marketplace.ui.feature.ratebook;

import androidx.compose.foundation.layout.n0_2;
import androidx.compose.material.Z0_2;
import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import functional.FunctionBase;

import io.book.marketplace.domain.common.model.BookId;
import io.book.marketplace.ui.uikit.BooksComposables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RateBookSectionLambda implements Function2 {
    public final int changed;

    public final Object model;
    public final Object extra;
    public final FunctionBase lambda;

    // Selects which composable this lambda calls.
    public final int variant;

    public RateBookSectionLambda(int changed, int variant, FunctionBase lambda, Object model, Object extra) {
        this.variant = variant;
        this.model = model;
        this.extra = extra;
        this.lambda = lambda;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        switch (this.variant) {
            case 0: {
                // changed | 1 forces bit 0 on, so 6 becomes 7.
                int flags = ChangedFlags.update(changed | 1);
                RateBookComposables.rateBookContent((Z0_2) model, (BookId) extra, (Function1) lambda, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = ChangedFlags.update(changed | 1);
                n0_2 padding = (n0_2) extra;
                // In this branch the lambda field must be a b_2 rather than the Function1 of the
                // other branch, or the cast fails.
                androidx.compose.runtime.internal.b_2 content = (androidx.compose.runtime.internal.b_2) lambda;
                BooksComposables.bookList((List) model, padding, content, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
