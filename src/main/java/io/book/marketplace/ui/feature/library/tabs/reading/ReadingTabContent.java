/*
 * Packs the arguments of two different composables into one Function2: the first constructor
 * captures what ReadingTabScreens.ContentLists needs and sets kind 0, the second captures what
 * ProfileComponents.AuthorSection needs and sets kind 1. The five Object fields are shared slots
 * whose real type depends on kind, and invoke casts them back according to that same kind. The
 * field names describe their contents only for kind 0.
 */
package io.book.marketplace.ui.feature.library.tabs.reading;

import androidx.compose.foundation.lazy.grid.P_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.K_2;

import io.book.marketplace.domain.feature.book.model.AuthorDetails;
import io.book.marketplace.ui.feature.main.MainScreenKt;
import io.book.marketplace.ui.uikit.ProfileComponents;
import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReadingTabContent implements Function2 {
    // 0 renders the content lists, 1 the author section
    public final int kind;
    /**
     * Typed Object so it can hold a Function1 for kind 0 or a String for kind 1; in kind 1 the
     * slots state, onOpen, onClose, gridState and insets hold a String, a String, an
     * AuthorDetails, a Modifier and a K_2.
     */
    public final Object onOpen;
    public final Object onClose;
    public final Object gridState;
    public final Object insets;
    public final Object state;
    public final int flags;

    /**
     * Kind 0 arguments land in the slots of the same name, which is the order ContentLists reads
     * them back in invoke.
     */
    public ReadingTabContent(ReadingContent.Content state, Function1 onOpen, Function1 onClose, P_2 gridState, Modifier.Companion insets, int flags) {
        this.kind = 0;
        float size = MainScreenKt.baseSize;
        this.state = state;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.gridState = gridState;
        this.insets = insets;
        this.flags = flags;
    }

    /**
     * Kind 1 fills the slots in the order AuthorSection reads them in invoke; flags is kept to be
     * forwarded as AuthorSection's last argument.
     */
    public ReadingTabContent(String state, String onOpen, AuthorDetails onClose, Modifier gridState, K_2 insets, int changed, int flags) {
        this.kind = 1;
        this.state = state;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.gridState = gridState;
        this.insets = insets;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                {
                    // Kind 0 folds the captured flags into the value sent to ChangedFlags.update
                    // with bit 0 set, so flags 2 become 3.
                    int changedFlags = ChangedFlags.update(1 | flags);
                    float size = MainScreenKt.baseSize;
                    ReadingContent.Content content = (ReadingContent.Content) this.state;
                    Function1 onOpenCallback = (Function1) this.onOpen;
                    Function1 onCloseCallback = (Function1) this.onClose;
                    ReadingTabScreens.ContentLists(content, onOpenCallback, onCloseCallback, (P_2) this.gridState, (Modifier.Companion) this.insets, (Composer) composer, changedFlags);
                    return Unit.INSTANCE;
                }
            default:
                // Kind 1 handles flags differently: ChangedFlags.update receives only the constant
                // 1, and the captured flags travel unchanged as a separate final argument. Because
                // kind is final and set only by the constructors, these casts always match the
                // kind 1 constructor's argument types.
                ProfileComponents.AuthorSection((String) this.state, (String) this.onOpen, (AuthorDetails) this.onClose, (Modifier) this.gridState, (K_2) this.insets, (Composer) composer, ChangedFlags.update(1), flags);
                return Unit.INSTANCE;
        }
    }
}
