package io.book.marketplace;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;


import com.google.common.collect.ImmutableMap;

import core.Logger;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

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
import io.book.marketplace.domain.feature.config.InitConfigUseCase;
import io.book.marketplace.domain.feature.myprofile.ObserveProfileBlockUseCase;
import io.book.marketplace.domain.feature.onboarding.GetOnboardingBooksUseCase;
import io.book.marketplace.domain.feature.onboarding.ShouldShowOnboardingUseCase;
import io.book.marketplace.domain.feature.replenishment.ShouldOpenSubscriptionUseCase;
import io.book.marketplace.domain.feature.system.LaunchUseCase;
import io.book.marketplace.manager.AppUpdateManager;
import io.book.marketplace.manager.auth.FacebookAuthManager;
import io.book.marketplace.ui.AppScreenViewModel;
import io.book.marketplace.ui.common.UseCaseExecutor;
import io.book.marketplace.ui.feature.authorization.StandardAuthViewModel;
import io.book.marketplace.ui.feature.authorization.StartAuthViewModel;
import io.book.marketplace.ui.feature.authorization.email.resetpassword.ResetPasswordViewModel;
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeViewModel;
import io.book.marketplace.ui.feature.onboarding.OnboardingAnalytics;
import io.book.marketplace.ui.feature.onboarding.OnboardingViewModel;
import io.book.marketplace.ui.feature.onboarding.steps.novels.RecommendedBooksViewModel;
import io.book.marketplace.ui.feature.start.StartViewModel;
import io.book.marketplace.ui.feature.warmup.WarmupViewModel;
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

import javax.inject.Provider;

import tracking.AppLifecycle;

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
        return LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(11)
            .put("io.book.marketplace.ui.AppScreenViewModel", new ViewModelProvider(this, 0))
            .put("io.book.marketplace.ui.feature.authorization.StartAuthViewModel", new ViewModelProvider(this, 1))
            .put("io.book.marketplace.ui.feature.start.StartViewModel", new ViewModelProvider(this, 2))
            .put("io.book.marketplace.ui.feature.warmup.WarmupViewModel", new ViewModelProvider(this, 3))
            .put("io.book.marketplace.ui.feature.authorization.StandardAuthViewModel", new ViewModelProvider(this, 4))
            .put("io.book.marketplace.ui.feature.authorization.email.resetpassword.ResetPasswordViewModel", new ViewModelProvider(this, 5))
            .put("io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeViewModel", new ViewModelProvider(this, 6))
            .put("io.book.marketplace.ui.feature.onboarding.OnboardingViewModel", new ViewModelProvider(this, 7))
            .put("io.book.marketplace.ui.feature.onboarding.steps.novels.RecommendedBooksViewModel", new ViewModelProvider(this, 8))
            .put("io.book.marketplace.ui.feature.pushrequest.PushRequestViewModel", new ViewModelProvider(this, 9))
            .put("io.book.marketplace.ui.feature.selectlanguage.SelectLanguageViewModel", new ViewModelProvider(this, 10))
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
                    new FacebookAuthManager(), new UseCaseExecutor(c.createAuthDataSource()), c.createDeeplinkManager(),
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
            case 4:
                return new StandardAuthViewModel(c.getAuthRepositoryProvider().get(),
                    new JoinUseCase(c.getDispatchersProvider().get(), c.getAuthRepositoryProvider().get(),
                        (Logger) c.getLoggerProvider().get()),
                    new FacebookAuthManager(), new UseCaseExecutor(c.createAuthDataSource()), c.createDeeplinkManager());
            case 5:
                return new ResetPasswordViewModel(c.getAuthRepositoryProvider().get(), c.createAuthDataSource(),
                    new ErrorEventHandler());
            case 6:
                return new SignUpWelcomeViewModel(savedStateHandle, c.getAuthRepositoryProvider().get(),
                    c.getApplicationScopeProvider().get(), c.getMyProfileRepositoryProvider().get(), new NameValidator(),
                    c.createDeeplinkManager());
            case 7:
                return new OnboardingViewModel(c.createSystemRepository(),
                    new OnboardingRepositoryImpl(c.createFirestoreClient(), Mappers.getMapper(TagMapper.class),
                        Mappers.getMapper(GenderMapper.class), Mappers.getMapper(AgeRangeMapper.class),
                        Mappers.getMapper(MediaSourceMapper.class), new LanguageMapper(), c.getDispatchersProvider().get()),
                    new OnboardingAnalytics(c.createDeeplinkManager()), c.getPushPermissionCheckerProvider().get(),
                    c.getDeepLinksManagerProvider().get());
            case 8:
                return new RecommendedBooksViewModel(new UseCaseExecutor(c.createAuthDataSource()),
                    new GetOnboardingBooksUseCase(c.getDispatchersProvider().get(), c.getAppsFlyerRepositoryProvider().get(),
                        c.createBookRepository(), c.createChapterRepository()),
                    HtmlFormatter.INSTANCE, c.getDispatchersProvider().get(),
                    new OnboardingAnalytics(c.createDeeplinkManager()));
            case 9:
                return new PushRequestViewModel(savedStateHandle, c.getPushNotificationsManagerProvider().get(),
                    c.createDeeplinkManager());
            case 10: {
                Application application = GatewayHolder.provideApplication((Context) c.getAppContext().getValue());
                return new SelectLanguageViewModel(new CurrentLanguageProvider(c.createSystemRepository()),
                    new SetContentLanguageAndReloadAppUseCase(c.getDispatchersProvider().get(), new AppLifecycle(application),
                        c.createSystemRepository()),
                    c.createDeeplinkManager());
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
