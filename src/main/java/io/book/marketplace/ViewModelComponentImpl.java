package io.book.marketplace;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.auth.google.AuthPayload;

import com.google.common.collect.ImmutableMap;

import core.Logger;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import io.book.marketplace.domain.feature.auth.AuthSyncUseCase;
import io.book.marketplace.domain.feature.auth.JoinUseCase;
import io.book.marketplace.domain.feature.auth.SignInWithWebAuthTokenUseCase;
import io.book.marketplace.domain.feature.config.InitConfigUseCase;
import io.book.marketplace.domain.feature.myprofile.ObserveProfileBlockUseCase;
import io.book.marketplace.domain.feature.onboarding.ShouldShowOnboardingUseCase;
import io.book.marketplace.domain.feature.replenishment.ShouldOpenSubscriptionUseCase;
import io.book.marketplace.domain.feature.system.LaunchUseCase;
import io.book.marketplace.manager.AppUpdateManager;
import io.book.marketplace.ui.AppScreenViewModel;
import io.book.marketplace.ui.common.UseCaseExecutor;
import io.book.marketplace.ui.feature.authorization.StartAuthViewModel;
import io.book.marketplace.ui.feature.start.StartViewModel;
import io.book.marketplace.ui.feature.warmup.WarmupViewModel;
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

import java.util.Collections;
import java.util.Map;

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
        return LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(4)
            .put("io.book.marketplace.ui.AppScreenViewModel", new ViewModelProvider(this, 0))
            .put("io.book.marketplace.ui.feature.authorization.StartAuthViewModel", new ViewModelProvider(this, 1))
            .put("io.book.marketplace.ui.feature.start.StartViewModel", new ViewModelProvider(this, 2))
            .put("io.book.marketplace.ui.feature.warmup.WarmupViewModel", new ViewModelProvider(this, 3))
            .put("io.book.marketplace.ui.feature.reader.ReaderViewModel", new ViewModelProvider(this, 4))
            .put("io.book.marketplace.ui.feature.reader.settings.ReaderSettingsViewModel", new ViewModelProvider(this, 5))
            .put("io.book.marketplace.ui.feature.reader.adultcontent.AdultContentDisclaimerViewModel", new ViewModelProvider(this, 6))
            .put("io.book.marketplace.ui.feature.reader.removedbook.RemovedBookViewModel", new ViewModelProvider(this, 7))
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
            case 4: {
                CoroutineDispatchers dispatchers = c.getDispatchersProvider().get();
                ReaderSettingsRepository readerSettingsRepository = c.getReaderSettingsRepositoryProvider().get();
                ObserveReaderSettingsUseCase observeReaderSettings =
                    new ObserveReaderSettingsUseCase(dispatchers, readerSettingsRepository);
                ChaptersRepositoryImpl chaptersRepository = c.createChapterRepository();
                BookRepository bookRepository = c.createBookRepository();
                UserBooksRepositoryImpl userBooksRepository = c.getUserBooksRepositoryProvider().get();
                SendUserEventUseCase sendUserEventUseCase = new SendUserEventUseCase(
                    c.getApplicationScopeProvider().get(), c.getMyProfileRepositoryProvider().get());
                ObserveProfileIdUseCase observeProfileId = c.createMyProfileUseCase();
                ShareLinkManager shareLinkManager = new ShareLinkManager(
                    new GetProfileIdUseCase(dispatchers, c.getMyProfileRepositoryProvider().get()),
                    new GenerateShareBookLinkUseCase(dispatchers, c.getAppsFlyerRepositoryProvider().get(), observeProfileId),
                    new GenerateInviteFriendLinkUseCase(dispatchers, c.getAppsFlyerRepositoryProvider().get(), observeProfileId),
                    bookRepository, sendUserEventUseCase);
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
            case 5: {
                ReaderSettingsRepository readerSettingsRepository = c.getReaderSettingsRepositoryProvider().get();
                CoroutineDispatchers dispatchers = c.getDispatchersProvider().get();
                return new ReaderSettingsViewModel(new GetReaderSettingsUseCase(readerSettingsRepository),
                    new ObserveReaderSettingsUseCase(dispatchers, readerSettingsRepository),
                    new SetReaderSettingsUseCase(dispatchers, readerSettingsRepository),
                    new ReaderAnalytics(c.createDeeplinkManager()));
            }
            case 6:
                return new AdultContentDisclaimerViewModel(savedStateHandle, c.getApplicationScopeProvider().get(),
                    c.createBookRepository());
            case 7:
                return new RemovedBookViewModel(savedStateHandle, c.getApplicationScopeProvider().get(),
                    c.getUserBooksRepositoryProvider().get(), new ReaderAnalytics(c.createDeeplinkManager()));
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
