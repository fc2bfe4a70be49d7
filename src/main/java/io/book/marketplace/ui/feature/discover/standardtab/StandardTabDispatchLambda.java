/*
 * Wraps three unrelated composable calls behind one Function2, with each constructor fixing the
 * variant. The BookExtended constructor sets 0 for RankedBookCard, the InboxViewModel constructor
 * sets 1 for InboxScreen, and the RatedUser constructor sets 2 for ReaderCard. The number field
 * plays two roles. For RankedBookCard and ReaderCard it is passed as the second argument. For
 * InboxScreen it is combined with 1 by bitwise OR and passed through
 * ChangedFlags.updateChangedFlags.
 */
package io.book.marketplace.ui.feature.discover.standardtab;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import image.ImageSource;

import io.book.marketplace.domain.feature.book.model.BookExtended;
import io.book.marketplace.ui.feature.weeklyreaders.WeeklyReaderState;
import io.book.marketplace.ui.feature.weeklyreaders.WeeklyReadersScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StandardTabDispatchLambda implements Function2 {
    // Selects which composable this lambda calls.
    public final int variant;
    /**
     * Holds a BookExtended for variant 0, an InboxViewModel for 1, or a RatedUser for 2.
     */
    public final Object firstArg;
    public final int number;
    /**
     * Holds a Modifier for variant 0, the back Function0 for 1, or the Function1 action handler
     * for 2.
     */
    public final Object secondArg;
    /**
     * Holds an ImageSource for variant 0, a BookRoutes for 1, or a Modifier.Companion for 2.
     */
    public final Object thirdArg;

    public StandardTabDispatchLambda(BookExtended bookExtended, int number, Modifier modifier, ImageSource imageSource, int flags) {
        this.variant = 0;
        // Reading the constant initializes StandardTabScreenKt.
        float size = StandardTabScreenKt.defaultSize;
        this.firstArg = bookExtended;
        this.number = number;
        this.secondArg = modifier;
        this.thirdArg = imageSource;
    }

    /**
     * Stores a Modifier.Companion rather than a general Modifier, matching the cast for ReaderCard
     * in invoke.
     */
    public StandardTabDispatchLambda(WeeklyReaderState.Content.RatedUser ratedUser, int number, Function1 onAction, Modifier.Companion modifier, int flags) {
        this.variant = 2;
        this.firstArg = ratedUser;
        this.number = number;
        this.secondArg = onAction;
        this.thirdArg = modifier;
    }

    /**
     * Unlike the other two constructors, this one takes number last and does not read
     * StandardTabScreenKt.defaultSize.
     */
    public StandardTabDispatchLambda(io.book.marketplace.ui.feature.inbox.InboxViewModel inboxViewModel, Function0 onBack, io.book.marketplace.ui.navigation.BookRoutes bookRoutes, int number) {
        this.variant = 1;
        this.firstArg = inboxViewModel;
        this.secondArg = onBack;
        this.thirdArg = bookRoutes;
        this.number = number;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                float size = StandardTabScreenKt.defaultSize;
                StandardTabScreenKt.RankedBookCard((BookExtended) this.firstArg, this.number, (Modifier) this.secondArg, (ImageSource) this.thirdArg, (Composer) composer, ChangedFlags.updateChangedFlags(385));
                return Unit.INSTANCE;
            case 1:
                // Example: number 6 becomes 7 after the OR; the other two branches pass fixed
                // constants instead.
                io.book.marketplace.ui.feature.inbox.InboxComposables.InboxScreen((io.book.marketplace.ui.feature.inbox.InboxViewModel) this.firstArg, (Function0) this.secondArg, (io.book.marketplace.ui.navigation.BookRoutes) this.thirdArg, (Composer) composer, ChangedFlags.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            // Variant 2 and any other value not handled above land here.
            default:
                WeeklyReadersScreenKt.ReaderCard((WeeklyReaderState.Content.RatedUser) this.firstArg, this.number, (Function1) this.secondArg, (Modifier.Companion) this.thirdArg, (Composer) composer, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
