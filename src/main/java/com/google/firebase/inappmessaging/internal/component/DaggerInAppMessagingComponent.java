/*
 * Builds the object graph that yields one InAppMessaging instance per component. The nested
 * builder collects five non-null inputs and passes them to the private constructor, which calls
 * initialize to turn each input into a javax.inject.Provider. Values that come from
 * ComponentDependencies are fetched through small adapter classes that call the matching accessor
 * on each get() and reject null. Values from the modules come from their generated create
 * factories. The providers are chained, so calling inAppMessaging() pulls in the display manager,
 * display callbacks, impression store and their inputs on demand, and caches the ones wrapped in
 * DoubleCheck.
 */
package com.google.firebase.inappmessaging.internal.component;

import android.app.Application;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.events.Subscriber;
import com.google.firebase.inappmessaging.InAppMessaging;
import com.google.firebase.inappmessaging.InAppMessagingFactory;
import com.google.firebase.inappmessaging.dagger.internal.DoubleCheck;
import com.google.firebase.inappmessaging.dagger.internal.InstanceFactory;
import com.google.firebase.inappmessaging.dagger.internal.Preconditions;
import com.google.firebase.inappmessaging.internal.AnalyticsCache;
import com.google.firebase.inappmessaging.internal.ApiClient;
import com.google.firebase.inappmessaging.internal.ApiService;
import com.google.firebase.inappmessaging.internal.Cache;
import com.google.firebase.inappmessaging.internal.Clock;
import com.google.firebase.inappmessaging.internal.Config;
import com.google.firebase.inappmessaging.internal.ConfigModule;
import com.google.firebase.inappmessaging.internal.DataModule;
import com.google.firebase.inappmessaging.internal.DisplayCallbacks;
import com.google.firebase.inappmessaging.internal.DisplayManager;
import com.google.firebase.inappmessaging.internal.DisplayManagerFactory;
import com.google.firebase.inappmessaging.internal.ImpressionStorage;
import com.google.firebase.inappmessaging.internal.ImpressionStore;
import com.google.firebase.inappmessaging.internal.ImpressionStoreFactory;
import com.google.firebase.inappmessaging.internal.Job;
import com.google.firebase.inappmessaging.internal.RateLimiter;
import com.google.firebase.inappmessaging.internal.AppRuntime;
import com.google.firebase.inappmessaging.internal.Scheduler;
import com.google.firebase.inappmessaging.internal.Sdk;
import com.google.firebase.inappmessaging.internal.Storage;
import com.google.firebase.inappmessaging.internal.injection.modules.AppModule;
import com.google.firebase.inappmessaging.internal.injection.modules.DisplayCallbacksModule;
import com.google.firebase.inappmessaging.internal.injection.modules.FirebaseAppModule;
import com.google.firebase.inappmessaging.internal.injection.modules.ImpressionStorageModule;
import com.google.firebase.inappmessaging.internal.injection.modules.InstallationsModule;
import com.google.firebase.inappmessaging.internal.injection.modules.RateLimiterModule;
import com.google.firebase.inappmessaging.internal.injection.modules.RuntimeModule;
import com.google.firebase.inappmessaging.internal.injection.modules.SchedulerSource;
import com.google.firebase.inappmessaging.internal.injection.modules.SdkServingModule;
import com.google.firebase.inappmessaging.internal.injection.modules.StorageModule;
import com.google.firebase.inappmessaging.internal.injection.modules.ApiServiceModule;
import com.google.firebase.inappmessaging.internal.metrics.Metrics;
import com.google.firebase.inappmessaging.model.Impression;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServingGrpc;

import io.grpc.Channel;
import io.grpc.Metadata;
import io.reactivex.flowables.ConnectableFlowable;

import javax.inject.Provider;

public final  class DaggerInAppMessagingComponent implements InAppMessagingComponent {
  /**
   * Holds the TransportFactory given to the builder's coreModule, wrapped by InstanceFactory so
   * each get() returns that same object.
   */
  private Provider<TransportFactory> gdprSubject;

  private Provider<AnalyticsConnector> analyticsProvider;

  private Provider<Sdk> sProvider;

  private Provider<DisplayCallbacks> displayCallbacks;

  private Provider<ImpressionStore> impressionStore;

  private Provider<InAppMessaging> inAppMessagingImpl;

  private Provider<ConnectableFlowable<String>> eventSubject;

  private Provider<ConnectableFlowable<String>> subjectProvider;

  private Provider<Cache> cacheProvider;

  private Provider<Metrics> metricsProvider;

  /**
   * Supplies the gRPC Channel read from ComponentDependencies.channel(); it is one of the inputs
   * for the blocking stub.
   */
  private Provider<Channel> executorProvider;

  /**
   * Supplies gRPC Metadata made by SchedulerSource from the runtime module; it goes to the stub
   * factory together with the channel.
   */
  private Provider<Metadata> schedulerSource;

  private Provider<InAppMessagingSdkServingGrpc.InAppMessagingSdkServingBlockingStub> schedulerProvider;

  private Provider<Config> configProvider;

  private Provider<Application> applicationProvider;

  /**
   * Supplies the ApiClient through the ConfigProvider adapter.
   */
  private Provider<ApiClient> clientProvider;

  private Provider<RateLimiter> rateLimiter;

  /**
   * Supplies the AnalyticsCache through the ClientProvider adapter.
   */
  private Provider<AnalyticsCache> analyticsCache;

  private Provider<Job> jobProvider;

  /**
   * Supplies the Scheduler through the SchedulerProvider adapter.
   */
  private Provider<Scheduler> modelProvider;

  /**
   * Supplies the Clock through the ImpressionStorageProvider adapter.
   */
  private Provider<Clock> clockProvider;

  /**
   * Supplies the Impression through the ModelProvider adapter.
   */
  private Provider<Impression> impressionProvider;

  private Provider<ImpressionStorage> impressionStorage;

  private Provider<Storage> storageProvider;

  private Provider<FirebaseInstallationsApi> installationsProvider;

  /**
   * Supplies the Subscriber through the InstallationsProvider adapter.
   */
  private Provider<Subscriber> settingsProvider;

  private Provider<ApiService> apiProvider;

  private Provider<DataModule> moduleProvider;

  private Provider<DisplayManager> displayManager;

  /**
   * Supplies the AppRuntime through the ClockProvider adapter.
   */
  private Provider<AppRuntime> runtimeProvider;

  private Provider<FirebaseApp> firebaseAppProvider;

  /**
   * The same reference is handed to every adapter in initialize, so all of them read from one
   * dependencies object.
   */
  private final ComponentDependencies component;

  /**
   * Private, so instances come only from the builder, whose build() has already checked all five
   * arguments for null. The constructor only assigns providers and never calls get(), so no graph
   * object is created until inAppMessaging() is first called.
   */
  private  DaggerInAppMessagingComponent(
      AppModule appModuleParam,
      RuntimeModule runtimeModuleParam,
      ComponentDependencies componentDependenciesParam,
      DataModule dataModuleParam,
      TransportFactory coreModuleParam) {

    this.component = componentDependenciesParam;
    initialize(appModuleParam, runtimeModuleParam, componentDependenciesParam, dataModuleParam,  coreModuleParam);

  }

  /**
   * Set all five inputs before calling build(); build() fails if any of them was left unset.
   */
  public static InAppMessagingComponent.Builder builder() {
    return new DaggerInAppMessagingComponentBuilder();
  }

  // Wires every provider; scoped ones are wrapped in DoubleCheck so they are created once.
  private void initialize(
      final AppModule appModuleParam,
      final RuntimeModule runtimeModuleParam,
      final ComponentDependencies componentDependenciesParam,
      final DataModule dataModuleParam,
      final TransportFactory coreModuleParam) {
    // The adapters over ComponentDependencies come first because the factories below capture the
    // current value of each provider field. If a field were assigned after it is used, a factory
    // would receive null and the failure would only show on its first get().
    this.eventSubject = new EventSubjectProvider(componentDependenciesParam);
    this.subjectProvider = new SubjectProvider(componentDependenciesParam);
    this.cacheProvider = new CacheProvider(componentDependenciesParam);
    this.metricsProvider = new MetricsProvider(componentDependenciesParam);
    this.executorProvider = new ExecutorProvider(componentDependenciesParam);
    this.schedulerSource = SchedulerSource.create(runtimeModuleParam);
    // Depends on executorProvider and schedulerSource, which are assigned just above. DoubleCheck
    // makes the first get() create the stub and later calls reuse it for this component.
    this.schedulerProvider = DoubleCheck.provider(SdkServingModule.create(runtimeModuleParam, executorProvider, schedulerSource));
    // Config is derived from the cached stub, and DoubleCheck means it is built at most once.
    this.configProvider = DoubleCheck.provider(ConfigModule.create(schedulerProvider));
    this.applicationProvider = new ApplicationProvider(componentDependenciesParam);
    this.clientProvider = new ConfigProvider(componentDependenciesParam);
    // The rate limiter needs the cached config plus the application and ApiClient adapters, so all
    // three must be assigned before this point.
    this.rateLimiter =
        DoubleCheck.provider(
            RateLimiterModule.create(
                appModuleParam,
                configProvider,
                applicationProvider,
                clientProvider));
    this.analyticsCache = new ClientProvider(componentDependenciesParam);
    this.jobProvider = new JobProvider(componentDependenciesParam);
    this.modelProvider = new SchedulerProvider(componentDependenciesParam);
    this.clockProvider = new ImpressionStorageProvider(componentDependenciesParam);
    this.impressionProvider = new ModelProvider(componentDependenciesParam);
    // No DoubleCheck is added to these app-module providers, so nothing here caches what they
    // return; storageProvider and apiProvider both consume impressionStorage.
    this.impressionStorage = ImpressionStorageModule.create(appModuleParam);
    this.storageProvider = StorageModule.create(appModuleParam, impressionStorage);
    this.installationsProvider = InstallationsModule.create(appModuleParam);
    this.settingsProvider = new InstallationsProvider(componentDependenciesParam);
    // Needs impressionStorage and the Subscriber adapter in settingsProvider, which is why both
    // are assigned first.
    this.apiProvider = ApiServiceModule.create(appModuleParam, impressionStorage, settingsProvider);
    // Wraps the supplied DataModule so it can be passed as a provider; get() returns that same
    // instance.
    this.moduleProvider = InstanceFactory.create(dataModuleParam);
    // Takes fourteen providers by position. eventSubject and subjectProvider share the type
    // ConnectableFlowable<String>, so swapping them would still compile but would feed the wrong
    // stream, and the order must follow DisplayManagerFactory.create.
    this.displayManager =
        DoubleCheck.provider(
            DisplayManagerFactory.create(
                eventSubject,
                subjectProvider,
                cacheProvider,
                metricsProvider,
                rateLimiter,
                analyticsCache,
                jobProvider,
                modelProvider,
                clockProvider,
                impressionProvider,
                storageProvider,
                installationsProvider,
                apiProvider,
                moduleProvider));
    this.runtimeProvider = new ClockProvider(componentDependenciesParam);
    this.firebaseAppProvider = FirebaseAppModule.create(appModuleParam);
    // The TransportFactory from the builder is exposed as a provider here, for use by the display
    // callbacks below.
    this.gdprSubject =  InstanceFactory.create(coreModuleParam);
    this.analyticsProvider = new AnalyticsProvider(componentDependenciesParam);
    this.sProvider = new SProvider(componentDependenciesParam);
    // Cached with DoubleCheck, so the impression store and anything else built from
    // displayCallbacks share one callbacks object per component.
    this.displayCallbacks =
        DoubleCheck.provider(
            DisplayCallbacksModule.create(
                firebaseAppProvider,
                gdprSubject,
                analyticsProvider,
                installationsProvider,
                metricsProvider,
                sProvider));
    // Not wrapped in DoubleCheck. It consumes displayCallbacks, so that field must already be
    // assigned.
    this.impressionStore =
        ImpressionStoreFactory.create(
            modelProvider,
            metricsProvider,
            jobProvider,
            clockProvider,
            cacheProvider,
            impressionProvider,
            displayCallbacks,
            apiProvider);
    // The root of the graph. DoubleCheck gives one InAppMessaging per component, and its inputs
    // (displayManager, apiProvider, impressionStore and sProvider among them) are all assigned
    // above.
    this.inAppMessagingImpl =
        DoubleCheck.provider(
            InAppMessagingFactory.create(
                displayManager, runtimeProvider, apiProvider,
                installationsProvider, impressionStore, sProvider));

  }

  /**
   * The first call resolves the whole chain of providers, so a null from any ComponentDependencies
   * accessor surfaces here as a NullPointerException. Later calls return the cached instance.
   */
  @Override
  public InAppMessaging inAppMessaging() {
    return inAppMessagingImpl.get();
  }

  /**
   * Adapter pattern shared by every nested provider below. Each get() calls the accessor again
   * (here component.sdk()), adds no caching, and throws NullPointerException with the given
   * message when the result is null.
   */
  private static class SProvider implements Provider<Sdk> {
    private final ComponentDependencies component;

    SProvider(ComponentDependencies component) {
      this.component = component;
    }

    @Override
    public Sdk get() {
      Sdk sdk = component.sdk();
      Preconditions.checkNotNull(sdk, "Cannot return null from a non-@Nullable component method");
      return sdk;
    }
  }

  /**
   * Same pattern, reading component.analyticsConnector().
   */
  private static class AnalyticsProvider implements Provider<AnalyticsConnector> {
    private final ComponentDependencies component;

    AnalyticsProvider(ComponentDependencies component) {
      this.component = component;
    }

    @Override
    public AnalyticsConnector get() {
      AnalyticsConnector fabric = component.analyticsConnector();
      Preconditions.checkNotNull(fabric, "Cannot return null from a non-@Nullable component method");
      return fabric;
    }
  }

  /**
   * Same pattern, returning the AppRuntime from component.appRuntime().
   */
  private static class ClockProvider implements Provider<AppRuntime> {
    private final ComponentDependencies component;

    ClockProvider(ComponentDependencies component) {
      this.component = component;
    }

    @Override
    public AppRuntime get() {
      AppRuntime clockImpl = component.appRuntime();
      Preconditions.checkNotNull(clockImpl, "Cannot return null from a non-@Nullable component method");
      return clockImpl;
    }
  }

  /**
   * Same pattern, returning the Subscriber from component.subscriber().
   */
  private static class InstallationsProvider implements Provider<Subscriber> {
    private final ComponentDependencies component;

    InstallationsProvider(ComponentDependencies component) {
      this.component = component;
    }

    @Override
    public Subscriber get() {
      Subscriber myFirebaseInstallationsImpl = component.subscriber();
      Preconditions.checkNotNull(myFirebaseInstallationsImpl, "Cannot return null from a non-@Nullable component method");
      return myFirebaseInstallationsImpl;
    }
  }

  /**
   * Same pattern, returning the Impression from component.impression().
   */
  private static class ModelProvider implements Provider<Impression> {
    private final ComponentDependencies component;

    ModelProvider(ComponentDependencies component) {
      this.component = component;
    }

    @Override
    public Impression get() {
      Impression impression = component.impression();
      Preconditions.checkNotNull(impression, "Cannot return null from a non-@Nullable component method");
      return impression;
    }
  }

  /**
   * Same pattern, returning the Clock from component.clock().
   */
  private static class ImpressionStorageProvider implements Provider<Clock> {
    private final ComponentDependencies component;

    ImpressionStorageProvider(ComponentDependencies component) {
      this.component = component;
    }

    @Override
    public Clock get() {
      Clock clockImpl = component.clock();
      Preconditions.checkNotNull(clockImpl, "Cannot return null from a non-@Nullable component method");
      return clockImpl;
    }
  }

  /**
   * Same pattern, reading component.cache().
   */
  private static class CacheProvider implements Provider<Cache> {
    private final ComponentDependencies component;

    CacheProvider(ComponentDependencies component) {
      this.component = component;
    }

    @Override
    public Cache get() {
      Cache cache = component.cache();
      Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable component method");
      return cache;
    }
  }

  /**
   * Same pattern, returning the Scheduler from component.scheduler().
   */
  private static class SchedulerProvider implements Provider<Scheduler> {
    private final ComponentDependencies component;

    SchedulerProvider(ComponentDependencies component) {
      this.component = component;
    }

    @Override
    public Scheduler get() {
      Scheduler model = component.scheduler();
      Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable component method");
      return model;
    }
  }

  /**
   * Same pattern, reading component.job().
   */
  private static class JobProvider implements Provider<Job> {
    private final ComponentDependencies component;

    JobProvider(ComponentDependencies component) {
      this.component = component;
    }

    @Override
    public Job get() {
      Job job = component.job();
      Preconditions.checkNotNull(job, "Cannot return null from a non-@Nullable component method");
      return job;
    }
  }

  /**
   * Same pattern, returning the AnalyticsCache from component.analyticsCache().
   */
  private static class ClientProvider implements Provider<AnalyticsCache> {
    private final ComponentDependencies component;

    ClientProvider(ComponentDependencies component) {
      this.component = component;
    }

    @Override
    public AnalyticsCache get() {
      AnalyticsCache analyticsCache = component.analyticsCache();
      Preconditions.checkNotNull(analyticsCache, "Cannot return null from a non-@Nullable component method");
      return analyticsCache;
    }
  }

  /**
   * Same pattern, returning the ApiClient from component.apiClient().
   */
  private static class ConfigProvider implements Provider<ApiClient> {
    private final ComponentDependencies component;

    ConfigProvider(ComponentDependencies component) {
      this.component = component;
    }

    @Override
    public ApiClient get() {
      ApiClient httpClient = component.apiClient();
      Preconditions.checkNotNull(httpClient, "Cannot return null from a non-@Nullable component method");
      return httpClient;
    }
  }

  /**
   * Same pattern, reading component.application().
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final ComponentDependencies component;

    ApplicationProvider(ComponentDependencies component) {
      this.component = component;
    }

    @Override
    public Application get() {
      Application application = component.application();
      Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
      return application;
    }
  }

  /**
   * Same pattern, returning the gRPC Channel from component.channel().
   */
  private static class ExecutorProvider implements Provider<Channel> {
    private final ComponentDependencies component;

    ExecutorProvider(ComponentDependencies component) {
      this.component = component;
    }

    @Override
    public Channel get() {
      Channel sch = component.channel();
      Preconditions.checkNotNull(sch, "Cannot return null from a non-@Nullable component method");
      return sch;
    }
  }

  /**
   * Same pattern, reading component.metrics().
   */
  private static class MetricsProvider implements Provider<Metrics> {
    private final ComponentDependencies component;

    MetricsProvider(ComponentDependencies component) {
      this.component = component;
    }

    @Override
    public Metrics get() {
      Metrics metrics = component.metrics();
      Preconditions.checkNotNull(metrics, "Cannot return null from a non-@Nullable component method");
      return metrics;
    }
  }

  /**
   * Same pattern, reading component.eventSubject().
   */
  private static class EventSubjectProvider implements Provider<ConnectableFlowable<String>> {
    private final ComponentDependencies component;

    EventSubjectProvider(ComponentDependencies component) {
      this.component = component;
    }

    @Override
    public ConnectableFlowable<String> get() {
      ConnectableFlowable<String> subjectString = component.eventSubject();
      Preconditions.checkNotNull(subjectString, "Cannot return null from a non-@Nullable component method");
      return subjectString;
    }
  }

  /**
   * Same pattern, reading component.subject(). This stream is distinct from eventSubject even
   * though its type is the same.
   */
  private static class SubjectProvider implements Provider<ConnectableFlowable<String>> {
    private final ComponentDependencies component;

    SubjectProvider(ComponentDependencies component) {
      this.component = component;
    }

    @Override
    public ConnectableFlowable<String> get() {
      ConnectableFlowable<String> subject = component.subject();
      Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable component method");
      return subject;
    }
  }

  /**
   * Each interface method delegates to the matching setter, so both routes reject null the moment
   * a value is set. Setting the same input twice keeps the last value.
   */
  private static final class DaggerInAppMessagingComponentBuilder
      implements InAppMessagingComponent.Builder {
    private DataModule dataModule;

    private AppModule appModule;

    private RuntimeModule runtimeModule;

    private ComponentDependencies componentDependencies;
    private TransportFactory coreModule;

    @Override
    public InAppMessagingComponent.Builder dataModule(DataModule module) {
      setDataModule(module);
      return this;
    }

    @Override
    public InAppMessagingComponent build() {
      // The checks run in this order, so when several inputs are missing the DataModule is the one
      // reported first.
      Preconditions.checkBuilderRequirement(dataModule, DataModule.class);
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(runtimeModule, RuntimeModule.class);
      Preconditions.checkBuilderRequirement(componentDependencies, ComponentDependencies.class);
      Preconditions.checkBuilderRequirement(coreModule, TransportFactory.class);
      return new DaggerInAppMessagingComponent(
          appModule, runtimeModule, componentDependencies, dataModule,  coreModule);
    }

    @Override
    public InAppMessagingComponent.Builder componentDependencies(ComponentDependencies dep) {
      setComponentDependencies(dep);
      return this;
    }

    @Override
    public InAppMessagingComponent.Builder coreModule(TransportFactory module) {
      setCoreModule(module);
      return this;
    }

    @Override
    public InAppMessagingComponent.Builder runtimeModule(RuntimeModule module) {
      setRuntimeModule(module);
      return this;
    }

    @Override
    public InAppMessagingComponent.Builder appModule(AppModule module) {
      setAppModule(module);
      return this;
    }

    /**
     * Returns the concrete builder type so calls can be chained; it behaves the same as
     * dataModule.
     */
    public DaggerInAppMessagingComponentBuilder setDataModule(DataModule module) {
      Preconditions.checkNotNull(module);
      this.dataModule = module;
      return this;
    }

    public DaggerInAppMessagingComponentBuilder setAppModule(AppModule module) {
      Preconditions.checkNotNull(module);
      this.appModule = module;
      return this;
    }

    public DaggerInAppMessagingComponentBuilder setRuntimeModule(RuntimeModule module) {
      Preconditions.checkNotNull(module);
      this.runtimeModule = module;
      return this;
    }

    public DaggerInAppMessagingComponentBuilder setCoreModule(TransportFactory module) {
      Preconditions.checkNotNull(module);
      this.coreModule = module;
      return this;
    }

    public DaggerInAppMessagingComponentBuilder setComponentDependencies(ComponentDependencies dep) {
      Preconditions.checkNotNull(dep);
      this.componentDependencies = dep;
      return this;
    }
  }
}
