/*
 * Wraps one of five composable calls as a function of a Composer and an Integer. The constructor
 * fixes which call runs and captures two arguments and an int of flags. Each invoke casts the
 * arguments to the types that call needs, sets the low bit of the flags, passes them through
 * ChangedFlags.updateChangedFlags and calls the composable with the current Composer. It always
 * returns Unit.INSTANCE.
 */
package io.book.marketplace.ui.feature.authorization.email.resetpassword;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeScreenKt;
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeViewModel;
import io.book.marketplace.ui.feature.bookdetails.BookDetailsScreenKt;
import io.book.marketplace.ui.feature.bookdetails.BookDetailsScreenState;
import io.book.marketplace.ui.feature.main.MainScreenKt;
import io.book.marketplace.ui.uikit.BookComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.navigation.NavHostController;

import recompose.ChangedFlags;

public final class ResetPasswordFieldsLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 3 each pick a named case, and every other value falls
     * through to the default ExpandableText call.
     */
    public final int $r8$classId;
    /**
     * Flags captured at construction. Every case ORs in 1 before use, so a stored 4 becomes 5 and
     * a stored 5 stays 5.
     */
    public final int f$0;
    public final Object f$1;
    public final Object f$2;

    /**
     * The two objects must match the casts of the case picked by i2, for example a String and a
     * Modifier for the default branch. Otherwise invoke throws ClassCastException when it runs.
     */
    public ResetPasswordFieldsLambda(Object obj, int i, int i2, Object obj2) {
        this.$r8$classId = i2;
        this.f$1 = obj;
        this.f$2 = obj2;
        this.f$0 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer on the next line is only unboxed and its value is not used. A non-Integer
        // throws ClassCastException and null throws NullPointerException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.$r8$classId) {
            case 0:
                ResetPasswordViewModel resetPasswordViewModel = (ResetPasswordViewModel) this.f$1;
                Function0 function0 = (Function0) this.f$2;
                int m = ChangedFlags.updateChangedFlags(this.f$0 | 1);
                ResetPasswordScreenKt.ResetPasswordScreen(resetPasswordViewModel, function0, composer, m);
                return Unit.INSTANCE;
            case 1:
                SignUpWelcomeViewModel signUpWelcomeViewModel = (SignUpWelcomeViewModel) this.f$1;
                Function0 function02 = (Function0) this.f$2;
                int m2 = ChangedFlags.updateChangedFlags(this.f$0 | 1);
                SignUpWelcomeScreenKt.SignUpWelcomeScreen(signUpWelcomeViewModel, function02, composer, m2);
                return Unit.INSTANCE;
            case 2:
                BookDetailsScreenState bookDetailsScreenState = (BookDetailsScreenState) this.f$1;
                // This cast accepts only the Modifier.Companion singleton, so case 2 cannot
                // receive a modifier chain.
                Modifier.Companion companion = (Modifier.Companion) this.f$2;
                int m3 = ChangedFlags.updateChangedFlags(this.f$0 | 1);
                BookDetailsScreenKt.AuthorSection(bookDetailsScreenState, companion, composer, m3);
                return Unit.INSTANCE;
            case 3:
                NavHostController appNavigator = (NavHostController) this.f$1;
                Function1 function1 = (Function1) this.f$2;
                int m4 = ChangedFlags.updateChangedFlags(this.f$0 | 1);
                MainScreenKt.DiscoverRoute(appNavigator, function1, composer, m4);
                return Unit.INSTANCE;
            // Reached for any $r8$classId other than 0 to 3, including negative values.
            default:
                String str = (String) this.f$1;
                Modifier modifier = (Modifier) this.f$2;
                int m5 = ChangedFlags.updateChangedFlags(this.f$0 | 1);
                BookComponents.ExpandableText(str, modifier, composer, m5);
                return Unit.INSTANCE;
        }
    }
}
