/*
 * Pairs a state object with a Function1 action handler and, when invoked with a Composer, calls
 * one of four composables chosen by classId, always with flags from
 * ChangedFlags.updateChangedFlags(1). $state is cast per branch: AppIconsState for 0,
 * BatchUnlockState for 1, EditLibraryState for 2 and AuthorProfile for any other id. A state of
 * the wrong type throws a ClassCastException.
 */
package io.book.marketplace.ui.feature.appIcons;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;
import io.book.marketplace.domain.feature.profile.model.AuthorProfile;
import io.book.marketplace.ui.feature.batchunlock.BatchUnlockScreenKt;
import io.book.marketplace.ui.feature.batchunlock.BatchUnlockState;
import io.book.marketplace.ui.feature.editlibrary.EditLibraryScreenKt;
import io.book.marketplace.ui.feature.editlibrary.EditLibraryState;
import io.book.marketplace.ui.feature.settings.AuthorProfileCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AppIconsPanelLambda implements Function2 {
    // Selects which composable this shared lambda class calls.
    public final int classId;
    public final Object $state;
    public final Function1 $onAction;

    /**
     * i2 selects the branch. obj0 must be the state type that branch casts to, and function1 is
     * passed through unchanged as the action handler.
     */
    public AppIconsPanelLambda(Object obj0, Function1 function1, int i, int i2) {
        this.classId = i2;
        this.$state = obj0;
        this.$onAction = function1;
    }

    @Override
    public final Object invoke(Object composer, Object obj1) {
        int classId = this.classId;
        Composer $composer = (Composer) composer;
        switch (classId) {
            case 0:
                {
                    int $changed = ChangedFlags.updateChangedFlags(1);
                    AppIconsScreenKt.AppIconsScreen((AppIconsState) this.$state, this.$onAction, $composer, $changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int $changed = ChangedFlags.updateChangedFlags(1);
                    BatchUnlockScreenKt.UnlockOptionsList((BatchUnlockState) this.$state, this.$onAction, $composer, $changed);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int $changed = ChangedFlags.updateChangedFlags(1);
                    EditLibraryScreenKt.BookGrid((EditLibraryState) this.$state, this.$onAction, $composer, $changed);
                    return Unit.INSTANCE;
                }
            // Any classId outside 0 to 2, including negative ids, renders the author profile
            // section.
            default:
                {
                    int $changed = ChangedFlags.updateChangedFlags(1);
                    AuthorProfileCard.AuthorProfileSection((AuthorProfile) this.$state, this.$onAction, $composer, $changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
