package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.compose.J_2
import app.callbacks2.Q_2
import app.callbacks2.t_2
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignupWelcomeCallback
import io.book.marketplace.ui.feature.bookdetails.BookDetailsScreen

internal class BookDetailsRoute(
    private val navigator: Q_2
) : ca.o_2 {
    override fun invoke(
        scope: AnimatedContentScope,
        it: t_2,
        context: Composer,
        i: Int
    ) {
        // Throws if it.h.a() returns null or has no "id" string. This route must always carry an
        // id.
        val bookId = BookId(it.h.a()!!.getString("id")!!)

        // Each callback is remembered and only recreated when its keys change
        context.startReplaceGroup(5004770)
        val navigatorChanged = context.changed(navigator)
        var onBookInfoClick = context.rememberedValue()
        if (navigatorChanged || onBookInfoClick === Composer.Empty) {
            onBookInfoClick = BookInfoClickHandler(navigator, 2)
            context.updateRememberedValue(onBookInfoClick)
        }
        context.endReplaceGroup()

        // This group uses a different key from its neighbours because it depends on two inputs.
        context.startReplaceGroup(-1633490746)
        // Uses `or`, not `||`, so both changed() calls always run and keep their slots. A new
        // bookId rebuilds only this callback.
        val readerKeysChanged = context.changed(navigator) or context.changed(bookId)
        var onReaderClick = context.rememberedValue()
        if (readerKeysChanged || onReaderClick === Composer.Empty) {
            // The only callback that captures bookId. The others depend on the navigator alone.
            onReaderClick = J_2(6, navigator, bookId)
            context.updateRememberedValue(onReaderClick)
        }
        context.endReplaceGroup()

        context.startReplaceGroup(5004770)
        val signUpKeyChanged = context.changed(navigator)
        var onSignUpClick = context.rememberedValue()
        if (signUpKeyChanged || onSignUpClick === Composer.Empty) {
            onSignUpClick = SignupWelcomeCallback(navigator, 8)
            context.updateRememberedValue(onSignUpClick)
        }
        context.endReplaceGroup()

        context.startReplaceGroup(5004770)
        val chapterKeyChanged = context.changed(navigator)
        var onBookChapterClick = context.rememberedValue()
        if (chapterKeyChanged || onBookChapterClick === Composer.Empty) {
            onBookChapterClick = ReaderOrTagClickHandler(navigator, 1)
            context.updateRememberedValue(onBookChapterClick)
        }
        context.endReplaceGroup()

        context.startReplaceGroup(5004770)
        val reviewKeyChanged = context.changed(navigator)
        var onWriteReviewClicked = context.rememberedValue()
        if (reviewKeyChanged || onWriteReviewClicked === Composer.Empty) {
            onWriteReviewClicked = ReportOrDonationClickHandler(navigator, 1)
            context.updateRememberedValue(onWriteReviewClicked)
        }
        context.endReplaceGroup()

        context.startReplaceGroup(5004770)
        val inviteKeyChanged = context.changed(navigator)
        var onNavigateToInviteFriends = context.rememberedValue()
        if (inviteKeyChanged || onNavigateToInviteFriends === Composer.Empty) {
            onNavigateToInviteFriends = InviteFriendsClickHandler(navigator, 2)
            context.updateRememberedValue(onNavigateToInviteFriends)
        }
        context.endReplaceGroup()

        context.startReplaceGroup(5004770)
        val bookKeyChanged = context.changed(navigator)
        var onBookClick = context.rememberedValue()
        if (bookKeyChanged || onBookClick === Composer.Empty) {
            onBookClick = BookNavigator(navigator, 4)
            context.updateRememberedValue(onBookClick)
        }
        context.endReplaceGroup()

        // Each cast holds because every slot only ever receives the object built in its own group.
        // Reordering or retyping a group must keep its cast in step.
        BookDetailsScreen(
            onBookInfoClick as () -> Unit,
            onReaderClick as J_2,
            onSignUpClick as SignupWelcomeCallback,
            onBookChapterClick as ReaderOrTagClickHandler,
            onWriteReviewClicked as ReportOrDonationClickHandler,
            onNavigateToInviteFriends as InviteFriendsClickHandler,
            onBookClick as BookNavigator,
            context,
            0
        )
    }
}
