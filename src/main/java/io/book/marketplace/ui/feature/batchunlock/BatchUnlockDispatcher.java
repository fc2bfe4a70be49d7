/*
 * Re-enters one of nine composables when invoked with a Composer and an Integer, choosing the
 * target from the id and passing the three stored objects as its first three arguments. The
 * targets are batch unlock, donation, the finished-books list, a reader gifts dialog, an audio
 * progress slider, paywall unlock, warmup, weekly readers and the app navigation surface. Before
 * each call, the stored changed flags are ORed with 1 and run through
 * ChangedFlags.updateChangedFlags. The general constructor accepts any id, while the second
 * constructor serves only the finished-tab case by fixing id 2.
 */
package io.book.marketplace.ui.feature.batchunlock;

import recompose.ChangedFlags;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;
import io.book.marketplace.ui.AppScreenViewModel;
import io.book.marketplace.ui.feature.donation.DonationScreenKt;
import io.book.marketplace.ui.feature.donation.DonationUiState;
import io.book.marketplace.ui.feature.library.tabs.finished.FinishedState;
import io.book.marketplace.ui.feature.library.tabs.finished.FinishedTabKt;
import io.book.marketplace.ui.feature.main.MainScreenKt;
import io.book.marketplace.ui.feature.reader.ReaderComposablesKt;
import io.book.marketplace.ui.feature.reader.audio.PlayerControlsKt;
import io.book.marketplace.ui.feature.reader.audio.state.PlaybackManager;
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockState;
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockUiComponentKt;
import io.book.marketplace.ui.feature.warmup.WarmupScreenKt;
import io.book.marketplace.ui.feature.warmup.WarmupViewModel;
import io.book.marketplace.ui.feature.weeklyreaders.WeeklyReadersScreenKt;
import io.book.marketplace.ui.feature.weeklyreaders.WeeklyReadersViewModel;
import io.book.marketplace.ui.navigation.AppNavigationKt;
import io.book.marketplace.ui.navigation.NavRouteHandler;

import common.DonationCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BatchUnlockDispatcher implements Function2 {
    /**
     * Selects the composable: 0 to 7 map to the cases below, and every other value reaches
     * AppNavigationSurface.
     */
    public final int id;
    /**
     * first, second and third are untyped and cast in invoke to what the chosen composable takes,
     * so their order and types must match the id. For id 4 the Function1 comes first and the
     * PlaybackManager second, whereas most other cases put the state or view model first.
     */
    public final Object first;
    /**
     * Flags of the composable call being repeated. invoke passes changed | 1 to
     * updateChangedFlags, so 6 becomes 7 and 7 stays 7.
     */
    public final int changed;
    public final Object second;
    public final Object third;

    /**
     * The argument order differs from the field order: changed comes fourth and id last. For
     * example, new BatchUnlockDispatcher(viewModel, callbackA, callbackB, 0, 6) builds a warmup
     * renderer.
     */
    public BatchUnlockDispatcher(Object first, Object second, Object third, int changed, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        int changed = this.changed;
        int id = this.id;
        Composer composer = (Composer) composerObject;
        Integer num = (Integer) changedObject;
        switch (id) {
            case 0:
                num.intValue();
                int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(changed | 1);
                BatchUnlockScreenKt.BatchUnlockScreen((BatchUnlockViewModel) first, (Function0) second, (Function0) third, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                num.getClass();
                int iUpdateChangedFlags2 = ChangedFlags.updateChangedFlags(changed | 1);
                DonationScreenKt.DonationScaffold((DonationUiState) first, (DonationCallbacks) second, (Function1) third, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                num.getClass();
                int iUpdateChangedFlags3 = ChangedFlags.updateChangedFlags(changed | 1);
                float spacing = MainScreenKt.ItemSpacing;
                FinishedTabKt.BookListOrEmpty((FinishedState) first, (Function1) second, (Function1) third, composer, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                num.getClass();
                int iUpdateChangedFlags4 = ChangedFlags.updateChangedFlags(changed | 1);
                // Here the third value must be a Modifier.a_2, not just any Modifier as in cases
                // 4, 5 and the default; otherwise the cast throws ClassCastException.
                ReaderComposablesKt.GiftsDialog((String) first, (Function0) second, (Modifier.a_2) third, composer, iUpdateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                num.getClass();
                int iUpdateChangedFlags5 = ChangedFlags.updateChangedFlags(changed | 1);
                PlayerControlsKt.ProgressSlider((Function1) first, (PlaybackManager) second, (Modifier) third, composer, iUpdateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                num.getClass();
                int iUpdateChangedFlags6 = ChangedFlags.updateChangedFlags(changed | 1);
                UnlockUiComponentKt.UnlockContent((UnlockState) first, (Function1) second, (Modifier) third, composer, iUpdateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                int iUpdateChangedFlags7 = ChangedFlags.updateChangedFlags(changed | 1);
                WarmupScreenKt.WarmupScreen((WarmupViewModel) first, (Function0) second, (Function0) third, composer, iUpdateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                num.getClass();
                int iUpdateChangedFlags8 = ChangedFlags.updateChangedFlags(changed | 1);
                WeeklyReadersScreenKt.WeeklyReadersHost((WeeklyReadersViewModel) first, (Function0) second, (NavRouteHandler) third, composer, iUpdateChangedFlags8);
                return Unit.INSTANCE;
            // Id 8 and any unknown id render AppNavigationSurface with a view model, a
            // NavHostController and a Modifier.
            default:
                num.getClass();
                int iUpdateChangedFlags9 = ChangedFlags.updateChangedFlags(changed | 1);
                AppNavigationKt.AppNavigationSurface((AppScreenViewModel) first, (NavHostController) second, (Modifier) third, composer, iUpdateChangedFlags9);
                return Unit.INSTANCE;
        }
    }

    /**
     * Convenience constructor for the finished tab. It fixes id 2 so that invoke reaches
     * BookListOrEmpty with the state and both callbacks in the order given.
     */
    public BatchUnlockDispatcher(FinishedState finishedState, Function1 firstCallback, Function1 secondCallback, int changed) {
        this.id = 2;
        float spacing = MainScreenKt.ItemSpacing;
        this.first = finishedState;
        this.second = firstCallback;
        this.third = secondCallback;
        this.changed = changed;
    }
}
