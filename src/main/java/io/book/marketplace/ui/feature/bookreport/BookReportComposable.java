/*
 * Recomposes one of two route composables with a stored Function0, chosen by kind: kind 0 calls
 * BookReportRoute and any other value calls EditProfileRoute. Each call gets the Composer passed
 * to invoke and the result of E5.c_2.l(1), so no stored change flags reach the route.
 */
package io.book.marketplace.ui.feature.bookreport;

import androidx.compose.runtime.Composer;

import io.book.marketplace.ui.feature.editprofile.EditProfileKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BookReportComposable implements Function2 {
    // Selects which route this restart lambda recomposes.
    public final int kind;
    /**
     * Passed unchanged as the first argument to whichever route runs.
     */
    public final Function0 callback;

    /**
     * Only the second int is stored, as kind; the first int is not kept.
     */
    public BookReportComposable(int i, int i2, Function0 function0) {
        this.kind = i2;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Any kind other than 0, negative values included, falls through to EditProfileRoute.
        switch (i) {
            case 0:
                int l = E5.c_2.l(1);
                BookReportScreenKt.BookReportRoute(this.callback, composer, l);
                return Unit.a;
            default:
                int l2 = E5.c_2.l(1);
                EditProfileKt.EditProfileRoute(this.callback, composer, l2);
                return Unit.a;
        }
    }
}
