/*
 * Bundles one captured object, one captured function and an int so that a call with a Composer
 * renders one of three composables, picked by classId. Each branch casts the stored object and
 * function to the types its composable expects, so a classId that does not match its payload ends
 * in a ClassCastException. Branches 0 and 1 treat the int as incoming flags and OR in 1 before
 * passing it through ChangedFlags.updateChangedFlags. The default branch passes the int as a plain
 * value argument and uses flags from 1 instead.
 */
package io.book.marketplace.ui.feature.accountblock;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;
import functions.AnyFunction;
import io.book.marketplace.ui.feature.editprofile.EditProfileKt;
import io.book.marketplace.ui.feature.editprofile.EditProfileViewModel;
import io.book.marketplace.ui.uikit.LevelCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AccountBlockContentLambda implements Function2 {
    // Selects which composable this shared lambda class calls.
    public final int classId;
    public final int $$changed;
    public final Object $progress;
    public final AnyFunction $onAppeal;

    /**
     * Always selects the default branch. The first int becomes RewardRow's leading argument, f
     * becomes the Float progress value and function0 becomes the callback.
     */
    public AccountBlockContentLambda(int i, Float f, Function0 function0, int i2) {
        this.classId = 2;
        this.$$changed = i;
        this.$progress = f;
        this.$onAppeal = function0;
    }

    @Override
    public final Object invoke(Object composer, Object obj1) {
        int classId = this.classId;
        Composer $composer = (Composer) composer;
        switch (classId) {
            case 0:
                {
                    int $changed = ChangedFlags.updateChangedFlags(this.$$changed | 1);
                    AccountBlockScreenKt.AccountBlockContent((AccountBlockState) this.$progress, (Function1) this.$onAppeal, $composer, $changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int $changed = ChangedFlags.updateChangedFlags(this.$$changed | 1);
                    EditProfileKt.EditProfileScreen((EditProfileViewModel) this.$progress, (Function0) this.$onAppeal, $composer, $changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int $changed = ChangedFlags.updateChangedFlags(1);
                    LevelCardKt.RewardRow(this.$$changed, (Float) this.$progress, (Function0) this.$onAppeal, $composer, $changed);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * The branch is chosen by i2, so obj0 and function must match that branch's casts: for
     * example, an AccountBlockState with a Function1 for 0, or an EditProfileViewModel with a
     * Function0 for 1.
     */
    public AccountBlockContentLambda(Object obj0, AnyFunction function, int i, int i2) {
        this.classId = i2;
        this.$progress = obj0;
        this.$onAppeal = function;
        this.$$changed = i;
    }
}
