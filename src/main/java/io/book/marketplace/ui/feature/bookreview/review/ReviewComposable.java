/*
 * Recomposes one of three screens, chosen by kind. Kind 0 is a book review screen built from a
 * state and two callbacks. Kind 1 is a public profile container. Kind 2 is a feature item built
 * from two strings. Kinds 0 and 1 pass flags ORed with 1 through E5.c_2.l. Kind 2 passes the fixed
 * 3073 instead and hands flags to FeatureItem as an ordinary int. The second constructor fixes
 * kind at 2.
 */
package io.book.marketplace.ui.feature.bookreview.review;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.book.marketplace.ui.feature.publicprofile.PublicProfileScreenKt;
import io.book.marketplace.ui.feature.publicprofile.PublicProfileViewModel;
import io.book.marketplace.ui.feature.subscription.SubscriptionScreenKt;
import io.book.marketplace.ui.navigation.BookRoutes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReviewComposable implements Function2 {
    // Selects which composable this restart lambda recomposes.
    public final int kind;
    /**
     * A Function0 for kinds 0 and 1, and the second String for kind 2.
     */
    public final Object callback;
    /**
     * Change flags for kinds 0 and 1; for kind 2, a plain int argument to FeatureItem.
     */
    public final int flags;
    /**
     * A Function1 for kind 0, cast to BookRoutes for kind 1 and to Modifier for kind 2, so the
     * stored object must be of the type its kind expects.
     */
    public final Object modifier;
    public final Object target;

    public ReviewComposable(Object obj, Function0 function0, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.callback = function0;
        this.modifier = function1;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int l = E5.c_2.l(this.flags | 1);
                Function0 function0 = (Function0) this.callback;
                Function1 function1 = (Function1) this.modifier;
                BookReviewScreenKt.BookReviewScreen((BookReviewState) this.target, function0, function1, composer, l);
                return Unit.a;
            case 1:
                int l2 = E5.c_2.l(this.flags | 1);
                BookRoutes bookRoutes = (BookRoutes) this.modifier;
                PublicProfileScreenKt.PublicProfileContainer((PublicProfileViewModel) this.target, (Function0) this.callback, bookRoutes, composer, l2);
                return Unit.a;
            default:
                // A fixed value is used here, so flags are not converted in this branch.
                int l3 = E5.c_2.l(3073);
                int i2 = this.flags;
                Modifier aVar = (Modifier) this.modifier;
                SubscriptionScreenKt.FeatureItem((String) this.target, (String) this.callback, i2, aVar, composer, l3);
                return Unit.a;
        }
    }

    public ReviewComposable(String str, String str2, int i, Modifier aVar, int i2) {
        this.kind = 2;
        this.target = str;
        this.callback = str2;
        this.flags = i;
        this.modifier = aVar;
    }
}
