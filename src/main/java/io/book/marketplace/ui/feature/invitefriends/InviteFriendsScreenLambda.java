/*
 * Restart lambda with two constructors, each fixing kind. The first stores an
 * InviteFriendsViewModel, two Function0 callbacks and a TutorialMenuAction for
 * InviteFriendsScreen; the second stores a ReadingContent, two Function1 callbacks and a P_2 value
 * for ReadingTabBody. The fields are shared between both uses and typed loosely, and invoke casts
 * them back according to kind, so the field names match only the first use. Both branches pass on
 * the received Composer and the stored bits with bit 1 ORed in.
 */
package io.book.marketplace.ui.feature.invitefriends;

import androidx.compose.foundation.lazy.grid.P_2;
import androidx.compose.runtime.Composer;

import functions.AnyFunction;

import io.book.marketplace.ui.feature.library.tabs.reading.ReadingContent;
import io.book.marketplace.ui.feature.library.tabs.reading.ReadingTabScreens;
import io.book.marketplace.ui.feature.main.MainScreenKt;
import io.book.marketplace.ui.navigation.TutorialMenuAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class InviteFriendsScreenLambda implements Function2 {

    // Selects which composable this restart lambda calls.
    public final int kind;

    /**
     * Holds the InviteFriendsViewModel when kind is 0 and the ReadingContent when kind is 1.
     */
    public final Object viewModel;

    public final AnyFunction onNavigate;

    /**
     * Holds the TutorialMenuAction when kind is 0 and the P_2 value when kind is 1.
     */
    public final Object navigator;

    public final AnyFunction onClose;

    public final int changed;

    public InviteFriendsScreenLambda(
        InviteFriendsViewModel inviteFriendsViewModel,
        Function0 function0,
        TutorialMenuAction tutorialMenuAction,
        Function0 function02,
        int i
    ) {
        this.kind = 0;
        this.viewModel = inviteFriendsViewModel;
        this.onNavigate = function0;
        this.navigator = tutorialMenuAction;
        this.onClose = function02;
        this.changed = i;
    }

    /**
     * Here the second callback goes into onClose and the P_2 value into navigator, which is where
     * the default branch of invoke reads them back.
     */
    public InviteFriendsScreenLambda(
        ReadingContent readingContent,
        Function1 function1,
        Function1 function12,
        P_2 p_2,
        int i
    ) {
        this.kind = 1;
        // Reading MainScreenKt.ItemSpacing makes the JVM initialize MainScreenKt, if that has not
        // happened yet, before the fields are assigned.
        float itemSpacing = MainScreenKt.ItemSpacing;
        this.viewModel = readingContent;
        this.onNavigate = function1;
        this.onClose = function12;
        this.navigator = p_2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                InviteFriendsKt.InviteFriendsScreen(
                        (InviteFriendsViewModel) this.viewModel,
                        (Function0) this.onNavigate,
                        (TutorialMenuAction) this.navigator,
                        (Function0) this.onClose,
                        (Composer) obj,
                        ChangedFlags.update(this.changed | 1)
                );
                return Unit.INSTANCE;
            // Any kind other than 0 reaches this branch, although the constructors only ever set 0
            // or 1.
            default:
                ((Integer) obj2).intValue();
                // With stored bits of 2, the value passed on is ChangedFlags.update(3).
                int flags = ChangedFlags.update(this.changed | 1);
                float itemSpacing = MainScreenKt.ItemSpacing;
                ReadingTabScreens.ReadingTabBody(
                        (ReadingContent) this.viewModel,
                        (Function1) this.onNavigate,
                        (Function1) this.onClose,
                        (P_2) this.navigator,
                        (Composer) obj,
                        flags
                );
                return Unit.INSTANCE;
        }
    }
}
