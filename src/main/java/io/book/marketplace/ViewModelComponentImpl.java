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
import io.book.marketplace.domain.feature.discover.GetDiscoverTabConfigUseCase;
import io.book.marketplace.domain.feature.myprofile.userevent.SendUserEventUseCase;
import io.book.marketplace.domain.feature.replenishment.ShouldOpenSubscriptionUseCase;
import io.book.marketplace.domain.feature.search.DefaultSearchDataUseCase;
import io.book.marketplace.domain.feature.search.SearchByQueryUseCase;
import io.book.marketplace.domain.feature.system.LaunchUseCase;
import io.book.marketplace.manager.AppUpdateManager;
import io.book.marketplace.ui.AppScreenViewModel;
import io.book.marketplace.ui.common.ErrorEventHandler;
import io.book.marketplace.ui.common.UseCaseExecutor;
import io.book.marketplace.ui.feature.authorization.StartAuthViewModel;
import io.book.marketplace.ui.feature.discover.DiscoverAnalyticsTracker;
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
            .put("io.book.marketplace.ui.feature.discover.section.SectionViewModel", new ViewModelProvider(this, 1001))
            .put("io.book.marketplace.ui.feature.toptrending.TopTrendingViewModel", new ViewModelProvider(this, 1002))
            .put("io.book.marketplace.ui.feature.tagbooks.TagBooksViewModel", new ViewModelProvider(this, 1003))
            .put("io.book.marketplace.ui.feature.search.SearchViewModel", new ViewModelProvider(this, 1004))
            .put("io.book.marketplace.ui.feature.discover.ranktab.RankTabViewModel", new ViewModelProvider(this, 1005))
            .put("io.book.marketplace.ui.feature.discover.rankfilter.RankFilterViewModel", new ViewModelProvider(this, 1006))
            .put("io.book.marketplace.ui.feature.discover.standardtab.TopTabViewModel", new ViewModelProvider(this, 1007))
            .put("io.book.marketplace.ui.feature.discover.standardtab.NewTabViewModel", new ViewModelProvider(this, 1008))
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
            case 1001:
                return new SectionViewModel(savedStateHandle, new ErrorEventHandler(), c.createDeeplinkManager(),
                    c.createAuthDataSource(), c.getDiscoverRepositoryProvider().get());
            case 1002:
                return new TopTrendingViewModel(new ErrorEventHandler(), c.createDeeplinkManager(),
                    c.createAuthDataSource(), c.createBookRepository());
            case 1003:
                return new TagBooksViewModel(savedStateHandle, new ErrorEventHandler(), c.createDeeplinkManager(),
                    c.createAuthDataSource(), c.createBookRepository());
            case 1004:
                return new SearchViewModel(savedStateHandle, new UseCaseExecutor(c.createAuthDataSource()),
                    new DefaultSearchDataUseCase(c.getDispatchersProvider().get(), c.createBookRepository()),
                    new SearchByQueryUseCase(c.getDispatchersProvider().get(), c.createBookRepository()),
                    c.createDeeplinkManager());
            case 1005:
                return new RankTabViewModel(c.getDiscoverRepositoryProvider().get(),
                    new SendUserEventUseCase(c.getApplicationScopeProvider().get(),
                        c.getMyProfileRepositoryProvider().get()),
                    new DiscoverAnalyticsTracker(c.createDeeplinkManager()), c.getDispatchersProvider().get());
            case 1006:
                return new RankFilterViewModel(c.getApplicationScopeProvider().get(),
                    c.getDiscoverRepositoryProvider().get(), new DiscoverAnalyticsTracker(c.createDeeplinkManager()));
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
