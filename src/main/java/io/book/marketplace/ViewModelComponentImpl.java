/*
 * Supplies the app's ViewModels on demand. HiltViewModelFactory first calls the nested Builder's
 * savedStateHandle and then build, which gives a component holding one SavedStateHandle. It then
 * reads getHiltViewModelMap and picks an entry by the requested ViewModel class. That entry's
 * get() calls create with a fixed integer id, and a switch on that id wires the ViewModel from
 * AppComponent providers and create methods, handing the component's SavedStateHandle to screens
 * that read arguments. Nothing is cached here, so each get() builds a new ViewModel together with
 * new use cases, executors and trackers.
 */
package io.book.marketplace;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.auth.google.AuthPayload;
import app.text.spans.HtmlFormatter;

import com.google.common.collect.ImmutableMap;

import core.Logger;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import io.book.marketplace.data.feature.book.BookRepository;
import io.book.marketplace.data.feature.chapter.ChaptersRepositoryImpl;
import io.book.marketplace.data.feature.myprofile.GetProfileIdUseCase;
import io.book.marketplace.data.feature.weeklyreaders.WeeklyReadersRepositoryImpl;
import io.book.marketplace.data.feature.weeklyreaders.mapper.TopWeeklyReadersMapper;
import gateway.GatewayHolder;

import io.book.marketplace.data.feature.book.mapper.TagMapper;
import io.book.marketplace.data.feature.localization.mapper.LanguageMapper;
import io.book.marketplace.data.feature.onboarding.OnboardingRepositoryImpl;
import io.book.marketplace.data.feature.onboarding.mapper.AgeRangeMapper;
import io.book.marketplace.data.feature.onboarding.mapper.GenderMapper;
import io.book.marketplace.data.feature.onboarding.mapper.MediaSourceMapper;
import io.book.marketplace.domain.feature.auth.AuthSyncUseCase;
import io.book.marketplace.domain.feature.auth.JoinUseCase;
import io.book.marketplace.domain.feature.auth.SignInWithWebAuthTokenUseCase;
import io.book.marketplace.domain.feature.appsflyer.GenerateInviteFriendLinkUseCase;
import io.book.marketplace.domain.feature.appsflyer.GenerateShareBookLinkUseCase;
import io.book.marketplace.domain.feature.book.GetFullBookDetailsUseCase;
import io.book.marketplace.domain.feature.config.InitConfigUseCase;
import io.book.marketplace.domain.feature.library.ObserveLibraryBooksUseCase;
import io.book.marketplace.domain.feature.library.ObserveRecentlyViewedBooksUseCase;
import io.book.marketplace.domain.feature.myprofile.ObserveProfileBlockUseCase;
import io.book.marketplace.domain.feature.myprofile.userevent.SendUserEventUseCase;
import io.book.marketplace.domain.feature.onboarding.GetOnboardingBooksUseCase;
import io.book.marketplace.domain.feature.onboarding.ShouldShowOnboardingUseCase;
import io.book.marketplace.domain.feature.discover.GetDiscoverTabConfigUseCase;
import io.book.marketplace.domain.feature.myprofile.userevent.SendUserEventUseCase;
import io.book.marketplace.domain.feature.replenishment.ShouldOpenSubscriptionUseCase;
import io.book.marketplace.domain.feature.search.DefaultSearchDataUseCase;
import io.book.marketplace.domain.feature.search.SearchByQueryUseCase;
import io.book.marketplace.domain.feature.system.LaunchUseCase;
import io.book.marketplace.manager.AppUpdateManager;
import io.book.marketplace.manager.sharelink.ShareLinkManager;
import io.book.marketplace.manager.auth.FacebookAuthManager;
import io.book.marketplace.ui.AppScreenViewModel;
import io.book.marketplace.ui.common.SafeUseCaseExecutor;
import io.book.marketplace.ui.common.ErrorEventHandler;
import io.book.marketplace.ui.common.UseCaseExecutor;
import io.book.marketplace.ui.feature.batchunlock.BatchUnlockViewModel;
import io.book.marketplace.ui.feature.giftslevels.GiftsLevelsViewModel;
import io.book.marketplace.ui.feature.gifts.GiftsViewModel;
import analytics.AdsTracker;
import io.book.marketplace.ui.feature.authorization.StartAuthViewModel;
import io.book.marketplace.ui.feature.bookdetails.BookDetailsViewModel;
import io.book.marketplace.ui.feature.bookreview.review.BookReviewViewModel;
import io.book.marketplace.data.feature.bookreview.BookReviewRepositoryImpl;
import io.book.marketplace.data.feature.bookreview.mapper.BookReviewMapper;
import analytics.BookReviewTracking;
import usecase.ReviewValidationUseCase;
import usecase.ReviewLengthValidationUseCase;
import usecase.WordCountUseCase;
import io.book.marketplace.ui.feature.bookreport.BookReportViewModel;
import io.book.marketplace.ui.feature.editlibrary.EditLibraryViewModel;
import io.book.marketplace.ui.feature.library.LibraryViewModel;
import io.book.marketplace.ui.feature.library.tabs.finished.FinishedViewModel;
import io.book.marketplace.ui.feature.library.tabs.reading.ReadingViewModel;
import io.book.marketplace.ui.feature.library.tabs.viewed.ViewedViewModel;
import io.book.marketplace.ui.feature.ratebook.RateBookViewModel;
import io.book.marketplace.ui.feature.authorization.StandardAuthViewModel;
import io.book.marketplace.ui.feature.authorization.StartAuthViewModel;
import io.book.marketplace.ui.feature.authorization.email.resetpassword.ResetPasswordViewModel;
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeViewModel;
import io.book.marketplace.ui.feature.onboarding.OnboardingAnalytics;
import io.book.marketplace.ui.feature.onboarding.OnboardingViewModel;
import io.book.marketplace.ui.feature.onboarding.steps.novels.RecommendedBooksViewModel;
import io.book.marketplace.ui.feature.start.StartViewModel;
import io.book.marketplace.ui.feature.transactionhitory.TransactionHistoryViewModel;
import io.book.marketplace.ui.feature.discover.DiscoverAnalyticsTracker;
import io.book.marketplace.ui.feature.discover.DiscoverViewModel;
import io.book.marketplace.ui.feature.discover.rankfilter.RankFilterViewModel;
import io.book.marketplace.ui.feature.discover.ranktab.RankTabViewModel;
import io.book.marketplace.ui.feature.discover.section.SectionViewModel;
import io.book.marketplace.ui.feature.discover.standardtab.NewTabViewModel;
import io.book.marketplace.ui.feature.discover.standardtab.TopTabViewModel;
import io.book.marketplace.ui.feature.search.SearchViewModel;
import io.book.marketplace.ui.feature.start.StartViewModel;
import io.book.marketplace.ui.feature.tagbooks.TagBooksViewModel;
import io.book.marketplace.ui.feature.toptrending.TopTrendingViewModel;
import io.book.marketplace.ui.feature.warmup.WarmupViewModel;
import android.content.Context;
import gateway.GatewayHolder;
import io.book.marketplace.data.feature.debug.DebugRepositoryImpl;
import io.book.marketplace.data.feature.myprofile.GetProfileIdUseCase;
import io.book.marketplace.data.feature.system.SystemFlagsDataStore;
import io.book.marketplace.domain.feature.gifts.GetGiftsBadgeVisibilityUseCase;
import io.book.marketplace.domain.feature.myprofile.DeactivateAccountUseCase;
import io.book.marketplace.manager.SupportManager;
import io.book.marketplace.ui.common.SafeUseCaseExecutor;
import io.book.marketplace.ui.feature.accountblock.AccountBlockViewModel;
import io.book.marketplace.ui.feature.contactsupport.ContactSupportViewModel;
import io.book.marketplace.ui.feature.debuginfo.DebugInfoViewModel;
import io.book.marketplace.ui.feature.main.MainViewModel;
import io.book.marketplace.ui.feature.myprofile.MyProfileViewModel;
import io.book.marketplace.ui.feature.editprofile.EditProfileViewModel;
import io.book.marketplace.ui.feature.settings.SettingsViewModel;
import io.book.marketplace.ui.feature.appIcons.AppIconsViewModel;
import io.book.marketplace.manager.AppIconManager;
import io.book.marketplace.domain.feature.replenishment.ObserveSubscriptionStatusUseCase;
import tracking.AppLifecycle;
import io.book.marketplace.ui.feature.weeklyreaders.WeeklyReadersViewModel;
import io.book.marketplace.ui.feature.invitefriends.InviteFriendsViewModel;
import io.book.marketplace.ui.feature.invitefriends.additionscreen.InviteFriendsRewardViewModel;
import analytics.CommentsAnalytics;
import io.book.marketplace.data.feature.donation.DonationRepositoryImpl;
import io.book.marketplace.domain.feature.comments.MapCommentUseCase;
import io.book.marketplace.domain.feature.comments.ReportUseCase;
import io.book.marketplace.domain.feature.comments.comment.GetCommentsUseCase;
import io.book.marketplace.domain.feature.comments.comment.SendCommentUseCase;
import io.book.marketplace.domain.feature.donation.GetDonationConfigUseCase;
import io.book.marketplace.domain.feature.myprofile.ObserveDistinctProfileIdUseCase;
import io.book.marketplace.ui.common.SafeUseCaseExecutor;
import io.book.marketplace.ui.feature.authorprofile.AuthorProfileViewModel;
import io.book.marketplace.ui.feature.comments.comments.CommentsViewModel;
import io.book.marketplace.ui.feature.comments.report.ReportViewModel;
import io.book.marketplace.ui.feature.comments.thread.ThreadViewModel;
import io.book.marketplace.domain.feature.comments.reply.GetCommentRepliesUseCase;
import io.book.marketplace.ui.feature.donation.DonationViewModel;
import io.book.marketplace.ui.feature.inbox.InboxViewModel;
import io.book.marketplace.ui.feature.publicprofile.PublicProfileViewModel;
import io.book.marketplace.ui.feature.reader.ReaderAnalytics;
import io.book.marketplace.ui.feature.reader.ReaderViewModel;
import io.book.marketplace.ui.feature.reader.adultcontent.AdultContentDisclaimerViewModel;
import io.book.marketplace.ui.feature.reader.audio.AudioNovelComponentFactoryImpl;
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterComponentFactoryImpl;
import io.book.marketplace.ui.feature.reader.endbook.EndBookViewModelFactoryImpl;
import io.book.marketplace.ui.feature.reader.flip.FlipPresenterFactoryImpl;
import io.book.marketplace.ui.feature.reader.removedbook.RemovedBookViewModel;
import io.book.marketplace.ui.feature.reader.scroll.ChapterScrollViewModelFactoryImpl;
import io.book.marketplace.ui.feature.reader.settings.ReaderSettingsViewModel;
import io.book.marketplace.ui.feature.reader.ReaderTracking;
import io.book.marketplace.ui.feature.reader.recommendedbook.RecommendedBookViewModel;
import io.book.marketplace.domain.feature.book.GetSimilarBookFullStateUseCase;
import io.book.marketplace.data.feature.book.BookRepository;
import io.book.marketplace.data.feature.chapter.ChaptersRepositoryImpl;
import io.book.marketplace.data.feature.comments.CommentsRepositoryImpl;
import io.book.marketplace.data.feature.myprofile.GetProfileIdUseCase;
import io.book.marketplace.data.feature.specialoffer.SpecialOfferPreferences;
import io.book.marketplace.data.feature.userbook.UserBooksRepositoryImpl;
import io.book.marketplace.domain.common.CoroutineDispatchers;
import io.book.marketplace.domain.feature.appsflyer.GenerateInviteFriendLinkUseCase;
import io.book.marketplace.domain.feature.appsflyer.GenerateShareBookLinkUseCase;
import io.book.marketplace.domain.feature.book.GetFullBookDetailsUseCase;
import io.book.marketplace.domain.feature.booksharing.ShouldShowShareBookDialogUseCase;
import io.book.marketplace.domain.feature.chapter.ObserveChaptersUseCase;
import io.book.marketplace.domain.feature.myprofile.ObserveProfileIdUseCase;
import io.book.marketplace.domain.feature.myprofile.userevent.SendUserEventUseCase;
import io.book.marketplace.domain.feature.reader.settings.GetReaderSettingsUseCase;
import io.book.marketplace.domain.feature.reader.settings.ObserveReaderSettingsUseCase;
import io.book.marketplace.domain.feature.reader.settings.ReaderSettingsRepository;
import io.book.marketplace.domain.feature.reader.settings.SetReaderSettingsUseCase;
import io.book.marketplace.domain.feature.specialoffer.ObserveSpecialOfferResetDateUseCase;
import io.book.marketplace.domain.feature.specialoffer.ObserveSpecialOfferStateUseCase;
import io.book.marketplace.manager.InAppReviewManager;
import io.book.marketplace.manager.sharelink.ShareLinkManager;
import app.text.spans.HtmlFormatter;
import android.content.Context;
import gateway.GatewayHolder;
import readingprogress.GetChapterInitialProgressUseCase;
import readingprogress.GetCurrentChapterUseCase;
import io.book.marketplace.ui.feature.pushrequest.PushRequestViewModel;
import io.book.marketplace.ui.feature.selectlanguage.SelectLanguageViewModel;
import io.book.marketplace.domain.feature.localization.CurrentLanguageProvider;
import io.book.marketplace.domain.feature.localization.SetContentLanguageAndReloadAppUseCase;

import app.text.spans.HtmlFormatter;

import org.mapstruct.factory.Mappers;

import validation.NameValidator;

import io.book.marketplace.ui.common.ErrorEventHandler;

import java.util.Collections;
import java.util.Map;

import org.mapstruct.factory.Mappers;

import javax.inject.Provider;

import tracking.AppLifecycle;

import analytics.AdsTracker;
import io.book.marketplace.domain.feature.chapter.UpdateChapterAvailabilityUseCase;
import io.book.marketplace.domain.feature.paywall.GetChapterPaywallUseCase;
import io.book.marketplace.domain.feature.paywall.GetNavigateUpDestinationUseCase;
import io.book.marketplace.manager.AnalyticsManager;
import io.book.marketplace.manager.billing.PurchaseAnalytics;
import io.book.marketplace.ui.feature.reader.paywall.PaywallViewModel;
import io.book.marketplace.ui.feature.reader.paywall.ad.AdComponentFactoryImpl;
import io.book.marketplace.ui.feature.reader.paywall.store.StoreFactoryImpl;
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockComponentFactoryImpl;
import io.book.marketplace.ui.feature.replenishment.ReplenishmentViewModel;
import io.book.marketplace.domain.feature.specialoffer.SetSpecialOfferDeclineDateUseCase;
import io.book.marketplace.ui.feature.specialoffer.OfferAnalytics;
import io.book.marketplace.ui.feature.specialoffer.SpecialOfferViewModel;
import io.book.marketplace.ui.feature.subscription.SubscriptionViewModel;
/**
 * One ViewModel's component: builds each keyed ViewModel from AppComponent's bindings when
 * HiltViewModelFactory asks for it. A ViewModel listed in ActivityComponentImpl's keys gets its
 * builder here; each builder is a case of {@link #create}, keyed by the class name like the keys.
 */
public final class ViewModelComponentImpl implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * Every dependency that create wires comes through this reference, either from a provider's
     * get() or from one of its create methods. Whether two calls give the same object depends on
     * AppComponent, not on this class.
     */
    public final AppComponent appComponent;
    /**
     * Passed through unchanged from the Builder that made this component. In the shown code,
     * create reads only appComponent.
     */
    public final SingletonComponentImpl singletonComponent;
    /**
     * Every case in create that takes a SavedStateHandle receives this one object, so a component
     * serves the saved state of the single ViewModel it is built for. It holds whatever the
     * Builder was given, or null if savedStateHandle was never called before build.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * Only stores its three arguments. In the shown code, the nested Builder's build method is the
     * caller.
     */
    public ViewModelComponentImpl(AppComponent appComponent, SingletonComponentImpl singletonComponent,
            SavedStateHandle savedStateHandle) {
        this.appComponent = appComponent;
        this.singletonComponent = singletonComponent;
        this.savedStateHandle = savedStateHandle;
    }

    /**
     * Each entry pairs a fully qualified class name with a ViewModelProvider carrying an id.
     * LazyClassKeyMap answers a lookup by Class through that class's name string, so a key must
     * exactly match the ViewModel's real name. Ids are grouped by feature and leave gaps, and each
     * one must equal a case label in create; otherwise the error surfaces only when get() runs,
     * not while the map is built. buildOrThrow throws IllegalArgumentException on a repeated key,
     * and the expected size is only a capacity hint. Example: a lookup of SearchViewModel matches
     * its key and leads to create(1004).
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Built on each lookup; every entry builds its ViewModel only when get() is called.
        return LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(11)
            .put("io.book.marketplace.ui.AppScreenViewModel", new ViewModelProvider(this, 0))
            .put("io.book.marketplace.ui.feature.authorization.StartAuthViewModel", new ViewModelProvider(this, 1))
            .put("io.book.marketplace.ui.feature.start.StartViewModel", new ViewModelProvider(this, 2))
            .put("io.book.marketplace.ui.feature.warmup.WarmupViewModel", new ViewModelProvider(this, 3))
            .put("io.book.marketplace.ui.feature.library.LibraryViewModel", new ViewModelProvider(this, 110))
            .put("io.book.marketplace.ui.feature.library.tabs.reading.ReadingViewModel", new ViewModelProvider(this, 111))
            .put("io.book.marketplace.ui.feature.library.tabs.finished.FinishedViewModel", new ViewModelProvider(this, 112))
            .put("io.book.marketplace.ui.feature.library.tabs.viewed.ViewedViewModel", new ViewModelProvider(this, 113))
            .put("io.book.marketplace.ui.feature.editlibrary.EditLibraryViewModel", new ViewModelProvider(this, 114))
            .put("io.book.marketplace.ui.feature.ratebook.RateBookViewModel", new ViewModelProvider(this, 115))
            .put("io.book.marketplace.ui.feature.bookreport.BookReportViewModel", new ViewModelProvider(this, 116))
            .put("io.book.marketplace.ui.feature.main.MainViewModel", new ViewModelProvider(this, 80))
            .put("io.book.marketplace.ui.feature.myprofile.MyProfileViewModel", new ViewModelProvider(this, 81))
            .put("io.book.marketplace.ui.feature.settings.SettingsViewModel", new ViewModelProvider(this, 82))
            .put("io.book.marketplace.ui.feature.accountblock.AccountBlockViewModel", new ViewModelProvider(this, 83))
            .put("io.book.marketplace.ui.feature.debuginfo.DebugInfoViewModel", new ViewModelProvider(this, 84))
            .put("io.book.marketplace.ui.feature.contactsupport.ContactSupportViewModel", new ViewModelProvider(this, 85))
            .put("io.book.marketplace.ui.feature.bookdetails.BookDetailsViewModel", new ViewModelProvider(this, 117))
            .put("io.book.marketplace.ui.feature.giftslevels.GiftsLevelsViewModel", new ViewModelProvider(this, 60))
            .put("io.book.marketplace.ui.feature.weeklyreaders.WeeklyReadersViewModel", new ViewModelProvider(this, 61))
            .put("io.book.marketplace.ui.feature.batchunlock.BatchUnlockViewModel", new ViewModelProvider(this, 62))
            .put("io.book.marketplace.ui.feature.transactionhitory.TransactionHistoryViewModel",
                new ViewModelProvider(this, 63))
            .put("io.book.marketplace.ui.feature.comments.comments.CommentsViewModel", new ViewModelProvider(this, 1401))
            .put("io.book.marketplace.ui.feature.comments.report.ReportViewModel", new ViewModelProvider(this, 1402))
            .put("io.book.marketplace.ui.feature.inbox.InboxViewModel", new ViewModelProvider(this, 1403))
            .put("io.book.marketplace.ui.feature.publicprofile.PublicProfileViewModel", new ViewModelProvider(this, 1404))
            .put("io.book.marketplace.ui.feature.authorprofile.AuthorProfileViewModel", new ViewModelProvider(this, 1405))
            .put("io.book.marketplace.ui.feature.donation.DonationViewModel", new ViewModelProvider(this, 1406))
            .put("io.book.marketplace.ui.feature.comments.thread.ThreadViewModel", new ViewModelProvider(this, 1407))
            .put("io.book.marketplace.ui.feature.bookreview.review.BookReviewViewModel", new ViewModelProvider(this, 1410))
            .put("io.book.marketplace.ui.feature.reader.ReaderViewModel", new ViewModelProvider(this, 70))
            .put("io.book.marketplace.ui.feature.reader.settings.ReaderSettingsViewModel", new ViewModelProvider(this, 71))
            .put("io.book.marketplace.ui.feature.reader.adultcontent.AdultContentDisclaimerViewModel", new ViewModelProvider(this, 72))
            .put("io.book.marketplace.ui.feature.reader.removedbook.RemovedBookViewModel", new ViewModelProvider(this, 73))
            .put("io.book.marketplace.ui.feature.reader.recommendedbook.RecommendedBookViewModel", new ViewModelProvider(this, 2400))
            .put("io.book.marketplace.ui.feature.authorization.StandardAuthViewModel", new ViewModelProvider(this, 4))
            .put("io.book.marketplace.ui.feature.authorization.email.resetpassword.ResetPasswordViewModel", new ViewModelProvider(this, 5))
            .put("io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeViewModel", new ViewModelProvider(this, 6))
            .put("io.book.marketplace.ui.feature.onboarding.OnboardingViewModel", new ViewModelProvider(this, 7))
            .put("io.book.marketplace.ui.feature.onboarding.steps.novels.RecommendedBooksViewModel", new ViewModelProvider(this, 8))
            .put("io.book.marketplace.ui.feature.pushrequest.PushRequestViewModel", new ViewModelProvider(this, 9))
            .put("io.book.marketplace.ui.feature.selectlanguage.SelectLanguageViewModel", new ViewModelProvider(this, 10))
            .put("io.book.marketplace.ui.feature.discover.section.SectionViewModel", new ViewModelProvider(this, 1001))
            .put("io.book.marketplace.ui.feature.toptrending.TopTrendingViewModel", new ViewModelProvider(this, 1002))
            .put("io.book.marketplace.ui.feature.tagbooks.TagBooksViewModel", new ViewModelProvider(this, 1003))
            .put("io.book.marketplace.ui.feature.search.SearchViewModel", new ViewModelProvider(this, 1004))
            .put("io.book.marketplace.ui.feature.discover.ranktab.RankTabViewModel", new ViewModelProvider(this, 1005))
            .put("io.book.marketplace.ui.feature.discover.rankfilter.RankFilterViewModel", new ViewModelProvider(this, 1006))
            .put("io.book.marketplace.ui.feature.discover.standardtab.TopTabViewModel", new ViewModelProvider(this, 1007))
            .put("io.book.marketplace.ui.feature.discover.standardtab.NewTabViewModel", new ViewModelProvider(this, 1008))
            .put("io.book.marketplace.ui.feature.discover.DiscoverViewModel", new ViewModelProvider(this, 1100))
            .put("io.book.marketplace.ui.feature.reader.paywall.PaywallViewModel", new ViewModelProvider(this, 2000))
            .put("io.book.marketplace.ui.feature.replenishment.ReplenishmentViewModel", new ViewModelProvider(this, 2001))
            .put("io.book.marketplace.ui.feature.subscription.SubscriptionViewModel", new ViewModelProvider(this, 2002))
            .put("io.book.marketplace.ui.feature.specialoffer.SpecialOfferViewModel", new ViewModelProvider(this, 2003))
            .put("io.book.marketplace.ui.feature.gifts.GiftsViewModel", new ViewModelProvider(this, 2100))
            .put("io.book.marketplace.ui.feature.invitefriends.InviteFriendsViewModel", new ViewModelProvider(this, 2200))
            .put("io.book.marketplace.ui.feature.invitefriends.additionscreen.InviteFriendsRewardViewModel",
                new ViewModelProvider(this, 2201))
            .put("io.book.marketplace.ui.feature.editprofile.EditProfileViewModel", new ViewModelProvider(this, 2500))
            .put("io.book.marketplace.ui.feature.appIcons.AppIconsViewModel", new ViewModelProvider(this, 2501))
            .buildOrThrow());
    }

    /**
     * Hilt consults this map for ViewModels whose factory takes runtime arguments. An empty result
     * means no ViewModel here uses that path, so every key resolves through getHiltViewModelMap
     * and its plain providers.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Collections.emptyMap is immutable and shared, so nothing can be added to the returned
        // map.
        return Collections.emptyMap();
    }

    /**
     * Builds the ViewModel selected by id. Features add their ViewModels as further cases and map
     * entries.
     */
    public ViewModel create(int id) {
        // Held in a short local because nearly every argument below is read from AppComponent.
        AppComponent c = appComponent;
        // Case order does not matter; only the id passed in from ViewModelProvider selects a
        // branch. Each branch returns straight away, and the default throws, so no id falls
        // through to another case.
        switch (id) {
            // AppScreenViewModel takes createSystemRepository twice, once inside
            // ShouldOpenSubscriptionUseCase and once directly, and createProfileDomainUseCase
            // twice as well. Each call's result goes only where it is placed.
            case 0:
                return new AppScreenViewModel(c.getAuthRepositoryProvider().get(),
                    c.getApplicationScopeProvider().get(), c.getDeepLinksManagerProvider().get(),
                    c.getInAppNotificationsRepositoryProvider().get(),
                    new ShouldOpenSubscriptionUseCase(c.createSystemRepository(), c.createProfileDomainUseCase(),
                        c.getDispatchersProvider().get()),
                    c.createSystemRepository(),
                    new ObserveProfileBlockUseCase(c.getDispatchersProvider().get(), c.createProfileDomainUseCase()),
                    c.getBillingManagerProvider().get());
            // The braces scope the local logger to this case, so other cases can declare their own
            // locals without clashing.
            case 1: {
                // The logger provider's result is cast to Logger for JoinUseCase. A different
                // runtime type would throw ClassCastException here, when the ViewModel is
                // requested.
                Logger logger = (Logger) c.getLoggerProvider().get();
                // The auth repository provider is read four times: for JoinUseCase, for the
                // ViewModel, for the web-token sign-in use case and for AuthSyncUseCase. The auth
                // manager and the executor are built new for this instance.
                return new StartAuthViewModel(
                    new JoinUseCase(c.getDispatchersProvider().get(), c.getAuthRepositoryProvider().get(), logger),
                    new FacebookAuthManager(), new UseCaseExecutor(c.createAuthDataSource()), c.createDeeplinkManager(),
                    c.getAuthRepositoryProvider().get(), c.getDeepLinksManagerProvider().get(),
                    new SignInWithWebAuthTokenUseCase(c.getDispatchersProvider().get(),
                        c.getAuthRepositoryProvider().get()),
                    new AuthSyncUseCase(c.getAuthRepositoryProvider().get()));
            }
            // LaunchUseCase is built first because StartViewModel takes it as an argument.
            // InitConfigUseCase is nested inside it and shares the same config repository
            // provider.
            case 2: {
                // The forced-update check lives in LaunchUseCase; it gets the live config repository.
                LaunchUseCase launchUseCase = new LaunchUseCase(c.getDispatchersProvider().get(),
                    new InitConfigUseCase(c.getDispatchersProvider().get(), c.getConfigRepositoryProvider().get(),
                        (Logger) c.getLoggerProvider().get()),
                    c.getConfigRepositoryProvider().get(), AppComponent.createEmptyFactory());
                // StartViewModel combines app init, launch, system, deep-link and shortcut
                // bindings. AppUpdateManager is constructed with no arguments, so it draws on
                // nothing from the graph.
                return new StartViewModel(c.getAppInitManagerProvider().get(), launchUseCase,
                    c.createSystemRepository(), new UseCaseExecutor(c.createAuthDataSource()),
                    new AppUpdateManager(), c.getDeepLinksManagerProvider().get(),
                    c.getShortcutsManagerProvider().get());
            }
            // WarmupViewModel gets the profile domain use case directly and again through
            // ShouldShowOnboardingUseCase, together with the config repository and a Logger cast
            // like the one in case 1.
            case 3:
                return new WarmupViewModel(c.createProfileDomainUseCase(), c.getConfigRepositoryProvider().get(),
                    new ShouldShowOnboardingUseCase(c.createSystemRepository(), c.createProfileDomainUseCase(),
                        c.getDispatchersProvider().get()),
                    (Logger) c.getLoggerProvider().get());
            // The library screens use ids 110 to 116, and book details uses 117. The main-tab
            // arguments provider is shared by this case, ReadingViewModel, MainViewModel,
            // MyProfileViewModel, GiftsViewModel and DiscoverViewModel.
            case 110:
                return new LibraryViewModel(c.createDeeplinkManager(), c.getMainTabArgsProvider().get());
            // ReadingViewModel gets an ObserveLibraryBooksUseCase plus the user-books repository
            // read a second time. Cases 112 and 114 build the same use case again from the same
            // providers, and each case owns its copy.
            case 111:
                return new ReadingViewModel(
                    new ObserveLibraryBooksUseCase(c.getDispatchersProvider().get(),
                        c.getUserBooksRepositoryProvider().get()),
                    c.getUserBooksRepositoryProvider().get(), c.createDeeplinkManager(),
                    c.getMainTabArgsProvider().get());
            // Same wiring as ReadingViewModel but without the main-tab arguments.
            case 112:
                return new FinishedViewModel(
                    new ObserveLibraryBooksUseCase(c.getDispatchersProvider().get(),
                        c.getUserBooksRepositoryProvider().get()),
                    c.getUserBooksRepositoryProvider().get(), c.createDeeplinkManager());
            // The recently-viewed use case reads both the profile and the user-books repositories,
            // unlike the library use case, which reads only user books.
            case 113:
                return new ViewedViewModel(
                    new ObserveRecentlyViewedBooksUseCase(c.getDispatchersProvider().get(),
                        c.getMyProfileRepositoryProvider().get(), c.getUserBooksRepositoryProvider().get()),
                    c.createDeeplinkManager());
            // EditLibraryViewModel receives the SavedStateHandle, so the screen's navigation
            // arguments reach it through that handle.
            case 114:
                return new EditLibraryViewModel(savedStateHandle, c.getUserBooksRepositoryProvider().get(),
                    new ObserveLibraryBooksUseCase(c.getDispatchersProvider().get(),
                        c.getUserBooksRepositoryProvider().get()),
                    c.createDeeplinkManager());
            // This ViewModel needs only the object returned by createDeeplinkManager.
            case 115:
                return new RateBookViewModel(c.createDeeplinkManager());
            // The same as RateBookViewModel, plus the SavedStateHandle for the screen's arguments.
            case 116:
                return new BookReportViewModel(savedStateHandle, c.createDeeplinkManager());
            // The gifts badge use case wraps the gifts repository provider. Ids 80 to 85 cover the
            // main shell, profile, settings, account block, debug info and support screens.
            case 80:
                return new MainViewModel(c.getAppEngageManagerProvider().get(), c.getUserBooksRepositoryProvider().get(),
                    new GetGiftsBadgeVisibilityUseCase(c.getGiftsRepositoryProvider().get()), c.createDeeplinkManager(),
                    c.getMainTabArgsProvider().get());
            // MyProfileViewModel gets a SafeUseCaseExecutor, where several other cases use a
            // UseCaseExecutor. Both are built from createAuthDataSource.
            case 81:
                return new MyProfileViewModel(c.createProfileDomainUseCase(), c.getCommentsRepositoryProvider().get(),
                    new SafeUseCaseExecutor(c.createAuthDataSource()), c.createDeeplinkManager(),
                    c.getMainTabArgsProvider().get());
            // DeactivateAccountUseCase takes both the profile and the auth repositories, while the
            // ViewModel also gets the auth repository itself, plus the replenishment and profile
            // repositories.
            case 82:
                return new SettingsViewModel(c.createProfileDomainUseCase(), c.getAuthRepositoryProvider().get(),
                    new DeactivateAccountUseCase(c.getDispatchersProvider().get(), c.getMyProfileRepositoryProvider().get(),
                        c.getAuthRepositoryProvider().get()),
                    c.createReplenishmentRepository(), c.createProfileRepository(), c.createDeeplinkManager());
            // The Application is resolved from the app context: getAppContext().getValue() is cast
            // to Context, and GatewayHolder walks it to its Application. AppLifecycle is then
            // built on that Application. Cases 84, 85, 70, 10 and 2501 use the same path.
            case 83:
                return new AccountBlockViewModel(
                    new ObserveProfileBlockUseCase(c.getDispatchersProvider().get(), c.createProfileDomainUseCase()),
                    c.getMyProfileRepositoryProvider().get(), c.createDeeplinkManager(),
                    new AppLifecycle(GatewayHolder.provideApplication((Context) c.getAppContext().getValue())));
            // DebugRepositoryImpl joins two stores: the debug data store and a
            // SystemFlagsDataStore that wraps the system flags store. The ViewModel receives the
            // Application as its last argument.
            case 84:
                return new DebugInfoViewModel(AppComponent.createEmptyFactory(), c.createProfileDomainUseCase(),
                    c.getApplicationScopeProvider().get(),
                    new DebugRepositoryImpl(c.getDebugDataStoreProvider().get(),
                        new SystemFlagsDataStore(c.getSystemFlagsStoreProvider().get())),
                    c.getAuthRepositoryProvider().get(),
                    GatewayHolder.provideApplication((Context) c.getAppContext().getValue()));
            // SupportManager gets the Application, two empty objects from AppComponent's static
            // factories and a GetProfileIdUseCase. The ViewModel itself adds only the
            // SavedStateHandle.
            case 85:
                return new ContactSupportViewModel(savedStateHandle,
                    new SupportManager(GatewayHolder.provideApplication((Context) c.getAppContext().getValue()),
                        AppComponent.createEmptyFactory(), AppComponent.createEmptyBuilderImpl(),
                        new GetProfileIdUseCase(c.getDispatchersProvider().get(), c.getMyProfileRepositoryProvider().get())));
            // The book and chapter repositories are read once into locals, so
            // GetFullBookDetailsUseCase and the ViewModel hold the same two objects.
            case 117: {
                BookRepository books = c.createBookRepository();
                ChaptersRepositoryImpl chapters = c.createChapterRepository();
                // ShareLinkManager is wired as in cases 1410, 70 and 2200: a profile-id use case,
                // two link-generating use cases, the books repository and a SendUserEventUseCase.
                // Here it gets the same books object as the ViewModel.
                ShareLinkManager shareLinkManager = new ShareLinkManager(
                    new GetProfileIdUseCase(c.getDispatchersProvider().get(), c.getMyProfileRepositoryProvider().get()),
                    new GenerateShareBookLinkUseCase(c.getDispatchersProvider().get(),
                        c.getAppsFlyerRepositoryProvider().get(), c.createMyProfileUseCase()),
                    new GenerateInviteFriendLinkUseCase(c.getDispatchersProvider().get(),
                        c.getAppsFlyerRepositoryProvider().get(), c.createMyProfileUseCase()),
                    books,
                    new SendUserEventUseCase(c.getApplicationScopeProvider().get(),
                        c.getMyProfileRepositoryProvider().get()));
                // The user-books provider is read twice: once for the details use case and once
                // for the ViewModel. HtmlFormatter.INSTANCE is a single object shared by every
                // case that formats HTML.
                return new BookDetailsViewModel(savedStateHandle,
                    new GetFullBookDetailsUseCase(c.getDispatchersProvider().get(), books, chapters,
                        c.getUserBooksRepositoryProvider().get()),
                    chapters, c.createDonationRepository(), books, c.getUserBooksRepositoryProvider().get(),
                    c.createSystemRepository(), new UseCaseExecutor(c.createAuthDataSource()),
                    c.createDeeplinkManager(), shareLinkManager, HtmlFormatter.INSTANCE,
                    c.getDispatchersProvider().get(), c.getApplicationScopeProvider().get());
            }
            // Ids 60 to 63 cover gift levels, weekly readers, batch unlock and transaction
            // history.
            case 60:
                return new GiftsLevelsViewModel(c.getGiftsRepositoryProvider().get(), c.createDeeplinkManager());
            // WeeklyReadersRepositoryImpl is built per ViewModel. Its mapper comes from
            // MapStruct's Mappers.getMapper, which loads the generated implementation of
            // TopWeeklyReadersMapper at runtime.
            case 61:
                return new WeeklyReadersViewModel(c.createProfileDomainUseCase(),
                    new SendUserEventUseCase(c.getApplicationScopeProvider().get(),
                        c.getMyProfileRepositoryProvider().get()),
                    new SafeUseCaseExecutor(c.createAuthDataSource()),
                    new WeeklyReadersRepositoryImpl(c.createFirestoreClient(), c.getDataStoreProvider().get(),
                        Mappers.getMapper(TopWeeklyReadersMapper.class), c.getDispatchersProvider().get()),
                    c.createDeeplinkManager());
            // BatchUnlockViewModel takes the SavedStateHandle, so its arguments come from
            // navigation, plus the chapter repository from createChapterRepository.
            case 62:
                return new BatchUnlockViewModel(savedStateHandle, c.createProfileDomainUseCase(),
                    c.createChapterRepository(), c.createDeeplinkManager());
            // TransactionHistoryViewModel needs only the profile repository.
            case 63:
                return new TransactionHistoryViewModel(c.getMyProfileRepositoryProvider().get());
            // Ids 1401 to 1410 cover comments, reporting, inbox, profiles, donation, thread and
            // book review.
            case 1401: {
                // One MapCommentUseCase is shared by the get-comments and send-comment use cases,
                // so both map comments with the same instance.
                MapCommentUseCase mapCommentUseCase = new MapCommentUseCase(c.createMyProfileUseCase());
                return new CommentsViewModel(savedStateHandle,
                    new ObserveDistinctProfileIdUseCase(c.getDispatchersProvider().get(), c.createMyProfileUseCase()),
                    new GetCommentsUseCase(c.getDispatchersProvider().get(), mapCommentUseCase,
                        c.getCommentsRepositoryProvider().get()),
                    new SendCommentUseCase(c.getDispatchersProvider().get(), mapCommentUseCase,
                        c.getCommentsRepositoryProvider().get()),
                    c.getCommentsRepositoryProvider().get(), c.createProfileDomainUseCase(),
                    new UseCaseExecutor(c.createAuthDataSource()), new CommentsAnalytics(c.createDeeplinkManager()));
            }
            // ReportUseCase goes through the comments repository. CommentsAnalytics wraps the
            // object from createDeeplinkManager, as in cases 1401 and 1407.
            case 1402:
                return new ReportViewModel(savedStateHandle,
                    new ReportUseCase(c.getDispatchersProvider().get(), c.getCommentsRepositoryProvider().get()),
                    new UseCaseExecutor(c.createAuthDataSource()), new CommentsAnalytics(c.createDeeplinkManager()));
            // InboxViewModel and ThreadViewModel both take createInboxRepository.
            case 1403:
                return new InboxViewModel(c.createInboxRepository(), c.createDeeplinkManager());
            // PublicProfileViewModel gets an executor, while AuthorProfileViewModel below gets
            // none. Both read their target from the SavedStateHandle.
            case 1404:
                return new PublicProfileViewModel(savedStateHandle, c.createProfileRepository(),
                    new UseCaseExecutor(c.createAuthDataSource()), c.createDeeplinkManager());
            case 1405:
                return new AuthorProfileViewModel(savedStateHandle, c.createProfileRepository(),
                    c.createDeeplinkManager());
            // The donation repository is read once, so GetDonationConfigUseCase and the ViewModel
            // hold the same object.
            case 1406: {
                // DonationViewModel receives both a UseCaseExecutor and a SafeUseCaseExecutor,
                // each built on its own createAuthDataSource call.
                DonationRepositoryImpl donationRepository = c.createDonationRepository();
                return new DonationViewModel(savedStateHandle,
                    new GetDonationConfigUseCase(c.getDispatchersProvider().get(), donationRepository),
                    donationRepository, c.createProfileDomainUseCase(), new UseCaseExecutor(c.createAuthDataSource()),
                    new SafeUseCaseExecutor(c.createAuthDataSource()), c.createDeeplinkManager());
            }
            // Wired like case 1401. The differences are that replies come from
            // GetCommentRepliesUseCase, which also takes createMyProfileUseCase, and that the
            // inbox repository is added.
            case 1407: {
                // This MapCommentUseCase is local to this case and separate from the one in case
                // 1401.
                MapCommentUseCase mapCommentUseCase = new MapCommentUseCase(c.createMyProfileUseCase());
                return new ThreadViewModel(savedStateHandle,
                    new ObserveDistinctProfileIdUseCase(c.getDispatchersProvider().get(), c.createMyProfileUseCase()),
                    c.createInboxRepository(),
                    new GetCommentRepliesUseCase(c.getDispatchersProvider().get(), mapCommentUseCase,
                        c.createMyProfileUseCase(), c.getCommentsRepositoryProvider().get()),
                    c.getCommentsRepositoryProvider().get(), c.createProfileDomainUseCase(),
                    new UseCaseExecutor(c.createAuthDataSource()), new CommentsAnalytics(c.createDeeplinkManager()));
            }
            // The books local is shared by ShareLinkManager and BookReviewViewModel.
            case 1410: {
                BookRepository books = c.createBookRepository();
                // ShareLinkManager is wired the same way as in case 117.
                ShareLinkManager shareLinkManager = new ShareLinkManager(
                    new GetProfileIdUseCase(c.getDispatchersProvider().get(), c.getMyProfileRepositoryProvider().get()),
                    new GenerateShareBookLinkUseCase(c.getDispatchersProvider().get(),
                        c.getAppsFlyerRepositoryProvider().get(), c.createMyProfileUseCase()),
                    new GenerateInviteFriendLinkUseCase(c.getDispatchersProvider().get(),
                        c.getAppsFlyerRepositoryProvider().get(), c.createMyProfileUseCase()),
                    books,
                    new SendUserEventUseCase(c.getApplicationScopeProvider().get(),
                        c.getMyProfileRepositoryProvider().get()));
                // The three validation and counting use cases take no arguments.
                // BookReviewRepositoryImpl combines the Firestore client from
                // createFirestoreClient with a MapStruct-loaded BookReviewMapper.
                return new BookReviewViewModel(savedStateHandle, new ReviewValidationUseCase(),
                    new ReviewLengthValidationUseCase(), new WordCountUseCase(), books, shareLinkManager,
                    new BookReviewRepositoryImpl(c.createFirestoreClient(),
                        Mappers.getMapper(BookReviewMapper.class)),
                    new BookReviewTracking(c.createDeeplinkManager()));
            }
            // Locals let one instance of several dependencies reach many consumers. The reader
            // group uses ids 70 to 73, and 2400 is the recommended book.
            case 70: {
                CoroutineDispatchers dispatchers = c.getDispatchersProvider().get();
                ReaderSettingsRepository readerSettingsRepository = c.getReaderSettingsRepositoryProvider().get();
                // This single ObserveReaderSettingsUseCase reaches the footer, flip and scroll
                // factories and the ViewModel, so they all observe settings through the same
                // object.
                ObserveReaderSettingsUseCase observeReaderSettings =
                    new ObserveReaderSettingsUseCase(dispatchers, readerSettingsRepository);
                ChaptersRepositoryImpl chaptersRepository = c.createChapterRepository();
                BookRepository bookRepository = c.createBookRepository();
                UserBooksRepositoryImpl userBooksRepository = c.getUserBooksRepositoryProvider().get();
                // The same SendUserEventUseCase feeds both ShareLinkManager and ReaderViewModel in
                // this case.
                SendUserEventUseCase sendUserEventUseCase = new SendUserEventUseCase(
                    c.getApplicationScopeProvider().get(), c.getMyProfileRepositoryProvider().get());
                // createMyProfileUseCase is read once here and serves both link-generating use
                // cases. Cases 117, 1410 and 2200 call it twice instead.
                ObserveProfileIdUseCase observeProfileId = c.createMyProfileUseCase();
                // Built from the locals above, so it shares dispatchers, bookRepository and
                // sendUserEventUseCase with the ViewModel.
                ShareLinkManager shareLinkManager = new ShareLinkManager(
                    new GetProfileIdUseCase(dispatchers, c.getMyProfileRepositoryProvider().get()),
                    new GenerateShareBookLinkUseCase(dispatchers, c.getAppsFlyerRepositoryProvider().get(), observeProfileId),
                    new GenerateInviteFriendLinkUseCase(dispatchers, c.getAppsFlyerRepositoryProvider().get(), observeProfileId),
                    bookRepository, sendUserEventUseCase);
                // GetFullBookDetailsUseCase and ObserveChaptersUseCase both reuse the chapter and
                // user-books locals. The comments provider result is cast to
                // CommentsRepositoryImpl for the footer factory, which throws ClassCastException
                // if the runtime type differs. The Application for InAppReviewManager is resolved
                // through GatewayHolder, as in case 83.
                return new ReaderViewModel(
                    new ChapterFooterComponentFactoryImpl(observeReaderSettings, c.createDonationRepository(),
                        (CommentsRepositoryImpl) c.getCommentsRepositoryProvider().get()),
                    new FlipPresenterFactoryImpl(observeReaderSettings),
                    new ChapterScrollViewModelFactoryImpl(observeReaderSettings),
                    new AudioNovelComponentFactoryImpl(c.getAudioBookManagerProvider().get()),
                    new EndBookViewModelFactoryImpl(c.getPushNotificationsManagerProvider().get()),
                    savedStateHandle,
                    new GetReaderSettingsUseCase(readerSettingsRepository),
                    observeReaderSettings,
                    new GetFullBookDetailsUseCase(dispatchers, bookRepository, chaptersRepository, userBooksRepository),
                    new GetCurrentChapterUseCase(),
                    new GetChapterInitialProgressUseCase(),
                    new ObserveChaptersUseCase(dispatchers, chaptersRepository, userBooksRepository),
                    new ObserveSpecialOfferStateUseCase(dispatchers, c.createProfileDomainUseCase(),
                        new ObserveSpecialOfferResetDateUseCase(dispatchers,
                            new SpecialOfferPreferences(c.getDataStoreProvider().get()))),
                    new ShouldShowShareBookDialogUseCase(dispatchers, c.createSystemRepository()),
                    userBooksRepository, sendUserEventUseCase, c.createSystemRepository(), chaptersRepository,
                    bookRepository, c.getChapterIdHolderProvider().get(), HtmlFormatter.INSTANCE,
                    c.getAppActivityLifecycleProvider().get(),
                    new InAppReviewManager(GatewayHolder.provideApplication((Context) c.getAppContext().getValue())),
                    shareLinkManager, c.getAudioBookManagerProvider().get(), new ReaderAnalytics(c.createDeeplinkManager()),
                    c.getApplicationScopeProvider().get(), dispatchers);
            }
            // The reader settings repository is read once, so the get, observe and set use cases
            // all work on the same repository object.
            case 71: {
                ReaderSettingsRepository readerSettingsRepository = c.getReaderSettingsRepositoryProvider().get();
                CoroutineDispatchers dispatchers = c.getDispatchersProvider().get();
                return new ReaderSettingsViewModel(new GetReaderSettingsUseCase(readerSettingsRepository),
                    new ObserveReaderSettingsUseCase(dispatchers, readerSettingsRepository),
                    new SetReaderSettingsUseCase(dispatchers, readerSettingsRepository),
                    new ReaderAnalytics(c.createDeeplinkManager()));
            }
            // Takes the SavedStateHandle, the application scope and the book repository.
            case 72:
                return new AdultContentDisclaimerViewModel(savedStateHandle, c.getApplicationScopeProvider().get(),
                    c.createBookRepository());
            // ReaderAnalytics wraps createDeeplinkManager, as it does in cases 70 and 71.
            case 73:
                return new RemovedBookViewModel(savedStateHandle, c.getApplicationScopeProvider().get(),
                    c.getUserBooksRepositoryProvider().get(), new ReaderAnalytics(c.createDeeplinkManager()));
            // ReaderTracking gets the application scope twice: once directly and once inside its
            // SendUserEventUseCase.
            case 2400:
                return new RecommendedBookViewModel(savedStateHandle,
                    new GetSimilarBookFullStateUseCase(c.getDispatchersProvider().get(), c.createBookRepository(),
                        c.createChapterRepository()),
                    HtmlFormatter.INSTANCE,
                    new ReaderTracking(c.getApplicationScopeProvider().get(), new SendUserEventUseCase(
                        c.getApplicationScopeProvider().get(), c.getMyProfileRepositoryProvider().get())));
            // Ids 4 to 10 follow the start and auth screens: standard auth, password reset,
            // welcome, onboarding, recommended books, push request and language.
            case 4:
                return new StandardAuthViewModel(c.getAuthRepositoryProvider().get(),
                    new JoinUseCase(c.getDispatchersProvider().get(), c.getAuthRepositoryProvider().get(),
                        (Logger) c.getLoggerProvider().get()),
                    new FacebookAuthManager(), new UseCaseExecutor(c.createAuthDataSource()), c.createDeeplinkManager());
            // ResetPasswordViewModel takes the auth data source directly instead of inside an
            // executor, and gets its own ErrorEventHandler.
            case 5:
                return new ResetPasswordViewModel(c.getAuthRepositoryProvider().get(), c.createAuthDataSource(),
                    new ErrorEventHandler());
            // NameValidator is built new here and again in case 2500.
            case 6:
                return new SignUpWelcomeViewModel(savedStateHandle, c.getAuthRepositoryProvider().get(),
                    c.getApplicationScopeProvider().get(), c.getMyProfileRepositoryProvider().get(), new NameValidator(),
                    c.createDeeplinkManager());
            // OnboardingRepositoryImpl gets four MapStruct mappers loaded through
            // Mappers.getMapper, while LanguageMapper is created with a constructor.
            case 7:
                return new OnboardingViewModel(c.createSystemRepository(),
                    new OnboardingRepositoryImpl(c.createFirestoreClient(), Mappers.getMapper(TagMapper.class),
                        Mappers.getMapper(GenderMapper.class), Mappers.getMapper(AgeRangeMapper.class),
                        Mappers.getMapper(MediaSourceMapper.class), new LanguageMapper(), c.getDispatchersProvider().get()),
                    new OnboardingAnalytics(c.createDeeplinkManager()), c.getPushPermissionCheckerProvider().get(),
                    c.getDeepLinksManagerProvider().get());
            // GetOnboardingBooksUseCase combines the link, book and chapter repositories. The
            // dispatchers provider is read twice, once for the use case and once for the
            // ViewModel.
            case 8:
                return new RecommendedBooksViewModel(new UseCaseExecutor(c.createAuthDataSource()),
                    new GetOnboardingBooksUseCase(c.getDispatchersProvider().get(), c.getAppsFlyerRepositoryProvider().get(),
                        c.createBookRepository(), c.createChapterRepository()),
                    HtmlFormatter.INSTANCE, c.getDispatchersProvider().get(),
                    new OnboardingAnalytics(c.createDeeplinkManager()));
            // PushRequestViewModel reads its arguments from the SavedStateHandle and takes the
            // push notifications manager.
            case 9:
                return new PushRequestViewModel(savedStateHandle, c.getPushNotificationsManagerProvider().get(),
                    c.createDeeplinkManager());
            case 10: {
                // The Application is resolved once and used only for the AppLifecycle inside
                // SetContentLanguageAndReloadAppUseCase.
                Application application = GatewayHolder.provideApplication((Context) c.getAppContext().getValue());
                return new SelectLanguageViewModel(new CurrentLanguageProvider(c.createSystemRepository()),
                    new SetContentLanguageAndReloadAppUseCase(c.getDispatchersProvider().get(), new AppLifecycle(application),
                        c.createSystemRepository()),
                    c.createDeeplinkManager());
            }
            // Ids 1001 to 1008 and 1100 make up the discover group. Each of the first three gets
            // its own ErrorEventHandler and a bare auth data source.
            case 1001:
                return new SectionViewModel(savedStateHandle, new ErrorEventHandler(), c.createDeeplinkManager(),
                    c.createAuthDataSource(), c.getDiscoverRepositoryProvider().get());
            // TopTrendingViewModel has no SavedStateHandle, while the section and tag screens
            // around it do.
            case 1002:
                return new TopTrendingViewModel(new ErrorEventHandler(), c.createDeeplinkManager(),
                    c.createAuthDataSource(), c.createBookRepository());
            case 1003:
                return new TagBooksViewModel(savedStateHandle, new ErrorEventHandler(), c.createDeeplinkManager(),
                    c.createAuthDataSource(), c.createBookRepository());
            // The default-data and query use cases each receive their own createBookRepository
            // result.
            case 1004:
                return new SearchViewModel(savedStateHandle, new UseCaseExecutor(c.createAuthDataSource()),
                    new DefaultSearchDataUseCase(c.getDispatchersProvider().get(), c.createBookRepository()),
                    new SearchByQueryUseCase(c.getDispatchersProvider().get(), c.createBookRepository()),
                    c.createDeeplinkManager());
            // RankTabViewModel and RankFilterViewModel share the discover repository provider.
            // Each gets its own DiscoverAnalyticsTracker.
            case 1005:
                return new RankTabViewModel(c.getDiscoverRepositoryProvider().get(),
                    new SendUserEventUseCase(c.getApplicationScopeProvider().get(),
                        c.getMyProfileRepositoryProvider().get()),
                    new DiscoverAnalyticsTracker(c.createDeeplinkManager()), c.getDispatchersProvider().get());
            case 1006:
                return new RankFilterViewModel(c.getApplicationScopeProvider().get(),
                    c.getDiscoverRepositoryProvider().get(), new DiscoverAnalyticsTracker(c.createDeeplinkManager()));
            // Cases 1007 and 1008 pass identical argument lists and differ only in the ViewModel
            // class they construct.
            case 1007:
                return new TopTabViewModel(
                    new GetDiscoverTabConfigUseCase(c.getDispatchersProvider().get(), c.getDiscoverRepositoryProvider().get()),
                    c.getUserBooksRepositoryProvider().get(), c.getTextSizeRepositoryProvider().get(),
                    new DiscoverAnalyticsTracker(c.createDeeplinkManager()));
            case 1008:
                return new NewTabViewModel(
                    new GetDiscoverTabConfigUseCase(c.getDispatchersProvider().get(), c.getDiscoverRepositoryProvider().get()),
                    c.getUserBooksRepositoryProvider().get(), c.getTextSizeRepositoryProvider().get(),
                    new DiscoverAnalyticsTracker(c.createDeeplinkManager()));
            // DiscoverViewModel gets CurrentLanguageProvider, as SelectLanguageViewModel does in
            // case 10.
            case 1100:
                return new DiscoverViewModel(new CurrentLanguageProvider(c.createSystemRepository()), savedStateHandle,
                    new DiscoverAnalyticsTracker(c.createDeeplinkManager()), c.getMainTabArgsProvider().get());
            // Ids 2000 to 2003 cover paywall, replenishment, subscription and special offer.
            // Locals let one object reach several consumers.
            case 2000: {
                CoroutineDispatchers dispatchers = c.getDispatchersProvider().get();
                // The single chaptersRepository is shared by the ad and unlock factories,
                // UpdateChapterAvailabilityUseCase, GetChapterPaywallUseCase and the ViewModel.
                ChaptersRepositoryImpl chaptersRepository = c.createChapterRepository();
                // The result of createDeeplinkManager is typed as AnalyticsManager and shared by
                // AdsTracker, the unlock and store factories, PurchaseAnalytics and the ViewModel.
                AnalyticsManager analyticsManager = c.createDeeplinkManager();
                // GetNavigateUpDestinationUseCase nests ObserveSpecialOfferStateUseCase, wired as
                // in case 70, while GetChapterPaywallUseCase wraps
                // UpdateChapterAvailabilityUseCase over the same chapter repository.
                return new PaywallViewModel(
                    new AdComponentFactoryImpl(chaptersRepository, new AdsTracker(analyticsManager),
                        c.getAudioBookManagerProvider().get(), c.getAdsRepositoryProvider().get()),
                    new UnlockComponentFactoryImpl(c.getMyProfileRepositoryProvider().get(),
                        c.createReplenishmentRepository(), chaptersRepository, analyticsManager),
                    new StoreFactoryImpl(c.getInAppNotificationsRepositoryProvider().get(),
                        c.getMyProfileRepositoryProvider().get(), c.getBillingManagerProvider().get(), analyticsManager,
                        new PurchaseAnalytics(analyticsManager, c.getFirebaseAnalyticServiceProvider().get(),
                            c.createSystemRepository())),
                    savedStateHandle,
                    new GetReaderSettingsUseCase(c.getReaderSettingsRepositoryProvider().get()),
                    new GetNavigateUpDestinationUseCase(c.createProfileDomainUseCase(),
                        new ObserveSpecialOfferStateUseCase(dispatchers, c.createProfileDomainUseCase(),
                            new ObserveSpecialOfferResetDateUseCase(dispatchers,
                                new SpecialOfferPreferences(c.getDataStoreProvider().get())))),
                    new GetChapterPaywallUseCase(c.createProfileDomainUseCase(),
                        new UpdateChapterAvailabilityUseCase(chaptersRepository), chaptersRepository),
                    c.getChapterIdHolderProvider().get(), chaptersRepository, c.getMyProfileRepositoryProvider().get(),
                    c.getAudioBookManagerProvider().get(), analyticsManager, HtmlFormatter.INSTANCE);
            }
            case 2001: {
                // One AnalyticsManager reaches both the ViewModel and its PurchaseAnalytics, a
                // pattern repeated in cases 2002 and 2003.
                AnalyticsManager analyticsManager = c.createDeeplinkManager();
                // ReplenishmentViewModel gets a bare auth data source and an ErrorEventHandler,
                // while SubscriptionViewModel below gets neither.
                return new ReplenishmentViewModel(savedStateHandle, c.createProfileDomainUseCase(),
                    c.getApplicationScopeProvider().get(), c.getInAppNotificationsRepositoryProvider().get(),
                    c.getBillingManagerProvider().get(), c.createAuthDataSource(), new ErrorEventHandler(),
                    analyticsManager,
                    new PurchaseAnalytics(analyticsManager, c.getFirebaseAnalyticServiceProvider().get(),
                        c.createSystemRepository()));
            }
            case 2002: {
                AnalyticsManager analyticsManager = c.createDeeplinkManager();
                // Wired like ReplenishmentViewModel, minus the auth data source and error handler,
                // plus the replenishment repository.
                return new SubscriptionViewModel(savedStateHandle, c.createProfileDomainUseCase(),
                    c.getApplicationScopeProvider().get(), c.getInAppNotificationsRepositoryProvider().get(),
                    c.getBillingManagerProvider().get(), analyticsManager,
                    new PurchaseAnalytics(analyticsManager, c.getFirebaseAnalyticServiceProvider().get(),
                        c.createSystemRepository()),
                    c.createReplenishmentRepository());
            }
            case 2003: {
                CoroutineDispatchers dispatchers = c.getDispatchersProvider().get();
                // The one SpecialOfferPreferences serves both ObserveSpecialOfferResetDateUseCase
                // and SetSpecialOfferDeclineDateUseCase, so reading and writing the decline date
                // touch the same preferences object.
                SpecialOfferPreferences specialOfferPreferences = new SpecialOfferPreferences(c.getDataStoreProvider().get());
                AnalyticsManager analyticsManager = c.createDeeplinkManager();
                // OfferAnalytics wraps the same analyticsManager directly and again inside its
                // PurchaseAnalytics.
                return new SpecialOfferViewModel(savedStateHandle, c.getApplicationScopeProvider().get(),
                    c.createProfileDomainUseCase(),
                    new SetSpecialOfferDeclineDateUseCase(dispatchers,
                        new ObserveSpecialOfferResetDateUseCase(dispatchers, specialOfferPreferences), specialOfferPreferences),
                    c.getInAppNotificationsRepositoryProvider().get(), new SafeUseCaseExecutor(c.createAuthDataSource()),
                    c.getBillingManagerProvider().get(),
                    new OfferAnalytics(analyticsManager, new PurchaseAnalytics(analyticsManager,
                        c.getFirebaseAnalyticServiceProvider().get(), c.createSystemRepository())));
            }
            // createDeeplinkManager is called twice: once for the ViewModel and once inside
            // AdsTracker.
            case 2100:
                return new GiftsViewModel(c.createProfileDomainUseCase(), c.getGiftsRepositoryProvider().get(),
                    c.getAdsRepositoryProvider().get(), c.createDeeplinkManager(), c.getAudioBookManagerProvider().get(),
                    c.getInAppNotificationsRepositoryProvider().get(), new AdsTracker(c.createDeeplinkManager()),
                    c.getMainTabArgsProvider().get());
            case 2200: {
                // Wired as in case 117, but createBookRepository is called inline instead of being
                // shared with the ViewModel.
                ShareLinkManager shareLinkManager = new ShareLinkManager(
                    new GetProfileIdUseCase(c.getDispatchersProvider().get(), c.getMyProfileRepositoryProvider().get()),
                    new GenerateShareBookLinkUseCase(c.getDispatchersProvider().get(),
                        c.getAppsFlyerRepositoryProvider().get(), c.createMyProfileUseCase()),
                    new GenerateInviteFriendLinkUseCase(c.getDispatchersProvider().get(),
                        c.getAppsFlyerRepositoryProvider().get(), c.createMyProfileUseCase()),
                    c.createBookRepository(),
                    new SendUserEventUseCase(c.getApplicationScopeProvider().get(),
                        c.getMyProfileRepositoryProvider().get()));
                // A second SendUserEventUseCase is built for the ViewModel, apart from the one
                // inside ShareLinkManager. In case 70, by contrast, one instance serves both.
                return new InviteFriendsViewModel(shareLinkManager, c.getGiftsRepositoryProvider().get(),
                    c.createDeeplinkManager(), new SendUserEventUseCase(c.getApplicationScopeProvider().get(),
                        c.getMyProfileRepositoryProvider().get()));
            }
            // Needs only the profile domain use case and the object from createDeeplinkManager.
            case 2201:
                return new InviteFriendsRewardViewModel(c.createProfileDomainUseCase(), c.createDeeplinkManager());
            // createAuthDataSource is called twice: once inside SafeUseCaseExecutor and once
            // passed bare.
            case 2500:
                return new EditProfileViewModel(c.createProfileDomainUseCase(), c.getMyProfileRepositoryProvider().get(),
                    new SafeUseCaseExecutor(c.createAuthDataSource()), c.createDeeplinkManager(), c.createAuthDataSource(),
                    new NameValidator());
            // AppIconManager is built on the Application resolved through GatewayHolder and the
            // shortcuts manager, and ObserveSubscriptionStatusUseCase supplies the subscription
            // state.
            case 2501:
                return new AppIconsViewModel(new ObserveSubscriptionStatusUseCase(c.getDispatchersProvider().get(),
                    c.createProfileDomainUseCase()), new AppIconManager(GatewayHolder.provideApplication(
                    (Context) c.getAppContext().getValue()), c.getShortcutsManagerProvider().get()), c.createDeeplinkManager());
            // Reached by any id with no case label, such as a map entry whose id was never given a
            // branch.
            default:
                // AssertionError(Object) uses the id as its message, so create(12) throws with the
                // message "12". It is an Error, so catch blocks written for Exception do not stop
                // it.
                throw new AssertionError(id);
        }
    }

    /** The map entry of one ViewModel: a new instance on each get. */
    public static final class ViewModelProvider implements Provider<ViewModel> {
        /**
         * The component whose create is called, and therefore whose SavedStateHandle the new
         * ViewModel receives.
         */
        public final ViewModelComponentImpl component;
        /**
         * Must equal a case label in create; it is fixed when the map entry is made.
         */
        public final int id;

        public ViewModelProvider(ViewModelComponentImpl component, int id) {
            this.component = component;
            this.id = id;
        }

        /**
         * Each call builds a whole new ViewModel and dependency graph, since create keeps nothing
         * between calls. The map entry never holds a built instance itself.
         */
        @Override
        public ViewModel get() {
            return component.create(id);
        }
    }

    /** Hands HiltViewModelFactory a component for one ViewModel's SavedStateHandle. */
    public static final class Builder implements ViewModelComponentBuilder {
        /**
         * Copied from the creating graph and handed unchanged to each component this Builder
         * builds.
         */
        public final AppComponent appComponent;
        public final SingletonComponentImpl singletonComponent;
        /**
         * Not final, because it is set after construction. Calling savedStateHandle again before
         * build replaces the earlier value.
         */
        public SavedStateHandle savedStateHandle;

        /**
         * Starts with no handle, so build yields a component with a null handle unless
         * savedStateHandle is called first.
         */
        public Builder(AppComponent appComponent, SingletonComponentImpl singletonComponent) {
            this.appComponent = appComponent;
            this.singletonComponent = singletonComponent;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = handle;
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            return this;
        }

        @Override
        public ViewModelComponent build() {
            return new ViewModelComponentImpl(appComponent, singletonComponent, savedStateHandle);
        }
    }
}
