/*
 * Captures every input of WaveformComponents.showTitledDialog, namely three callbacks, an untyped
 * item, four strings, an enabled flag, a TimerConfig, a content lambda, two changed words and a
 * defaults mask, and replays them when a Composer invokes it. The two changed words are converted
 * separately: the first gets its lowest bit forced on and the second is converted as stored. The
 * Integer given to invoke is not read.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import recompose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavigationItemContent implements Function2<Composer, Integer, Unit> {
    public final Function0 onPrevious;

    public final Function0 onNext;

    public final Function0 onSelect;

    /**
     * Untyped and passed through without being inspected here.
     */
    public final Object item;

    public final String title;

    public final String message;

    public final String confirmLabel;

    public final String dismissLabel;

    public final boolean enabled;

    public final TimerConfig timerConfig;

    public final ComposableLambda content;

    public final int changed;

    public final int changed1;

    public final int defaults;

    public NavigationItemContent(Function0 onPrevious, Function0 onNext, Function0 onSelect, Object item, String title, String message, String confirmLabel, String dismissLabel, boolean enabled, TimerConfig timerConfig, ComposableLambda content, int changed, int changed1, int defaults) {
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.onSelect = onSelect;
        this.item = item;
        this.title = title;
        this.message = message;
        this.confirmLabel = confirmLabel;
        this.dismissLabel = dismissLabel;
        this.enabled = enabled;
        this.timerConfig = timerConfig;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int flags;
        int flags1;
        String title;
        String confirmLabel;
        String dismissLabel;
        String message;
        TimerConfig timerConfig;
        ComposableLambda content;
        int defaults;
        flags = ChangedFlags.updateChangedFlags((this.changed | 1));
        // For example, changed 2 and changed1 2 are converted from 3 and 2 respectively, so only
        // the first word carries the forced bit.
        flags1 = ChangedFlags.updateChangedFlags(this.changed1);

        title = this.title;
        boolean enabled = this.enabled;
        confirmLabel = this.confirmLabel;
        dismissLabel = this.dismissLabel;
        message = this.message;
        timerConfig = this.timerConfig;
        content = this.content;
        defaults = this.defaults;
        // The call keeps constructor order from onPrevious to content, followed by composer,
        // flags, flags1 and defaults; the order in which the locals above are read has no effect
        // on it.
        WaveformComponents.showTitledDialog(onPrevious, onNext, onSelect, item, title, message, confirmLabel, dismissLabel, enabled, timerConfig, content, composer, flags, flags1, defaults);
        return Unit.INSTANCE;
    }
}
