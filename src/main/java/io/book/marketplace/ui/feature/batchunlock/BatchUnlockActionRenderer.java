/*
 * Renders one of five composables when Compose calls this two-argument function with a Composer
 * and an Integer, picking the target by the id fixed at construction. The two stored objects
 * become the composable's first two arguments, cast to the types that target expects. The stored
 * changed value is ORed with 1 and passed through ChangedFlags.updateChangedFlags as the last
 * argument. Each branch returns Unit.INSTANCE.
 */
package io.book.marketplace.ui.feature.batchunlock;

import recompose.ChangedFlags;
import androidx.compose.runtime.Composer;

import io.book.marketplace.ui.feature.bookreview.review.BookReviewScreenKt;
import io.book.marketplace.ui.feature.bookreview.review.BookReviewState;
import io.book.marketplace.ui.feature.giftslevels.GiftsLevelsScreenKt;
import io.book.marketplace.ui.feature.giftslevels.GiftsLevelsState;
import io.book.marketplace.ui.feature.onboarding.steps.OnboardingScaffold;
import io.book.marketplace.ui.feature.reader.recommendedbook.RecommendedBookScreenKt;
import io.book.marketplace.ui.feature.reader.recommendedbook.RecommendedBookViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BatchUnlockActionRenderer implements Function2 {
    /**
     * 0 renders batch unlock content, 1 the book review scaffold, 2 the gifts levels content, 3
     * the onboarding step top bar, and any other value the recommended-book host.
     */
    public final int id;
    /**
     * Its type depends on id: a state object for ids 0 to 2, a String for id 3, and a
     * RecommendedBookViewModel otherwise. A mismatch fails with ClassCastException in invoke.
     */
    public final Object first;
    /**
     * A Function1 callback for ids 0 to 2, a String for id 3, and a Function0 otherwise.
     */
    public final Object second;
    /**
     * Flags captured when the renderer was created. invoke sets the lowest bit with | 1 before
     * passing them on, so 4 becomes 5 and 5 stays 5.
     */
    public final int changed;

    public BatchUnlockActionRenderer(Object first, int changed, int id, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Object first = this.first;
        int changed = this.changed;
        Object second = this.second;
        int id = this.id;
        Composer composer = (Composer) composerObject;
        Integer num = (Integer) changedObject;
        switch (id) {
            case 0:
                // The Integer argument is only touched, never used. getClass or intValue on it
                // throws NullPointerException if null was passed.
                num.getClass();
                int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(changed | 1);
                BatchUnlockScreenKt.BatchUnlockContent((BatchUnlockState) first, (Function1) second, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                num.getClass();
                int iUpdateChangedFlags2 = ChangedFlags.updateChangedFlags(changed | 1);
                BookReviewScreenKt.BookReviewScaffold((BookReviewState) first, (Function1) second, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                num.getClass();
                int iUpdateChangedFlags3 = ChangedFlags.updateChangedFlags(changed | 1);
                GiftsLevelsScreenKt.GiftsLevelsContent((GiftsLevelsState) first, (Function1) second, composer, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                int iUpdateChangedFlags4 = ChangedFlags.updateChangedFlags(changed | 1);
                OnboardingScaffold.StepTopBar((String) first, (String) second, composer, iUpdateChangedFlags4);
                return Unit.INSTANCE;
            default:
                num.intValue();
                int iUpdateChangedFlags5 = ChangedFlags.updateChangedFlags(changed | 1);
                RecommendedBookScreenKt.RecommendedBookHost((RecommendedBookViewModel) first, (Function0) second, composer, iUpdateChangedFlags5);
                return Unit.INSTANCE;
        }
    }
}
