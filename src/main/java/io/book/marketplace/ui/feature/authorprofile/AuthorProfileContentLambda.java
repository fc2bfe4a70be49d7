/*
 * Re-invokes one of seven Compose functions when the composer restarts a group: the id picks the
 * target, and the two captured objects become its first two parameters. Each branch casts the
 * first argument to Composer, unboxes and ignores the second, then calls the target with flags
 * computed from a constant. The captured pair must therefore match the types its id's branch casts
 * to, or invoke throws ClassCastException. The default branch also passes a trailing 0 to
 * SubtitleText.
 */
package io.book.marketplace.ui.feature.authorprofile;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;
import io.book.marketplace.domain.feature.search.model.DefaultSearchData;
import io.book.marketplace.ui.feature.batchunlock.BatchUnlockScreenKt;
import io.book.marketplace.ui.feature.onboarding.steps.novels.RecommendedBooksScreenKt;
import io.book.marketplace.ui.feature.onboarding.steps.novels.RecommendedBooksState;
import io.book.marketplace.ui.feature.search.SearchScreenKtKt;
import io.book.marketplace.ui.uikit.AvatarSize;
import io.book.marketplace.ui.uikit.BookCardKt;
import io.book.marketplace.ui.uikit.ButtonComponentsKt;
import io.book.marketplace.ui.uikit.ProfileComponents;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda for several two-argument composables; id selects which one is recomposed.
public final class AuthorProfileContentLambda implements Function2 {

    /**
     * Values 0 through 5 pick explicit targets, and every other value calls
     * ButtonComponentsKt.SubtitleText.
     */
    public final int id;

    /**
     * Left untyped so one class can serve every target. For example, id 4 expects a String and id
     * 5 a List.
     */
    public final Object first;

    public final Object second;

    /**
     * Parameter order differs from field order because id is the third argument. For example, new
     * AuthorProfileContentLambda(data, 0, 3, handler) builds a SearchDataContent restart, with
     * data a DefaultSearchData.
     */
    public AuthorProfileContentLambda(Object first, int flags, int id, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit;
        Object first = this.first;
        Object second = this.second;
        int id = this.id;
        switch (id) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AuthorProfileScreenKtKt.AuthorProfileScreen((AuthorProfileState) first, (Function1) second, composer, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                BatchUnlockScreenKt.BatchUnlockRoute((Function0) first, (Function0) second, composer2, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                RecommendedBooksScreenKt.RecommendedBooksScaffold((RecommendedBooksState) first, (Function1) second, composer3, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SearchScreenKtKt.SearchDataContent((DefaultSearchData) first, (Function1) second, composer4, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Ids 4 and 5 pass 49 instead of 1 to the flag update. Changing either constant
                // changes the flags the callee receives.
                BookCardKt.AuthorName((String) first, (Modifier) second, composer5, ChangedFlags.updateChangedFlags(49));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ProfileComponents.INSTANCE.AvatarRow((List) first, (AvatarSize) second, composer6, ChangedFlags.updateChangedFlags(49));
                return Unit.INSTANCE;
            default:
                Composer composer7 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                unit = Unit.INSTANCE;
                // Here second must be exactly Modifier.Companion, not just any Modifier, or the
                // cast fails. The final 0 is an extra argument that only this target takes.
                ButtonComponentsKt.SubtitleText((String) first, (Modifier.Companion) second, composer7, ChangedFlags.updateChangedFlags(1), 0);
                return unit;
        }
    }
}
