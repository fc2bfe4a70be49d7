/*
 * Restart lambda that re-runs LibraryRouteContent with the captured callbacks, LibraryViewModel
 * and LibraryState, followed by the Composer and the updated change bits.
 */
package io.book.marketplace.ui.feature.library;

import androidx.compose.runtime.Composer;

import io.book.marketplace.ui.feature.main.MainScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class LibraryScreenLambda implements Function2 {

    public final Function0 onOpen;

    public final Function0 onRefresh;

    /**
     * Despite its name, this field holds the LibraryViewModel, while tabs holds the LibraryState.
     */
    public final LibraryViewModel state;

    public final LibraryState tabs;

    public final Function0 onSearch;

    public final Function1 onSelect;

    public final Function1 onFilter;

    public final Function0 onBack;

    public final int changed;

    public LibraryScreenLambda(
        Function0 function0,
        Function0 function02,
        LibraryViewModel libraryViewModel,
        LibraryState libraryState,
        Function0 function03,
        Function1 function1,
        Function1 function12,
        Function0 function04,
        int i
    ) {
        // Reading MainScreenKt.ItemSpacing makes the JVM initialize MainScreenKt, if that has not
        // happened yet, before any field is assigned.
        float itemSpacing = MainScreenKt.ItemSpacing;
        this.onOpen = function0;
        this.onRefresh = function02;
        this.state = libraryViewModel;
        this.tabs = libraryState;
        this.onSearch = function03;
        this.onSelect = function1;
        this.onFilter = function12;
        this.onBack = function04;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 1 is ORed into the stored bits before ChangedFlags.update, so a stored 2 becomes 3.
        int flags = ChangedFlags.update(this.changed | 1);
        float itemSpacing = MainScreenKt.ItemSpacing;
        LibraryViewModel libraryViewModel = this.state;
        Function0 function0 = this.onRefresh;
        Function0 function02 = this.onSearch;
        Function1 function1 = this.onSelect;
        Function1 function12 = this.onFilter;
        Function0 function03 = this.onBack;
        // The arguments follow the constructor's order exactly, from onOpen through onBack, so
        // reordering parameters in either signature must be mirrored here or callbacks will be
        // swapped without any cast failing.
        LibraryScreenKt.LibraryRouteContent(
            this.onOpen,
            function0,
            libraryViewModel,
            this.tabs,
            function02,
            function1,
            function12,
            function03,
            (Composer) obj,
            flags
        );
        return Unit.INSTANCE;
    }
}
