/*
 * Wraps nine composable calls behind one function of a Composer and an Integer. Each call takes
 * one value and one callback or modifier. The constructor records which call runs and the two
 * objects it needs. Each invoke casts those objects to the chosen call's parameter types and calls
 * it with the current Composer and the flags from ChangedFlags.updateChangedFlags(1). No flags are
 * kept between calls, so every case passes the same constant. It always returns Unit.INSTANCE.
 */
package io.book.marketplace.ui.feature.authorization.facebook;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.book.marketplace.ui.common.error.UiError;

import io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeScreenKt;
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeState;
import io.book.marketplace.ui.feature.bookreview.review.BookReviewScreenKt;
import io.book.marketplace.ui.feature.contactsupport.ContactSupportScreenKt;
import io.book.marketplace.ui.feature.onboarding.steps.novels.RecommendedBooksScreenKt;
import io.book.marketplace.ui.feature.onboarding.steps.novels.RecommendedBooksState;
import io.book.marketplace.ui.feature.reader.paywall.store.PaywallSectionKt;
import io.book.marketplace.ui.feature.reader.recommendedbook.RecommendedBookScreenKt;
import io.book.marketplace.ui.feature.reader.recommendedbook.RecommendedBookState;
import io.book.marketplace.ui.feature.start.ErrorContentKt;
import io.book.marketplace.ui.uikit.DialogComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class FacebookAuthLambda implements Function2 {
    /**
     * Picks the case in invoke: 0 to 7 each name a composable, and any other value runs the
     * MessageDialog default.
     */
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;

    /**
     * i2 selects the case. obj becomes f$0 and obj2 becomes f$1, and they must match that case's
     * casts, for example a UiError and a Function0 for case 7.
     */
    public FacebookAuthLambda(Object obj, int i, int i2, Object obj2) {
        this.$r8$classId = i2;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only cast and dereferenced by getClass(). Null or a non-Integer
        // throws before any composable runs.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.$r8$classId) {
            case 0:
                AuthFacebookViewModel authFacebookViewModel = (AuthFacebookViewModel) this.f$0;
                Function0 function0 = (Function0) this.f$1;
                int m = ChangedFlags.updateChangedFlags(1);
                AuthFacebookScreenKt.AuthFacebookScreen(authFacebookViewModel, function0, composer, m);
                return Unit.INSTANCE;
            case 1:
                SignUpWelcomeState signUpWelcomeState = (SignUpWelcomeState) this.f$0;
                Function1 function1 = (Function1) this.f$1;
                int m2 = ChangedFlags.updateChangedFlags(1);
                SignUpWelcomeScreenKt.SignUpWelcomeScaffold(signUpWelcomeState, function1, composer, m2);
                return Unit.INSTANCE;
            case 2:
                // A null f$0 passes this cast unchanged and reaches RatingSection as null.
                Integer num = (Integer) this.f$0;
                Function1 function12 = (Function1) this.f$1;
                int m3 = ChangedFlags.updateChangedFlags(1);
                BookReviewScreenKt.RatingSection(num, function12, composer, m3);
                return Unit.INSTANCE;
            case 3:
                // Case 3 reads f$1 first. With the three-argument constructor below, SupportScreen
                // therefore receives the callbacks in the order they were passed to it.
                Function0 function02 = (Function0) this.f$1;
                Function0 function03 = (Function0) this.f$0;
                int m4 = ChangedFlags.updateChangedFlags(1);
                ContactSupportScreenKt.SupportScreen(function02, function03, composer, m4);
                return Unit.INSTANCE;
            case 4:
                RecommendedBooksState recommendedBooksState = (RecommendedBooksState) this.f$0;
                Function1 function13 = (Function1) this.f$1;
                int m5 = ChangedFlags.updateChangedFlags(1);
                RecommendedBooksScreenKt.RecommendedBooksScreenContent(recommendedBooksState, function13, composer, m5);
                return Unit.INSTANCE;
            case 5:
                // Case 5 and the default both take a String in f$0, but they differ in the second
                // object: a Modifier here, a Function0 for MessageDialog.
                String str = (String) this.f$0;
                Modifier modifier = (Modifier) this.f$1;
                int m6 = ChangedFlags.updateChangedFlags(1);
                PaywallSectionKt.BonusBadge(str, modifier, composer, m6);
                return Unit.INSTANCE;
            case 6:
                RecommendedBookState recommendedBookState = (RecommendedBookState) this.f$0;
                Function1 function14 = (Function1) this.f$1;
                int m7 = ChangedFlags.updateChangedFlags(1);
                RecommendedBookScreenKt.RecommendedBookContent(recommendedBookState, function14, composer, m7);
                return Unit.INSTANCE;
            case 7:
                UiError uiError = (UiError) this.f$0;
                Function0 function04 = (Function0) this.f$1;
                int m8 = ChangedFlags.updateChangedFlags(1);
                ErrorContentKt.ErrorContent(uiError, function04, composer, m8);
                return Unit.INSTANCE;
            // Any $r8$classId outside 0 to 7 ends here and needs a String and a Function0.
            default:
                String str2 = (String) this.f$0;
                Function0 function05 = (Function0) this.f$1;
                int m9 = ChangedFlags.updateChangedFlags(1);
                DialogComponentsKt.MessageDialog(str2, function05, composer, m9);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes the case to 3 for SupportScreen. The first callback goes to f$1 and the second to f$0,
     * matching the reads in case 3.
     */
    public FacebookAuthLambda(Function0 function0, Function0 function1, int i) {
        this.$r8$classId = 3;
        this.f$1 = function0;
        this.f$0 = function1;
    }
}
