/*
 * Holds one-argument bodies in one class: index 0 fills the Polymorphic descriptor for
 * PolymorphicSerializer, and the rest are screen-state reducers or callbacks. Reducers take the
 * current state as item and return an updated state. Callbacks for the selected photo Uri, the
 * reader route and the ad unlock act on deps and return Unit. Casts happen per branch, so the
 * wrong deps or item type for an index throws ClassCastException.
 */
package app.serialization

import android.net.Uri
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.chapter.model.LockedChapter
import io.book.marketplace.domain.feature.gifts.model.CurrentLevel
import io.book.marketplace.domain.feature.myprofile.model.Profile
import io.book.marketplace.domain.feature.replenishment.model.PurchasePackage
import io.book.marketplace.domain.feature.system.TextSizeRepository
import io.book.marketplace.manager.deeplink.DeepLink
import io.book.marketplace.ui.AppScreenState
import io.book.marketplace.ui.feature.bookreview.review.BookReviewState
import io.book.marketplace.ui.feature.bookreview.review.PostReviewAction
import io.book.marketplace.ui.feature.comments.thread.ThreadAction
import io.book.marketplace.ui.feature.comments.thread.ThreadState
import io.book.marketplace.ui.feature.discover.standardtab.ScreenSizeCollector
import io.book.marketplace.ui.feature.discover.standardtab.StandardTabState
import io.book.marketplace.ui.feature.editprofile.EditProfileAction
import io.book.marketplace.ui.feature.editprofile.EditProfileViewModel
import io.book.marketplace.ui.feature.giftslevels.CompleteLevelCoroutine
import io.book.marketplace.ui.feature.giftslevels.GiftsLevelsState
import io.book.marketplace.ui.feature.myprofile.MyProfileState
import io.book.marketplace.ui.feature.myprofile.ObserveProfileSuccess
import io.book.marketplace.ui.feature.onboarding.OnboardingState
import io.book.marketplace.ui.feature.reader.audio.AudioPlaybackUpdates
import io.book.marketplace.ui.feature.reader.audio.state.AudioNovelState
import io.book.marketplace.ui.feature.reader.audio.state.PlaybackManager
import io.book.marketplace.ui.feature.reader.paywall.PaywallViewModel
import io.book.marketplace.ui.feature.specialoffer.LoadSpecialOfferCoroutine
import io.book.marketplace.ui.feature.specialoffer.SpecialOfferState
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor

/** One-argument lambda bodies; [serializerIndex] selects the body and [deps] is its captured value. */
class SerializerFn(
    @JvmField val deps: Any?,
    @JvmField val serializerIndex: Int,
) : (Any?) -> Any? {
    /**
     * Indexes outside 0 to 12 reach the last branch, which passes deps and item to
     * kotlin.collections.a_2.c and returns its result.
     */
    override fun invoke(item: Any?): Any? {
        when (serializerIndex) {
            // Element order matters: type gets index 0 and value gets index 1.
            0 -> {
                val classSerialDescriptorBuilder: ClassSerialDescriptorBuilder =
                    item as ClassSerialDescriptorBuilder
                String.serializer()
                classSerialDescriptorBuilder.element("type", Mb.V0_2.b)
                val polymorphicSerializer: PolymorphicSerializer<*> = deps as PolymorphicSerializer<*>
                // The value element's name embeds whatever baseClass.q() returns; if it returns
                // Book, the name is kotlinx.serialization.Polymorphic<Book>. This element
                // descriptor has no sub-elements.
                classSerialDescriptorBuilder.element(
                    "value",
                    Kb.k_2.c(
                        "kotlinx.serialization.Polymorphic<" + polymorphicSerializer.baseClass.q() + ">",
                        Kb.l_2.a_2.a,
                        emptyArray<SerialDescriptor>(),
                    ),
                )
                // Uses the b list of PolymorphicSerializer, which is declared as EmptyList.
                classSerialDescriptorBuilder.annotations = polymorphicSerializer.b
                return Unit
            }
            // Copies AppScreenState with screenEvent replaced by a DeepLinkEvent that wraps the
            // captured link.
            1 ->
                return (item as AppScreenState).copy(
                    screenEvent = AppScreenState.ScreenEvent.DeepLinkEvent(deps as DeepLink)
                )
            // Helper-based reducers (2, 4, 6, 7, 10 and 12) pass the captured value first and the
            // current state second.
            2 -> return PostReviewAction.withReviewText(deps as String, item as BookReviewState)
            // Replaces only input, using the text carried by the captured InputChanged action.
            3 -> return (item as ThreadState).copy(input = (deps as ThreadAction.InputChanged).value)
            4 -> return ScreenSizeCollector.withScreenSize(deps as TextSizeRepository.TextSize, item as StandardTabState)
            5 -> {
                // item is the selected Uri; it is wrapped in PhotoSelected and sent to the view
                // model's onAction.
                val uri: Uri = item as Uri
                (deps as EditProfileViewModel).onAction(EditProfileAction.PhotoSelected(uri))
                return Unit
            }
            6 -> return CompleteLevelCoroutine.withSelectedLevel(deps as CurrentLevel, item as GiftsLevelsState)
            7 -> return ObserveProfileSuccess.withProfile(deps as Profile, item as MyProfileState)
            // deps may be null, so this branch can clear openBook as well as set it.
            8 -> return (item as OnboardingState).copy(openBook = deps as BookId?)
            9 -> {
                val bookId: BookId = item as BookId
                val navController: d2.z_2 = deps as d2.z_2
                // Runs f() on the controller first; for a BookId with value 42, the route
                // reader/42 is then passed to d2.z_2.e.
                navController.f()
                d2.z_2.e(navController, "reader/" + bookId.value)
                return Unit
            }
            10 -> return AudioPlaybackUpdates.withPlayback(deps as PlaybackManager, item as AudioNovelState)
            11 -> {
                // item must be an AdUnlock; it is wrapped by Mb.v0_2 and sent through the paywall
                // view model's sendEvent.
                val unlock: LockedChapter.AdUnlock = item as LockedChapter.AdUnlock
                (deps as PaywallViewModel).sendEvent(Mb.v0_2(unlock, 10))
                return Unit
            }
            // Stores the captured purchase package in SpecialOfferState through the helper.
            12 -> return LoadSpecialOfferCoroutine.withPackage(deps as PurchasePackage, item as SpecialOfferState)
            else -> return kotlin.collections.a_2.c(deps as kotlin.collections.a_2, item)
        }
    }
}
