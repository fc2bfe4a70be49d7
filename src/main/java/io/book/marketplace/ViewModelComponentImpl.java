package io.book.marketplace;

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
import io.book.marketplace.domain.feature.onboarding.ShouldShowOnboardingUseCase;
import io.book.marketplace.domain.feature.replenishment.ShouldOpenSubscriptionUseCase;
import io.book.marketplace.domain.feature.system.LaunchUseCase;
import io.book.marketplace.manager.AppUpdateManager;
import io.book.marketplace.manager.sharelink.ShareLinkManager;
import io.book.marketplace.ui.AppScreenViewModel;
import io.book.marketplace.ui.common.SafeUseCaseExecutor;
import io.book.marketplace.ui.common.UseCaseExecutor;
import io.book.marketplace.ui.feature.batchunlock.BatchUnlockViewModel;
import io.book.marketplace.ui.feature.giftslevels.GiftsLevelsViewModel;
import io.book.marketplace.ui.feature.authorization.StartAuthViewModel;
import io.book.marketplace.ui.feature.bookdetails.BookDetailsViewModel;
import io.book.marketplace.ui.feature.bookreport.BookReportViewModel;
import io.book.marketplace.ui.feature.editlibrary.EditLibraryViewModel;
import io.book.marketplace.ui.feature.library.LibraryViewModel;
import io.book.marketplace.ui.feature.library.tabs.finished.FinishedViewModel;
import io.book.marketplace.ui.feature.library.tabs.reading.ReadingViewModel;
import io.book.marketplace.ui.feature.library.tabs.viewed.ViewedViewModel;
import io.book.marketplace.ui.feature.ratebook.RateBookViewModel;
import io.book.marketplace.ui.feature.start.StartViewModel;
import io.book.marketplace.ui.feature.transactionhitory.TransactionHistoryViewModel;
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
import io.book.marketplace.ui.feature.settings.SettingsViewModel;
import tracking.AppLifecycle;
import io.book.marketplace.ui.feature.weeklyreaders.WeeklyReadersViewModel;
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

import java.util.Collections;
import java.util.Map;

import org.mapstruct.factory.Mappers;

import javax.inject.Provider;

/**
 * One ViewModel's component: builds each keyed ViewModel from AppComponent's bindings when
 * HiltViewModelFactory asks for it. A ViewModel listed in ActivityComponentImpl's keys gets its
 * builder here; each builder is a case of {@link #create}, keyed by the class name like the keys.
 */
public final class ViewModelComponentImpl implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    public final AppComponent appComponent;
    public final SingletonComponentImpl singletonComponent;
    public final SavedStateHandle savedStateHandle;

    public ViewModelComponentImpl(AppComponent appComponent, SingletonComponentImpl singletonComponent,
            SavedStateHandle savedStateHandle) {
        this.appComponent = appComponent;
        this.singletonComponent = singletonComponent;
        this.savedStateHandle = savedStateHandle;
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Built on each lookup; every entry builds its ViewModel only when get() is called.
        return LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(10)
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
            .buildOrThrow());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    /**
     * Builds the ViewModel selected by id. Features add their ViewModels as further cases and map
     * entries.
     */
    public ViewModel create(int id) {
        AppComponent c = appComponent;
        switch (id) {
            case 0:
                return new AppScreenViewModel(c.getAuthRepositoryProvider().get(),
                    c.getApplicationScopeProvider().get(), c.getDeepLinksManagerProvider().get(),
                    c.getInAppNotificationsRepositoryProvider().get(),
                    new ShouldOpenSubscriptionUseCase(c.createSystemRepository(), c.createProfileDomainUseCase(),
                        c.getDispatchersProvider().get()),
                    c.createSystemRepository(),
                    new ObserveProfileBlockUseCase(c.getDispatchersProvider().get(), c.createProfileDomainUseCase()),
                    c.getBillingManagerProvider().get());
            case 1: {
                Logger logger = (Logger) c.getLoggerProvider().get();
                return new StartAuthViewModel(
                    new JoinUseCase(c.getDispatchersProvider().get(), c.getAuthRepositoryProvider().get(), logger),
                    new AuthPayload(), new UseCaseExecutor(c.createAuthDataSource()), c.createDeeplinkManager(),
                    c.getAuthRepositoryProvider().get(), c.getDeepLinksManagerProvider().get(),
                    new SignInWithWebAuthTokenUseCase(c.getDispatchersProvider().get(),
                        c.getAuthRepositoryProvider().get()),
                    new AuthSyncUseCase(c.getAuthRepositoryProvider().get()));
            }
            case 2: {
                // The forced-update check lives in LaunchUseCase; it gets the live config repository.
                LaunchUseCase launchUseCase = new LaunchUseCase(c.getDispatchersProvider().get(),
                    new InitConfigUseCase(c.getDispatchersProvider().get(), c.getConfigRepositoryProvider().get(),
                        (Logger) c.getLoggerProvider().get()),
                    c.getConfigRepositoryProvider().get(), AppComponent.createEmptyFactory());
                return new StartViewModel(c.getAppInitManagerProvider().get(), launchUseCase,
                    c.createSystemRepository(), new UseCaseExecutor(c.createAuthDataSource()),
                    new AppUpdateManager(), c.getDeepLinksManagerProvider().get(),
                    c.getShortcutsManagerProvider().get());
            }
            case 3:
                return new WarmupViewModel(c.createProfileDomainUseCase(), c.getConfigRepositoryProvider().get(),
                    new ShouldShowOnboardingUseCase(c.createSystemRepository(), c.createProfileDomainUseCase(),
                        c.getDispatchersProvider().get()),
                    (Logger) c.getLoggerProvider().get());
            case 110:
                return new LibraryViewModel(c.createDeeplinkManager(), c.getMainTabArgsProvider().get());
            case 111:
                return new ReadingViewModel(
                    new ObserveLibraryBooksUseCase(c.getDispatchersProvider().get(),
                        c.getUserBooksRepositoryProvider().get()),
                    c.getUserBooksRepositoryProvider().get(), c.createDeeplinkManager(),
                    c.getMainTabArgsProvider().get());
            case 112:
                return new FinishedViewModel(
                    new ObserveLibraryBooksUseCase(c.getDispatchersProvider().get(),
                        c.getUserBooksRepositoryProvider().get()),
                    c.getUserBooksRepositoryProvider().get(), c.createDeeplinkManager());
            case 113:
                return new ViewedViewModel(
                    new ObserveRecentlyViewedBooksUseCase(c.getDispatchersProvider().get(),
                        c.getMyProfileRepositoryProvider().get(), c.getUserBooksRepositoryProvider().get()),
                    c.createDeeplinkManager());
            case 114:
                return new EditLibraryViewModel(savedStateHandle, c.getUserBooksRepositoryProvider().get(),
                    new ObserveLibraryBooksUseCase(c.getDispatchersProvider().get(),
                        c.getUserBooksRepositoryProvider().get()),
                    c.createDeeplinkManager());
            case 115:
                return new RateBookViewModel(c.createDeeplinkManager());
            case 116:
                return new BookReportViewModel(savedStateHandle, c.createDeeplinkManager());
            case 80:
                return new MainViewModel(c.getAppEngageManagerProvider().get(), c.getUserBooksRepositoryProvider().get(),
                    new GetGiftsBadgeVisibilityUseCase(c.getGiftsRepositoryProvider().get()), c.createDeeplinkManager(),
                    c.getMainTabArgsProvider().get());
            case 81:
                return new MyProfileViewModel(c.createProfileDomainUseCase(), c.getCommentsRepositoryProvider().get(),
                    new SafeUseCaseExecutor(c.createAuthDataSource()), c.createDeeplinkManager(),
                    c.getMainTabArgsProvider().get());
            case 82:
                return new SettingsViewModel(c.createProfileDomainUseCase(), c.getAuthRepositoryProvider().get(),
                    new DeactivateAccountUseCase(c.getDispatchersProvider().get(), c.getMyProfileRepositoryProvider().get(),
                        c.getAuthRepositoryProvider().get()),
                    c.createReplenishmentRepository(), c.createProfileRepository(), c.createDeeplinkManager());
            case 83:
                return new AccountBlockViewModel(
                    new ObserveProfileBlockUseCase(c.getDispatchersProvider().get(), c.createProfileDomainUseCase()),
                    c.getMyProfileRepositoryProvider().get(), c.createDeeplinkManager(),
                    new AppLifecycle(GatewayHolder.provideApplication((Context) c.getAppContext().getValue())));
            case 84:
                return new DebugInfoViewModel(AppComponent.createEmptyFactory(), c.createProfileDomainUseCase(),
                    c.getApplicationScopeProvider().get(),
                    new DebugRepositoryImpl(c.getDebugDataStoreProvider().get(),
                        new SystemFlagsDataStore(c.getSystemFlagsStoreProvider().get())),
                    c.getAuthRepositoryProvider().get(),
                    GatewayHolder.provideApplication((Context) c.getAppContext().getValue()));
            case 85:
                return new ContactSupportViewModel(savedStateHandle,
                    new SupportManager(GatewayHolder.provideApplication((Context) c.getAppContext().getValue()),
                        AppComponent.createEmptyFactory(), AppComponent.createEmptyBuilderImpl(),
                        new GetProfileIdUseCase(c.getDispatchersProvider().get(), c.getMyProfileRepositoryProvider().get())));
            case 117: {
                BookRepository books = c.createBookRepository();
                ChaptersRepositoryImpl chapters = c.createChapterRepository();
                ShareLinkManager shareLinkManager = new ShareLinkManager(
                    new GetProfileIdUseCase(c.getDispatchersProvider().get(), c.getMyProfileRepositoryProvider().get()),
                    new GenerateShareBookLinkUseCase(c.getDispatchersProvider().get(),
                        c.getAppsFlyerRepositoryProvider().get(), c.createMyProfileUseCase()),
                    new GenerateInviteFriendLinkUseCase(c.getDispatchersProvider().get(),
                        c.getAppsFlyerRepositoryProvider().get(), c.createMyProfileUseCase()),
                    books,
                    new SendUserEventUseCase(c.getApplicationScopeProvider().get(),
                        c.getMyProfileRepositoryProvider().get()));
                return new BookDetailsViewModel(savedStateHandle,
                    new GetFullBookDetailsUseCase(c.getDispatchersProvider().get(), books, chapters,
                        c.getUserBooksRepositoryProvider().get()),
                    chapters, c.createDonationRepository(), books, c.getUserBooksRepositoryProvider().get(),
                    c.createSystemRepository(), new UseCaseExecutor(c.createAuthDataSource()),
                    c.createDeeplinkManager(), shareLinkManager, HtmlFormatter.INSTANCE,
                    c.getDispatchersProvider().get(), c.getApplicationScopeProvider().get());
            }
            case 60:
                return new GiftsLevelsViewModel(c.getGiftsRepositoryProvider().get(), c.createDeeplinkManager());
            case 61:
                return new WeeklyReadersViewModel(c.createProfileDomainUseCase(),
                    new SendUserEventUseCase(c.getApplicationScopeProvider().get(),
                        c.getMyProfileRepositoryProvider().get()),
                    new SafeUseCaseExecutor(c.createAuthDataSource()),
                    new WeeklyReadersRepositoryImpl(c.createFirestoreClient(), c.getDataStoreProvider().get(),
                        Mappers.getMapper(TopWeeklyReadersMapper.class), c.getDispatchersProvider().get()),
                    c.createDeeplinkManager());
            case 62:
                return new BatchUnlockViewModel(savedStateHandle, c.createProfileDomainUseCase(),
                    c.createChapterRepository(), c.createDeeplinkManager());
            case 63:
                return new TransactionHistoryViewModel(c.getMyProfileRepositoryProvider().get());
            case 1401: {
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
            case 1402:
                return new ReportViewModel(savedStateHandle,
                    new ReportUseCase(c.getDispatchersProvider().get(), c.getCommentsRepositoryProvider().get()),
                    new UseCaseExecutor(c.createAuthDataSource()), new CommentsAnalytics(c.createDeeplinkManager()));
            case 1403:
                return new InboxViewModel(c.createInboxRepository(), c.createDeeplinkManager());
            case 1404:
                return new PublicProfileViewModel(savedStateHandle, c.createProfileRepository(),
                    new UseCaseExecutor(c.createAuthDataSource()), c.createDeeplinkManager());
            case 1405:
                return new AuthorProfileViewModel(savedStateHandle, c.createProfileRepository(),
                    c.createDeeplinkManager());
            case 1406: {
                DonationRepositoryImpl donationRepository = c.createDonationRepository();
                return new DonationViewModel(savedStateHandle,
                    new GetDonationConfigUseCase(c.getDispatchersProvider().get(), donationRepository),
                    donationRepository, c.createProfileDomainUseCase(), new UseCaseExecutor(c.createAuthDataSource()),
                    new SafeUseCaseExecutor(c.createAuthDataSource()), c.createDeeplinkManager());
            }
            case 1407: {
                MapCommentUseCase mapCommentUseCase = new MapCommentUseCase(c.createMyProfileUseCase());
                return new ThreadViewModel(savedStateHandle,
                    new ObserveDistinctProfileIdUseCase(c.getDispatchersProvider().get(), c.createMyProfileUseCase()),
                    c.createInboxRepository(),
                    new GetCommentRepliesUseCase(c.getDispatchersProvider().get(), mapCommentUseCase,
                        c.createMyProfileUseCase(), c.getCommentsRepositoryProvider().get()),
                    c.getCommentsRepositoryProvider().get(), c.createProfileDomainUseCase(),
                    new UseCaseExecutor(c.createAuthDataSource()), new CommentsAnalytics(c.createDeeplinkManager()));
            }
            default:
                throw new AssertionError(id);
        }
    }

    /** The map entry of one ViewModel: a new instance on each get. */
    public static final class ViewModelProvider implements Provider<ViewModel> {
        public final ViewModelComponentImpl component;
        public final int id;

        public ViewModelProvider(ViewModelComponentImpl component, int id) {
            this.component = component;
            this.id = id;
        }

        @Override
        public ViewModel get() {
            return component.create(id);
        }
    }

    /** Hands HiltViewModelFactory a component for one ViewModel's SavedStateHandle. */
    public static final class Builder implements ViewModelComponentBuilder {
        public final AppComponent appComponent;
        public final SingletonComponentImpl singletonComponent;
        public SavedStateHandle savedStateHandle;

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
