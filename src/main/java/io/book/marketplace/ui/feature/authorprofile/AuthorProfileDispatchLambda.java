/*
 * Restarts one of four Compose functions, each of which takes three captured arguments plus a
 * composer and flags. There are two constructors. One fixes id 2 for the finished-tab content with
 * typed parameters. The other takes any id and a Function0 callback for the remaining targets.
 * Every branch unboxes and ignores the second invoke argument, and derives flags from the captured
 * changedFlags with its lowest bit set.
 */
package io.book.marketplace.ui.feature.authorprofile;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;
import io.book.marketplace.ui.feature.comments.report.ReportScreenKt;
import io.book.marketplace.ui.feature.comments.report.ReportViewModel;
import io.book.marketplace.ui.feature.library.tabs.finished.FinishedState;
import io.book.marketplace.ui.feature.library.tabs.finished.FinishedTabKt;
import io.book.marketplace.ui.feature.main.MainScreenKt;
import io.book.marketplace.ui.navigation.BookOrAuthorClickHandler;
import io.book.marketplace.ui.navigation.SupportMenuAction;
import io.book.marketplace.ui.uikit.ButtonKit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda for several composables; id selects which one is recomposed.
public final class AuthorProfileDispatchLambda implements Function2 {

    /**
     * 0 is the author profile route, 1 the report screen, 2 the finished tab, and any other value
     * the labeled icon button.
     */
    public final int id;

    public final Object first;

    public final Object second;

    /**
     * Typed as Function1 for id 2 and as Function0 for the other ids. Invoke casts it per branch,
     * so a mismatch fails only when the lambda is invoked.
     */
    public final Object callback;

    public final int changedFlags;

    /**
     * Hard-codes id 2, so FinishedTabContent is the only target this constructor can reach.
     */
    public AuthorProfileDispatchLambda(FinishedState first, Function1 callback, Function1 second, int changedFlags) {
        this.id = 2;
        float spacing = MainScreenKt.defaultSpacing;
        this.first = first;
        this.callback = callback;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * Here id comes last, and the callback is typed Function0. That matches ids 0 and 1 and the
     * default branch, which all cast it to Function0. Id 2 casts it to Function1 and is served by
     * the other constructor.
     */
    public AuthorProfileDispatchLambda(Object first, Function0 callback, Object second, int changedFlags, int id) {
        this.id = id;
        this.first = first;
        this.callback = callback;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit;
        Object first = this.first;
        Object second = this.second;
        Object callback = this.callback;
        int changedFlags = this.changedFlags;
        switch (this.id) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AuthorProfileScreenKt.AuthorProfileRoute((AuthorProfileViewModel) first, (Function0) callback, (BookOrAuthorClickHandler) second, composer, ChangedFlags.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ReportScreenKt.ReportScreen((ReportViewModel) first, (Function0) callback, (SupportMenuAction) second, composer2, ChangedFlags.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = ChangedFlags.updateChangedFlags(changedFlags | 1);
                float spacing = MainScreenKt.defaultSpacing;
                FinishedTabKt.FinishedTabContent((FinishedState) first, (Function1) callback, (Function1) second, composer3, changed);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                unit = Unit.INSTANCE;
                // LabeledIconButton takes its flags and composer first, then the Modifier, label
                // and callback. This branch therefore reorders the captured values: second becomes
                // the Modifier and first the String label.
                ButtonKit.LabeledIconButton(ChangedFlags.updateChangedFlags(changedFlags | 1), composer4, (Modifier) second, (String) first, (Function0) callback);
                return unit;
        }
    }
}
