/*
 * Holds two captured objects and a classId, and when invoked with a Composer calls one of six
 * composables, casting the two objects to whatever that composable takes. The field names do not
 * fix the types. $viewModel is read as a Function0 in branch 0, a Function1 in branch 1, a String
 * in branches 2 and 5, and a state object in branches 3 and 4. Whoever builds an instance must
 * therefore pair each classId with matching objects, or the cast throws a ClassCastException.
 */
package io.book.marketplace.ui.feature.appIcons;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import recompose.ChangedFlags;
import io.book.marketplace.ui.feature.authorization.AuthScreenKt;
import io.book.marketplace.ui.feature.bookreview.review.ReviewScreenKt;
import io.book.marketplace.ui.feature.discover.rankfilter.RankFilterScreenKt;
import io.book.marketplace.ui.feature.discover.rankfilter.RankFilterState;
import io.book.marketplace.ui.feature.search.SearchScreenKt;
import io.book.marketplace.ui.feature.search.SearchState;
import io.book.marketplace.ui.navigation.AccountMenuAction;
import io.book.marketplace.ui.uikit.BadgeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AppIconsContentLambda implements Function2 {
    // Selects which composable this shared lambda class calls.
    public final int classId;
    public final Object $viewModel;
    public final Object $onAction;

    public AppIconsContentLambda(Object obj0, int i, int i2, Object obj1) {
        this.classId = i2;
        this.$viewModel = obj0;
        this.$onAction = obj1;
    }

    @Override
    public final Object invoke(Object composer, Object obj1) {
        int classId = this.classId;
        Composer $composer = (Composer) composer;
        switch (classId) {
            case 0:
                {
                    int $changed = ChangedFlags.updateChangedFlags(1);
                    // Branch 0 reads the two captured values as a Function0 and an
                    // AccountMenuAction, passed to AppIconsRoute in that order.
                    AccountMenuAction onAction = (AccountMenuAction) this.$onAction;
                    AppIconsScreenKt.AppIconsRoute((Function0) this.$viewModel, onAction, $composer, $changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Flags come from 49 (binary 110001) instead of 1 here and in the default
                    // branch. AuthActions takes the flags first and the Function1 last, so this
                    // argument order differs from the other branches, and $onAction carries a
                    // Modifier here.
                    int $changed = ChangedFlags.updateChangedFlags(49);
                    Function1 viewModel = (Function1) this.$viewModel;
                    AuthScreenKt.AuthActions($changed, $composer, (Modifier) this.$onAction, viewModel);
                    return Unit.INSTANCE;
                }
            case 2:
                // ReviewTextField also takes its flags before the Composer, followed by the String
                // text and its Function1 change handler.
                ReviewScreenKt.ReviewTextField(ChangedFlags.updateChangedFlags(1), $composer, (String) this.$viewModel, (Function1) this.$onAction);
                return Unit.INSTANCE;
            case 3:
                {
                    int $changed = ChangedFlags.updateChangedFlags(1);
                    RankFilterScreenKt.RankFilterScreenContent((RankFilterState.Content) this.$viewModel, (Function1) this.$onAction, $composer, $changed);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    int $changed = ChangedFlags.updateChangedFlags(1);
                    SearchScreenKt.SearchScreen((SearchState) this.$viewModel, (Function1) this.$onAction, $composer, $changed);
                    return Unit.INSTANCE;
                }
            // Any classId outside 0 to 4, including negative ids, lands here and renders a Badge
            // from the String and the Modifier.
            default:
                {
                    int $changed = ChangedFlags.updateChangedFlags(49);
                    BadgeKt.Badge((String) this.$viewModel, (Modifier) this.$onAction, $composer, $changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
