/*
 * Turns one Function1 action handler into a zero-argument callback that sends it a single fixed
 * action, chosen by classId from twenty-one cases. Most branches pass a shared singleton instance.
 * Branches 11 and 12 build a new action object on each call from a fixed enum constant. Whatever
 * the handler returns is discarded, and Unit is always returned, so callers can use the instance
 * wherever a plain Function0 click callback is expected.
 */
package io.book.marketplace.ui.feature.appIcons;

import io.book.marketplace.domain.feature.onboarding.model.AgeRange;
import io.book.marketplace.domain.feature.onboarding.model.MediaSource;
import io.book.marketplace.ui.feature.appIcons.AppIconsAction.DefaultAppIcon;
import io.book.marketplace.ui.feature.bookreview.review.ReviewAction.Submit;
import io.book.marketplace.ui.feature.comments.report.ReportAction.CloseAction;
import io.book.marketplace.ui.feature.editprofile.EditProfileAction.SaveProfile;
import io.book.marketplace.ui.feature.gifts.GiftsAction;
import io.book.marketplace.ui.feature.library.tabs.finished.FinishedAction.ChooseNovel;
import io.book.marketplace.ui.feature.main.MainAction.HomeAction;
import io.book.marketplace.ui.feature.main.MainAction.ProfileAction;
import io.book.marketplace.ui.feature.main.MainAction.WishlistAction;
import io.book.marketplace.ui.feature.myprofile.MyProfileAction.ProfileLoaded;
import io.book.marketplace.ui.feature.myprofile.MyProfileAction.SettingsClicked;
import io.book.marketplace.ui.feature.onboarding.OnboardingAction.AgeRangeAction;
import io.book.marketplace.ui.feature.onboarding.OnboardingAction.MediaSourceSelectedAction;
import io.book.marketplace.ui.feature.pushrequest.PushRequestAction.ShareProfile;
import io.book.marketplace.ui.feature.reader.ReaderEvent.NextBookEvent;
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterAction.OpenNextChapter;
import io.book.marketplace.ui.feature.reader.paywall.PaywallAction.Primary;
import io.book.marketplace.ui.feature.reader.paywall.store.StoreAction.BackRequested;
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockAction.DismissError;
import io.book.marketplace.ui.feature.reader.removedbook.RemovedBookAction.ContactSupportAction;
import io.book.marketplace.ui.feature.weeklyreaders.WeeklyReadersAction.Close;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AppIconsSelectionAction implements Function0 {
    // Selects which action this shared lambda class sends.
    public final int classId;

    /**
     * i1 picks the action, so one class serves many call sites. function1 must be non-null,
     * because every branch calls it without a check, and a null handler ends in a
     * NullPointerException on the first invocation.
     */
    public AppIconsSelectionAction(int i1, Function1 function1) {
        this.classId = i1;
        this.$onSelect = function1;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (this.classId) {
            case 0:
                // classId 0 sends DefaultAppIcon.instance. Each later case up to 19 follows the
                // same pattern: fetch one fixed action, send it, and return Unit.
                final DefaultAppIcon action = DefaultAppIcon.instance;
                this.$onSelect.invoke(action);
                unit = Unit.INSTANCE;
                break;
            case 1:
                final Submit action2 = Submit.INSTANCE;
                this.$onSelect.invoke(action2);
                unit = Unit.INSTANCE;
                break;
            case 2:
                final CloseAction action3 = CloseAction.INSTANCE;
                this.$onSelect.invoke(action3);
                unit = Unit.INSTANCE;
                break;
            case 3:
                final SaveProfile action4 = SaveProfile.INSTANCE;
                this.$onSelect.invoke(action4);
                unit = Unit.INSTANCE;
                break;
            case 4:
                final GiftsAction.ViewCommunity action5 = GiftsAction.ViewCommunity.instance;
                this.$onSelect.invoke(action5);
                unit = Unit.INSTANCE;
                break;
            case 5:
                final ChooseNovel action6 = ChooseNovel.INSTANCE;
                this.$onSelect.invoke(action6);
                unit = Unit.INSTANCE;
                break;
            case 6:
                // Cases 6, 7 and 8 all send MainAction members, so a handler for the main screen
                // receives each of them through the same Function1.
                final HomeAction action7 = HomeAction.instance;
                this.$onSelect.invoke(action7);
                unit = Unit.INSTANCE;
                break;
            case 7:
                final WishlistAction action8 = WishlistAction.instance;
                this.$onSelect.invoke(action8);
                unit = Unit.INSTANCE;
                break;
            case 8:
                final ProfileAction action9 = ProfileAction.instance;
                this.$onSelect.invoke(action9);
                unit = Unit.INSTANCE;
                break;
            case 9:
                final ProfileLoaded action10 = ProfileLoaded.INSTANCE;
                this.$onSelect.invoke(action10);
                unit = Unit.INSTANCE;
                break;
            case 10:
                final SettingsClicked action11 = SettingsClicked.INSTANCE;
                this.$onSelect.invoke(action11);
                unit = Unit.INSTANCE;
                break;
            case 11:
                // Unlike the singleton cases, a new AgeRangeAction wrapping one fixed AgeRange
                // constant is built on each invocation. Two calls therefore send two distinct
                // objects that carry the same AgeRange.
                final AgeRangeAction action12 = new AgeRangeAction(AgeRange.RANGE_45_54);
                this.$onSelect.invoke(action12);
                unit = Unit.INSTANCE;
                break;
            case 12:
                // Likewise, a fresh MediaSourceSelectedAction is built each time around one fixed
                // MediaSource constant.
                final MediaSourceSelectedAction action13 = new MediaSourceSelectedAction(MediaSource.FACEBOOK);
                this.$onSelect.invoke(action13);
                unit = Unit.INSTANCE;
                break;
            case 13:
                final ShareProfile action14 = ShareProfile.INSTANCE;
                this.$onSelect.invoke(action14);
                unit = Unit.INSTANCE;
                break;
            case 14:
                final NextBookEvent action15 = NextBookEvent.INSTANCE;
                this.$onSelect.invoke(action15);
                unit = Unit.INSTANCE;
                break;
            case 15:
                final OpenNextChapter action16 = OpenNextChapter.instance;
                this.$onSelect.invoke(action16);
                unit = Unit.INSTANCE;
                break;
            case 16:
                final Primary action17 = Primary.instance;
                this.$onSelect.invoke(action17);
                unit = Unit.INSTANCE;
                break;
            case 17:
                final BackRequested action18 = BackRequested.instance;
                this.$onSelect.invoke(action18);
                unit = Unit.INSTANCE;
                break;
            case 18:
                final DismissError action19 = DismissError.instance;
                this.$onSelect.invoke(action19);
                unit = Unit.INSTANCE;
                break;
            case 19:
                final ContactSupportAction action20 = ContactSupportAction.INSTANCE;
                this.$onSelect.invoke(action20);
                unit = Unit.INSTANCE;
                break;
            // Every classId not matched above, including 20 and higher or any negative id, sends
            // WeeklyReadersAction.Close. An out-of-range id therefore closes instead of failing.
            default:
                final Close action21 = Close.INSTANCE;
                this.$onSelect.invoke(action21);
                unit = Unit.INSTANCE;
                break;
        }
        // Always Unit, whatever the handler returned.
        return unit;
    }

    /**
     * Assigned once in the constructor; being final, the handler cannot be swapped after the
     * callback is created.
     */
    public final Function1 $onSelect;
}
