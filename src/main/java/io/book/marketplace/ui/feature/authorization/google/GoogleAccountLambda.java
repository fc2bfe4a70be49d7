/*
 * Wraps nine composable calls behind one function of a Composer and an Integer. Each call takes a
 * state or value plus a callback or modifier. The constructor stores the case number in
 * $r8$classId and the two objects in f$0 and f$2. Each invoke casts them to the picked call's
 * parameter types and calls it with the current Composer and the flags from
 * ChangedFlags.updateChangedFlags(1). Some callees take the callback first, so field order does
 * not always match argument order. It always returns Unit.INSTANCE.
 */
package io.book.marketplace.ui.feature.authorization.google;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import content.ReaderContent;

import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata;
import io.book.marketplace.ui.feature.authorization.AuthProviderScreenState;
import io.book.marketplace.ui.feature.bookreview.review.BookReviewScreenKt;
import io.book.marketplace.ui.feature.bookreview.review.BookReviewState;
import io.book.marketplace.ui.feature.editlibrary.EditLibraryScreenKt;
import io.book.marketplace.ui.feature.editlibrary.EditLibraryState;
import io.book.marketplace.ui.feature.inbox.InboxComposables;
import io.book.marketplace.ui.feature.inbox.InboxState;
import io.book.marketplace.ui.feature.invitefriends.InviteFriendsKt;
import io.book.marketplace.ui.feature.main.BookDetailsHandler;
import io.book.marketplace.ui.feature.ratebook.RateBookBottomSheetKt;
import io.book.marketplace.ui.feature.reader.ReaderScreenKt;
import io.book.marketplace.ui.feature.reader.ReaderUiState;
import io.book.marketplace.ui.feature.reader.paywall.store.PaywallStoreKt;
import io.book.marketplace.ui.feature.toptrending.TopTrendingScreenKt;
import io.book.marketplace.ui.navigation.TutorialMenuAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class GoogleAccountLambda implements Function2 {
    /**
     * 0 to 7 each select a named case, and any other value runs the TopTrendingScreen default.
     */
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$2;

    /**
     * obj is stored in f$0 and obj2 in f$2, and i2 chooses the case. Case 7, for example, needs a
     * ChapterMetadata and a Modifier.
     */
    public GoogleAccountLambda(Object obj, int i, int i2, Object obj2) {
        this.$r8$classId = i2;
        this.f$0 = obj;
        this.f$2 = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only cast and dereferenced through getClass(), and it does not
        // influence the result.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.$r8$classId) {
            case 0:
                AuthProviderScreenState authProviderScreenState = (AuthProviderScreenState) this.f$0;
                Function0 function0 = (Function0) this.f$2;
                int m = ChangedFlags.updateChangedFlags(1);
                AuthGoogleScreenKt.AuthGoogleStatus(authProviderScreenState, function0, composer, m);
                return Unit.INSTANCE;
            case 1:
                BookReviewState bookReviewState = (BookReviewState) this.f$0;
                Function1 function1 = (Function1) this.f$2;
                int m2 = ChangedFlags.updateChangedFlags(1);
                BookReviewScreenKt.BookReviewSections(bookReviewState, function1, composer, m2);
                return Unit.INSTANCE;
            case 2:
                EditLibraryState editLibraryState = (EditLibraryState) this.f$0;
                Function1 function12 = (Function1) this.f$2;
                int m3 = ChangedFlags.updateChangedFlags(1);
                EditLibraryScreenKt.EditLibraryContent(editLibraryState, function12, composer, m3);
                return Unit.INSTANCE;
            case 3:
                InboxState inboxState = (InboxState) this.f$0;
                Function1 function13 = (Function1) this.f$2;
                int m4 = ChangedFlags.updateChangedFlags(1);
                InboxComposables.InboxContent(inboxState, function13, composer, m4);
                return Unit.INSTANCE;
            case 4:
                // Case 4 passes the callback in f$2 before the action in f$0, reversing the field
                // order for InviteFriendsRoute.
                TutorialMenuAction tutorialMenuAction = (TutorialMenuAction) this.f$0;
                Function0 function02 = (Function0) this.f$2;
                int m5 = ChangedFlags.updateChangedFlags(1);
                InviteFriendsKt.InviteFriendsRoute(function02, tutorialMenuAction, composer, m5);
                return Unit.INSTANCE;
            case 5:
                // A null f$0 passes this Integer cast unchanged and reaches ratingStars as null.
                Integer num = (Integer) this.f$0;
                Function1 function14 = (Function1) this.f$2;
                int m6 = ChangedFlags.updateChangedFlags(1);
                RateBookBottomSheetKt.ratingStars(num, function14, composer, m6);
                return Unit.INSTANCE;
            case 6:
                ReaderUiState readerUiState = (ReaderUiState) this.f$0;
                Function1 function15 = (Function1) this.f$2;
                int m7 = ChangedFlags.updateChangedFlags(1);
                ReaderScreenKt.ReaderMenuButton(readerUiState, function15, composer, m7);
                return Unit.INSTANCE;
            case 7:
                ChapterMetadata chapterMetadata = (ChapterMetadata) this.f$0;
                // Case 7 takes any Modifier here, unlike cases that cast to Modifier.Companion.
                Modifier modifier = (Modifier) this.f$2;
                int m8 = ChangedFlags.updateChangedFlags(1);
                PaywallStoreKt.ChapterDiscountBanner(chapterMetadata, modifier, composer, m8);
                return Unit.INSTANCE;
            default:
                // The default also reverses field order: TopTrendingScreen receives the Function0
                // from f$2 before the handler from f$0.
                BookDetailsHandler bookDetailsHandler = (BookDetailsHandler) this.f$0;
                Function0 function03 = (Function0) this.f$2;
                int m9 = ChangedFlags.updateChangedFlags(1);
                TopTrendingScreenKt.TopTrendingScreen(function03, bookDetailsHandler, composer, m9);
                return Unit.INSTANCE;
        }
    }

    /**
     * Puts the callback in f$2 and the reader content in f$0, with i2 choosing the case invoke
     * runs.
     */
    public GoogleAccountLambda(Function0 function0, ReaderContent readerContent, int i, int i2) {
        this.$r8$classId = i2;
        this.f$2 = function0;
        this.f$0 = readerContent;
    }
}
