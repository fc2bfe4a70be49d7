/*
 * Recomposes one of three composables, chosen by kind: kind 0 a book review route, kind 1 a tags
 * onboarding step and any other kind a section. Each branch casts target, callback and label to
 * what its callee takes and passes flags ORed with 1 through E5.c_2.l. The second constructor
 * fixes kind at 1 and stores its String as label.
 */
package io.book.marketplace.ui.feature.bookreview.review;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.book.marketplace.ui.feature.onboarding.steps.OnboardingStepsKt2;
import io.book.marketplace.ui.uikit.SectionKt;

import java.util.ArrayList;

import P9.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReviewListComposable implements Function2 {
    // Selects which composable this restart lambda recomposes.
    public final int kind;
    public final Object callback;
    /**
     * Holds an h_2 from the first constructor or a String from the second; it is cast to
     * Function1, String or Function3 depending on kind.
     */
    public final Object label;
    public final int flags;
    public final Object target;

    /**
     * obj becomes target, obj2 becomes callback and h_2Var is held as label.
     */
    public ReviewListComposable(int i, int i2, h_2 h_2Var, Object obj, Object obj2) {
        this.kind = i2;
        this.target = obj;
        this.callback = obj2;
        this.label = h_2Var;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                int l = E5.c_2.l(this.flags | 1);
                BookReviewScreenKt.BookReviewRoute((BookReviewViewModel) this.target, (Function1) this.callback, (Function1) this.label, composer, l);
                return Unit.a;
            case 1:
                num.intValue();
                int l2 = E5.c_2.l(this.flags | 1);
                // Here label goes second and callback third, the reverse of their order in the
                // kind 0 call.
                OnboardingStepsKt2.TagsStep((ArrayList) this.target, (String) this.label, (Function1) this.callback, composer, l2);
                return Unit.a;
            default:
                num.intValue();
                int l3 = E5.c_2.l(this.flags | 1);
                // Any kind other than 0 or 1 reaches Section, which needs target to be a b_2 and
                // label a Function3.
                SectionKt.Section((androidx.compose.runtime.internal.b_2) this.target, (Modifier) this.callback, (kotlin.jvm.functions.Function3) this.label, composer, l3);
                return Unit.a;
        }
    }

    public ReviewListComposable(ArrayList arrayList, String str, Function1 function1, int i) {
        this.kind = 1;
        this.target = arrayList;
        this.label = str;
        this.callback = function1;
        this.flags = i;
    }
}
