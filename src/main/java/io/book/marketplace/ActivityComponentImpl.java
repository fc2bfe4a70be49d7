/*
 * Serves as the per-activity component. It holds the app-wide AppComponent and the retained
 * SingletonComponentImpl passed in at construction and uses them for every request. inject fills
 * an AppActivity's fields from AppComponent providers and the app context. getViewModelKeys,
 * getHiltInternalFactoryFactory and getViewModelComponentBuilder together tell Hilt's default
 * ViewModel factory which ViewModel classes exist and build them through
 * ViewModelComponentImpl.Builder. viewComponentBuilder hands out a ViewProvider. Beyond its two
 * final references no method keeps state between calls, so every result is rebuilt each time it is
 * asked for.
 */
package io.book.marketplace;

import android.content.Context;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import io.book.marketplace.manager.PushNotificationsManager;
import io.book.marketplace.ui.AppActivity;
import io.book.marketplace.utils.ui.StringResources;

import java.util.Map;

import views.ViewProvider;

/**
 * Each instance pairs one AppComponent with one SingletonComponentImpl and passes both, unchanged,
 * into every ViewModel builder it creates. ViewModels built through this component therefore
 * receive the same app-wide and retained objects.
 */
public final class ActivityComponentImpl extends ComponentBase {

    /**
     * Never reassigned. It supplies every provider that inject reads and is the first argument of
     * each builder.
     */
    public final AppComponent appComponent;
    /**
     * This class calls nothing on it directly. It is only forwarded as the second builder
     * argument.
     */
    public final SingletonComponentImpl singletonComponent;

    /**
     * Stores both references without checks. A null argument fails only later, when inject or a
     * builder dereferences it.
     */
    public ActivityComponentImpl(AppComponent ac, SingletonComponentImpl sc) {
        this.appComponent = ac;
        this.singletonComponent = sc;
    }

    /**
     * Hilt's default ViewModel factory uses the returned key set to decide which ViewModel classes
     * it builds through the supplied builder. A class missing from getViewModelKeys is therefore
     * not created by this path, even if the builder could build it.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // A fresh map and a fresh ViewModelComponentImpl.Builder are built on every call. Nothing
        // is cached between builders.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
            new ViewModelComponentImpl.Builder(appComponent, singletonComponent));
    }

    /**
     * Writes the activity's fields directly, so it must run before the activity reads
     * screenSizeRepository, appActivityLifecycle or appTextCreator. Each call reads the providers
     * again.
     */
    @Override
    public void inject(AppActivity activity) {
        PushNotificationsManager pushNotificationsManager = appComponent.getPushNotificationsManagerProvider().get();
        // The field named screenSizeRepository receives the value of the text-size repository
        // provider.
        activity.screenSizeRepository = appComponent.getTextSizeRepositoryProvider().get();
        activity.appActivityLifecycle = appComponent.getAppActivityLifecycleProvider().get();

        // A new StringResources is built for each injected activity around the context from
        // AppComponent's app-context holder. getValue's result is cast, so a holder of any other
        // type fails here with ClassCastException.
        activity.appTextCreator = new StringResources((Context) appComponent.getAppContext().getValue());
    }

    /**
     * LazyClassKeyMap lets callers look entries up by Class while the entries themselves are keyed
     * by class name. For example, a lookup of AppScreenViewModel.class matches the key
     * io.book.marketplace.ui.AppScreenViewModel and yields TRUE, and an unlisted class yields no
     * entry. buildOrThrow throws IllegalArgumentException whenever a name is listed twice, so each
     * class must appear exactly once. The whole map is rebuilt on every call.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // Keys are fully qualified class names and every value is TRUE, so membership is all that
        // matters. The 60 passed as expected size equals the 60 entries below. Adding an entry
        // without raising it only loses the presizing. ViewModelComponentImpl builds each listed
        // ViewModel.
        return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(60)
            .put("io.book.marketplace.ui.feature.accountblock.AccountBlockViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.reader.adultcontent.AdultContentDisclaimerViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.appIcons.AppIconsViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.AppScreenViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.authorization.StandardAuthViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.authorprofile.AuthorProfileViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.batchunlock.BatchUnlockViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.bookdetails.BookDetailsViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.bookreport.BookReportViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.bookreview.review.BookReviewViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.comments.comments.CommentsViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.contactsupport.ContactSupportViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.debuginfo.DebugInfoViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.discover.DiscoverViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.donation.DonationViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.editlibrary.EditLibraryViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.editprofile.EditProfileViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.library.tabs.finished.FinishedViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.giftslevels.GiftsLevelsViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.gifts.GiftsViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.inbox.InboxViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.invitefriends.additionscreen.InviteFriendsRewardViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.invitefriends.InviteFriendsViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.library.LibraryViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.main.MainViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.myprofile.MyProfileViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.discover.standardtab.NewTabViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.onboarding.OnboardingViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.reader.paywall.PaywallViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.publicprofile.PublicProfileViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.pushrequest.PushRequestViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.discover.rankfilter.RankFilterViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.discover.ranktab.RankTabViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.ratebook.RateBookViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.reader.settings.ReaderSettingsViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.reader.ReaderViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.library.tabs.reading.ReadingViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.reader.recommendedbook.RecommendedBookViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.onboarding.steps.novels.RecommendedBooksViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.reader.removedbook.RemovedBookViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.replenishment.ReplenishmentViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.comments.report.ReportViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.authorization.email.resetpassword.ResetPasswordViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.search.SearchViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.discover.section.SectionViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.selectlanguage.SelectLanguageViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.settings.SettingsViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.specialoffer.SpecialOfferViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.authorization.StartAuthViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.start.StartViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.subscription.SubscriptionViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.tagbooks.TagBooksViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.comments.thread.ThreadViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.discover.standardtab.TopTabViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.toptrending.TopTrendingViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.transactionhitory.TransactionHistoryViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.library.tabs.viewed.ViewedViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.warmup.WarmupViewModel", Boolean.TRUE)
            .put("io.book.marketplace.ui.feature.weeklyreaders.WeeklyReadersViewModel", Boolean.TRUE)
            .buildOrThrow());
    }

    /**
     * Returns a new ViewProvider on each call.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        // No view of the app is injected, so the builder only satisfies the entry point.
        return new ViewProvider();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Takes the same two references as getHiltInternalFactoryFactory and builds a new builder
        // per call.
        return new ViewModelComponentImpl.Builder(appComponent, singletonComponent);
    }
}
