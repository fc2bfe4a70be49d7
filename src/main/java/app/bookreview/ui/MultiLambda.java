/*
 * Puts seven different screen-level composable calls behind one two-argument function. An integer
 * kind chooses which call to make, and three untyped slots hold its arguments. Either constructor
 * fills the slots, and the second one fixes kind to 4 for the search entry. On invoke the first
 * argument is cast to the Composer. Each branch then casts arg, callback and extra to the types
 * its target expects and passes them on with freshly computed changed flags.
 */
package app.bookreview.ui;

import filters.SearchFilters;

import reader.ReaderContent;

import io.book.marketplace.domain.feature.bookreview.model.BookReviewType;
import io.book.marketplace.domain.feature.gifts.model.GiftsLevelsConfig;
import io.book.marketplace.ui.feature.authorization.email.AuthEmailScreenKt;
import io.book.marketplace.ui.feature.authorization.email.AuthEmailViewModel;
import io.book.marketplace.ui.feature.comments.comments.CommentsCallback;
import io.book.marketplace.ui.feature.editlibrary.EditLibraryScreenKt;
import io.book.marketplace.ui.feature.editlibrary.LibraryBookSelection;
import io.book.marketplace.ui.feature.giftslevels.GiftsLevelsScreenKt;
import io.book.marketplace.ui.feature.search.SearchScreenKt;
import io.book.marketplace.ui.feature.subscription.SubscriptionContent;
import io.book.marketplace.ui.feature.subscription.SubscriptionScreenKt;
import io.book.marketplace.ui.feature.weeklyreaders.WeeklyReaderState;
import io.book.marketplace.ui.feature.weeklyreaders.WeeklyReadersScreenKt;

public final class MultiLambda implements kotlin.jvm.functions.Function2 {

    public final java.lang.Object arg;
    public final java.lang.Object callback;
    public final java.lang.Object extra;
    /**
     * Selects the branch in invoke. Values 0 to 5 pick the book review screen, email auth screen,
     * edit library item, gift levels list, search entry and subscription body. Every other value
     * falls through to the weekly reader list.
     */
    public final int kind;

    /**
     * Stores the slots as given. The callback is typed ReaderContent here but is cast to Function0
     * or Function1 in invoke, so the object passed must also be the function type the chosen kind
     * casts it to, or invoke throws ClassCastException.
     */
    public MultiLambda(int i, int kind, ReaderContent callback, java.lang.Object arg, java.lang.Object extra) {
        this.kind = kind;
        this.arg = arg;
        this.callback = callback;
        this.extra = extra;
    }

    /**
     * Builds the kind 4 variant in SearchEntry's parameter order: the callback first, then the
     * filters in arg and the comments callback in extra.
     */
    public MultiLambda(kotlin.jvm.functions.Function0 callback, SearchFilters searchFilters, CommentsCallback commentsCallback, int i) {
        this.kind = 4;
        this.callback = callback;
        this.arg = searchFilters;
        this.extra = commentsCallback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg0, Object arg1) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg0;
        ((java.lang.Number) arg1).intValue();
        switch (kind) {
            case 0: {
                int changed = compose.ChangedFlags.updateChangedFlags(1);
                BookReviewScreens.BookReviewScreen((BookReviewType) arg, (kotlin.jvm.functions.Function0) callback, (kotlin.jvm.functions.Function0) extra, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                int changed = compose.ChangedFlags.updateChangedFlags(1);
                AuthEmailScreenKt.AuthEmailScreen((AuthEmailViewModel) arg, (kotlin.jvm.functions.Function0) callback, (kotlin.jvm.functions.Function0) extra, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                int changed = compose.ChangedFlags.updateChangedFlags(1);
                EditLibraryScreenKt.EditLibraryItem((LibraryBookSelection) arg, (kotlin.jvm.functions.Function0) callback, (androidx.compose.ui.Modifier) extra, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                // Unlike the other branches, this one passes 385 to updateChangedFlags, so
                // LevelsList gets a different changed-flag value than the 1 used everywhere else.
                int changed = compose.ChangedFlags.updateChangedFlags(385);
                GiftsLevelsScreenKt.LevelsList((GiftsLevelsConfig) arg, (kotlin.jvm.functions.Function1) callback, (androidx.compose.ui.Modifier) extra, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                int changed = compose.ChangedFlags.updateChangedFlags(1);
                SearchScreenKt.SearchEntry((kotlin.jvm.functions.Function0) callback, (SearchFilters) arg, (CommentsCallback) extra, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                int changed = compose.ChangedFlags.updateChangedFlags(1);
                SubscriptionScreenKt.SubscriptionStateBody((SubscriptionContent) arg, (kotlin.jvm.functions.Function0) callback, (kotlin.jvm.functions.Function1) extra, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            // Any kind outside 0 to 5, negative values included, lands here and treats arg as
            // WeeklyReaderState.Content.
            default: {
                int changed = compose.ChangedFlags.updateChangedFlags(1);
                WeeklyReadersScreenKt.ReaderList((WeeklyReaderState.Content) arg, (kotlin.jvm.functions.Function0) callback, (kotlin.jvm.functions.Function1) extra, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
