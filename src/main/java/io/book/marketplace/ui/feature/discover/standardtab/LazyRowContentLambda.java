/*
 * Packages a call to StandardTabScreenContent, with its size, image source, action handler and
 * list state, as a Function2 over a Composer. The composable runs with whatever Composer invoke
 * receives.
 */
package io.book.marketplace.ui.feature.discover.standardtab;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import image.ImageSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyRowContentLambda implements Function2 {
    public final float size;
    public final ImageSource imageSource;
    public final Function1 onAction;
    public final LazyListState listState;

    public LazyRowContentLambda(float size, ImageSource imageSource, Function1 onAction, LazyListState listState, int flags) {
        this.size = size;
        this.imageSource = imageSource;
        this.onAction = onAction;
        this.listState = listState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // All four stored values are passed unchanged, in constructor order. Only the Composer
        // comes from invoke, and the flag argument is a fixed constant.
        StandardTabScreenKt.StandardTabScreenContent(this.size, this.imageSource, this.onAction, this.listState, (Composer) composer, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
