/*
 * Stores two untyped values, changed flags and a classId. On invoke it composes one of five
 * targets, casting the stored values to the types that target needs. classId 0 gives the debug
 * info screen, 1 a last donations summary, 2 a library action button, 3 the onboarding screen, and
 * any other value a caption text. The first constructor always selects 2, while the second takes
 * classId from its third argument. Because $state and $value change meaning with classId, values
 * that do not match the chosen classId fail with ClassCastException in invoke.
 */
package io.book.marketplace.ui.feature.debuginfo;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import recompose.ChangedFlags;
import io.book.marketplace.domain.feature.donation.model.LastDonations;
import io.book.marketplace.ui.feature.donation.DonationScreenKt;
import io.book.marketplace.ui.feature.library.LibraryComposablesKt;
import io.book.marketplace.ui.feature.onboarding.steps.OnboardingStepsKt;
import io.book.marketplace.ui.uikit.ButtonComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Shared restart lambda; classId selects which composable is recomposed. */
public final class DebugInfoLambda implements Function2 {
    /**
     * Holds the view model, the LastDonations, the Modifier, the Function1 or the String,
     * depending on classId.
     */
    public final Object $state;
    public final int $$changed;
    public final int classId;
    /**
     * Holds the Function0, the Modifier, the click Function0, the String or the Modifier, for
     * classId 0, 1, 2, 3 and any other value in turn.
     */
    public final Object $value;

    /**
     * i2 is not stored; classId is fixed at 2, so objects built here always take the library
     * button branch.
     */
    public DebugInfoLambda(int i, int i2, Modifier modifier, Function0 function0) {
        this.classId = 2;
        this.$$changed = i;
        this.$value = function0;
        this.$state = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Function0 onClick;
        Modifier modifier;
        Composer composer = (Composer) obj;
        switch (this.classId) {
            case 0:
                ((Integer) obj2).intValue();
                DebugInfoScreenKt.DebugInfoScreen((DebugInfoViewModel) this.$state, (Function0) this.$value, composer, ChangedFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                DonationScreenKt.LastDonationSummary((LastDonations) this.$state, (Modifier) this.$value, composer, ChangedFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                // Fixed changed flags; the raw changed value is passed on as well.
                int updateChangedFlags = ChangedFlags.updateChangedFlags(391);
                onClick = (Function0) this.$value;
                modifier = (Modifier) this.$state;
                // The raw $$changed is passed first and the derived flags second, with the
                // modifier placed before onClick.
                LibraryComposablesKt.LibraryActionButton(this.$$changed, updateChangedFlags, composer, modifier, onClick);
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                // Onboarding takes the flags first and the callback last; $value supplies the
                // String and $state the Function1, the reverse of most other branches.
                OnboardingStepsKt.OnboardingScreen(ChangedFlags.updateChangedFlags(this.$$changed | 1), composer, (String) this.$value, (Function1) this.$state);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = ChangedFlags.updateChangedFlags(this.$$changed | 1);
                String str = (String) this.$state;
                modifier = (Modifier) this.$value;
                ButtonComponents.CaptionText(str, modifier, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * obj becomes $state, obj2 becomes $value, i the flags and i2 the classId.
     */
    public DebugInfoLambda(Object obj, int i, int i2, Object obj2) {
        this.classId = i2;
        this.$state = obj;
        this.$value = obj2;
        this.$$changed = i;
    }
}
