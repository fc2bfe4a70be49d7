/*
 * Restarts one of nine Compose functions after the composer drops a group. The targets cover the
 * author profile, report, edit-profile, invite, onboarding, public-profile, paywall, language and
 * settings screens. The constructor records only the id and the two captured objects. Invoke
 * switches on the id, casts the composer argument, unboxes and discards the second argument, and
 * calls the chosen function with those objects and flags derived from the constant 1. Most targets
 * take a value plus a Function1 handler, but ids 3 and 6 break that pattern. A caller must supply
 * the exact types its id's branch casts to, or invoke throws ClassCastException.
 */
package io.book.marketplace.ui.feature.authorprofile;

import androidx.compose.runtime.Composer;

import lordaza.LordaZaComponent;
import recompose.ChangedFlags;
import io.book.marketplace.domain.feature.profile.model.AuthorProfile;
import io.book.marketplace.domain.feature.profile.model.PublicProfile;
import io.book.marketplace.ui.feature.comments.report.ReportScreenKt;
import io.book.marketplace.ui.feature.comments.report.ReportState;
import io.book.marketplace.ui.feature.editprofile.EditProfileKt;
import io.book.marketplace.ui.feature.editprofile.EditProfileState;
import io.book.marketplace.ui.feature.invitefriends.additionscreen.InviteFriendsRewardScreenKt;
import io.book.marketplace.ui.feature.onboarding.steps.novels.RecommendedBooksScreenKt;
import io.book.marketplace.ui.feature.onboarding.steps.novels.RecommendedBooksState;
import io.book.marketplace.ui.feature.publicprofile.PublicProfileScreenKt;
import io.book.marketplace.ui.feature.reader.paywall.PaywallScreenKt;
import io.book.marketplace.ui.feature.reader.paywall.PaywallView;
import io.book.marketplace.ui.feature.selectlanguage.SelectLanguageScreenKt;
import io.book.marketplace.ui.feature.selectlanguage.SelectLanguageState;
import io.book.marketplace.ui.feature.settings.SettingsScreenKt;
import io.book.marketplace.ui.navigation.AccountMenuAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda for several two-argument composables; id selects which one is recomposed.
public final class AuthorProfileRouteLambda implements Function2 {

    /**
     * Values 0 through 7 reach explicit branches. Any other value, such as 8 or -1, runs
     * AutoUnlockRow in the default branch.
     */
    public final int id;

    /**
     * Passed first to the target. It is a model or state for most ids, a Function0 for id 3, a
     * LordaZaComponent for id 6 and a Boolean for the default branch.
     */
    public final Object first;

    /**
     * Usually the target's Function1 handler. Id 3 expects an AccountMenuAction here and id 6 a
     * PaywallView.
     */
    public final Object second;

    /**
     * Same argument order as the sibling content lambda, with the id third. For example, new
     * AuthorProfileRouteLambda(state, 0, 7, handler) restarts SelectLanguageContent.
     */
    public AuthorProfileRouteLambda(Object first, int flags, int id, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit;
        Object first = this.first;
        Object second = this.second;
        int id = this.id;
        switch (id) {
            // Every branch repeats the same pattern. Adding a target means adding a case whose
            // casts match the types the new caller captured.
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AuthorProfileScreenKt.AuthorProfileList((AuthorProfile) first, (Function1) second, composer, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ReportScreenKt.ReportForm((ReportState) first, (Function1) second, composer2, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                EditProfileKt.EditProfileContent((EditProfileState) first, (Function1) second, composer3, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Here first is a Function0 and second an AccountMenuAction, the reverse of the
                // value-then-handler shape the other branches use.
                InviteFriendsRewardScreenKt.InviteFriendsRewardRoute((Function0) first, (AccountMenuAction) second, composer4, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                RecommendedBooksScreenKt.RecommendedBooksScreenContent((RecommendedBooksState) first, (Function1) second, composer5, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PublicProfileScreenKt.PublicProfileContent((PublicProfile) first, (Function1) second, composer6, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Neither argument is a callback here: first is a LordaZaComponent and
                // second a PaywallView.
                PaywallScreenKt.PaywallSubScreen((LordaZaComponent) first, (PaywallView) second, composer7, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SelectLanguageScreenKt.SelectLanguageContent((SelectLanguageState) first, (Function1) second, composer8, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer9 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                unit = Unit.INSTANCE;
                // Reached for id 8 and every other unmatched id. The row receives the captured
                // Boolean and handler unchanged on each restart, so the toggle value it gets is
                // the one captured when the lambda was built.
                SettingsScreenKt.AutoUnlockRow((Boolean) first, (Function1) second, composer9, ChangedFlags.updateChangedFlags(1));
                return unit;
        }
    }
}
