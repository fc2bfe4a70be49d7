/*
 * Captures an object, a callback or Modifier, a second callback and an int. When invoked with a
 * Composer, it calls one of three composables chosen by classId. Branches 0 and 1 use the int as
 * incoming flags, ORing in 1 before ChangedFlags.updateChangedFlags. The default branch passes
 * flags from 1 and hands the int to TaskItem as a separate trailing argument. Each branch casts
 * the stored values to its own types, so the constructor used must match the intended branch.
 */
package io.book.marketplace.ui.feature.appIcons;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import callbacks.DonationCallbacks;
import recompose.ChangedFlags;
import functions.AnyFunction;
import io.book.marketplace.domain.feature.gifts.model.CurrentLevel;
import io.book.marketplace.ui.feature.donation.DonationScreenKt;
import io.book.marketplace.ui.feature.donation.DonationUiState;
import io.book.marketplace.ui.navigation.AccountMenuAction;
import io.book.marketplace.ui.uikit.LevelCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AppIconsDetailLambda implements Function2 {
    // Selects which composable this shared lambda class calls.
    public final int classId;
    public final Object $task;
    public final Object $onTaskClick;
    public final AnyFunction $onCardClick;
    public final int $$changed;

    /**
     * Fixes the branch to TaskItem. The Modifier is stored in $onTaskClick, and i2, not i, becomes
     * the trailing int, so a call with i=0 and i2=4 passes 4 to TaskItem.
     */
    public AppIconsDetailLambda(CurrentLevel.Task task, Modifier modifier, Function1 function1, int i, int i2) {
        this.classId = 2;
        this.$task = task;
        this.$onTaskClick = modifier;
        this.$onCardClick = function1;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object composer, Object obj1) {
        switch (this.classId) {
            case 0:
                {
                    Composer $composer = (Composer) composer;
                    int $changed = ChangedFlags.updateChangedFlags(this.$$changed | 1);
                    // $onCardClick is read as an AccountMenuAction here, but as a Function1 in the
                    // other two branches.
                    AccountMenuAction onCardClick = (AccountMenuAction) this.$onCardClick;
                    AppIconsScreenKt.AppIconsContent((AppIconsViewModel) this.$task, (Function0) this.$onTaskClick, onCardClick, $composer, $changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer $composer = (Composer) composer;
                    int $changed = ChangedFlags.updateChangedFlags(this.$$changed | 1);
                    // In the donation branch the middle slot holds a DonationCallbacks object
                    // rather than a Function0.
                    DonationCallbacks onTaskClick = (DonationCallbacks) this.$onTaskClick;
                    Function1 onCardClick = (Function1) this.$onCardClick;
                    DonationScreenKt.DonationSuccessContent((DonationUiState.Content) this.$task, onTaskClick, onCardClick, $composer, $changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer $composer = (Composer) composer;
                    int $changed = ChangedFlags.updateChangedFlags(1);
                    Function1 onCardClick = (Function1) this.$onCardClick;
                    int changed = this.$$changed;
                    LevelCardKt.TaskItem((CurrentLevel.Task) this.$task, (Modifier) this.$onTaskClick, onCardClick, $composer, $changed, changed);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * In this constructor i2 chooses the branch, and i is stored as the flags value that branches
     * 0 and 1 OR with 1.
     */
    public AppIconsDetailLambda(Object obj0, Function0 function0, AnyFunction function, int i, int i2) {
        this.classId = i2;
        this.$task = obj0;
        this.$onTaskClick = function0;
        this.$onCardClick = function;
        this.$$changed = i;
    }
}
