/*
 * Function2 that calls SettingsScreenKtKt.SettingsScreenWithViewModel with a SettingsViewModel and
 * four Function0 callbacks stored in final fields. It also passes the Composer it receives and
 * flags derived from changed | 1.
 */
package io.book.marketplace.ui.feature.settings;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsActionsLambda implements Function2 {
    public final SettingsViewModel state;
    public final Function0 onBack;
    public final Function0 onSave;
    public final Function0 onCancel;
    public final Function0 onSupport;
    public final int changed;

    /**
     * Parameters map by position, not by name: loadStatistics becomes onBack, popBackStack becomes
     * onSave and loadMoreTitles becomes onCancel, and they reach the screen in that order.
     */
    public SettingsActionsLambda(SettingsViewModel music, Function0 loadStatistics, Function0 popBackStack, Function0 loadMoreTitles, Function0 onSupport, int i) {
        this.state = music;
        this.onBack = loadStatistics;
        this.onSave = popBackStack;
        this.onCancel = loadMoreTitles;
        this.onSupport = onSupport;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        SettingsScreenKtKt.SettingsScreenWithViewModel(this.state, this.onBack, this.onSave, this.onCancel, this.onSupport, composer, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
