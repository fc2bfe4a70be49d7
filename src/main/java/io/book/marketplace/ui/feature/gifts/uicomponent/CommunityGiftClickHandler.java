/*
 * Turns a tap on a community gift into a GiftsAction sent through onClick, choosing the action
 * from a Boolean read out of the shared joinedState holder. When the flag is true the tap becomes
 * ShareGift; otherwise OpenUrl is sent, and the coroutine scope is handed to i_2.c together with a
 * CommunityGiftDoneDelayCoroutine built over the same holder. Both branches return Unit.
 */
package io.book.marketplace.ui.feature.gifts.uicomponent;

import androidx.compose.runtime.n0_2;

import io.book.marketplace.domain.feature.gifts.model.CommunityGift;
import io.book.marketplace.ui.feature.gifts.GiftsAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.i_2;

public final class CommunityGiftClickHandler implements Function0 {

    public final Function1 onClick;

    public final CommunityGift gift;

    public final CoroutineScope coroutineScope;

    /**
     * Shared with the CommunityGiftDoneDelayCoroutine created in invoke, which receives this same
     * holder instance.
     */
    public final n0_2 joinedState;

    public CommunityGiftClickHandler(
        Function1 function1,
        CommunityGift communityGift,
        CoroutineScope coroutineScope,
        n0_2 mutableState
    ) {
        this.onClick = function1;
        this.gift = communityGift;
        this.coroutineScope = coroutineScope;
        this.joinedState = mutableState;
    }

    @Override
    public final Object invoke() {
        n0_2 mutableState = this.joinedState;
        // The cast expects the holder to contain a Boolean; a null value fails on unboxing, before
        // onClick is ever called.
        boolean joined = ((Boolean) mutableState.getValue()).booleanValue();
        CommunityGift communityGift = this.gift;
        Function1 function1 = this.onClick;
        if (joined) {
            function1.invoke(new GiftsAction.ShareGift(communityGift));
        } else {
            // OpenUrl is dispatched before i_2.c is called, so the callback sees the tap first;
            // invoke itself never writes to the joined flag.
            function1.invoke(new GiftsAction.OpenUrl(communityGift));
            i_2.c(
                this.coroutineScope,
                null,
                null,
                new CommunityGiftDoneDelayCoroutine(mutableState, null),
                3
            );
        }
        return Unit.INSTANCE;
    }
}
