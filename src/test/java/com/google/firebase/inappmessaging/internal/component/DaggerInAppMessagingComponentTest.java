/*
 * Checks that the Dagger component built from the four modules plus a ComponentDependencies
 * instance hands out one shared InAppMessaging, and that building without componentDependencies
 * fails with a message naming that interface. builder() sets every module except
 * componentDependencies, so each test chooses whether to add it before build(). Deps answers each
 * dependency method with a new empty implementation, which is enough for the component to
 * construct its graph.
 */
package com.google.firebase.inappmessaging.internal.component;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.events.Subscriber;
import com.google.firebase.inappmessaging.InAppMessaging;
import com.google.firebase.inappmessaging.internal.*;
import com.google.firebase.inappmessaging.internal.injection.modules.AppModule;
import com.google.firebase.inappmessaging.internal.injection.modules.RuntimeModule;
import com.google.firebase.inappmessaging.internal.metrics.Metrics;
import com.google.firebase.inappmessaging.model.Impression;
import com.google.firebase.installations.FirebaseInstallationsApi;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.MethodDescriptor;
import io.reactivex.Flowable;
import io.reactivex.flowables.ConnectableFlowable;
import org.junit.Test;

public class DaggerInAppMessagingComponentTest {
  /**
   * Each call makes a new builder, so the dependencies one test adds never leak into the other
   * test's build.
   */
  private static InAppMessagingComponent.Builder builder() {
    return DaggerInAppMessagingComponent.builder()
        .appModule(new AppModule(new FirebaseApp(), new FirebaseInstallationsApi() {}))
        .dataModule(new DataModule())
        .runtimeModule(new RuntimeModule())
        .coreModule(new TransportFactory() {});
  }

  @Test
  public void inAppMessagingIsOneInstance() {
    // Deps supplies the last required dependency, so build() succeeds here, unlike the test below.
    InAppMessagingComponent component = builder().componentDependencies(new Deps()).build();
    InAppMessaging first = component.inAppMessaging();
    assertNotNull(first);
    // A second call returning the identical object shows the component keeps one InAppMessaging
    // rather than creating one per call.
    assertSame(first, component.inAppMessaging());
  }

  @Test
  public void buildNamesTheMissingModule() {
    // build() is called with componentDependencies never set, which the generated builder rejects
    // with IllegalStateException.
    IllegalStateException e = assertThrows(IllegalStateException.class, () -> builder().build());
    // Matching on the canonical name keeps the assertion tied to the interface itself, so moving
    // or renaming it still yields a matching message.
    assertTrue(e.getMessage().contains(ComponentDependencies.class.getCanonicalName()));
  }

  /**
   * Every method creates a fresh object on each call, so two requests for the same dependency get
   * distinct instances.
   */
  private static final class Deps implements ComponentDependencies {
    /**
     * publish() gives a ConnectableFlowable that emits nothing until connect() is called, so the
     * single value only flows once something connects it.
     */
    public ConnectableFlowable<String> eventSubject() { return Flowable.just("event").publish(); }
    public ConnectableFlowable<String> subject() { return Flowable.just("subject").publish(); }
    public Cache cache() { return new Cache() {}; }
    public Metrics metrics() { return new Metrics() {}; }
    public Application application() { return new Application(); }
    public ApiClient apiClient() { return new ApiClient() {}; }
    public AnalyticsCache analyticsCache() { return new AnalyticsCache() {}; }
    public Job job() { return new Job() {}; }
    public Scheduler scheduler() { return new Scheduler() {}; }
    public Clock clock() { return new Clock() {}; }
    public Impression impression() { return new Impression() {}; }
    public Subscriber subscriber() { return new Subscriber() {}; }
    public AppRuntime appRuntime() { return new AppRuntime() {}; }
    public AnalyticsConnector analyticsConnector() { return new AnalyticsConnector() {}; }
    public Sdk sdk() { return new Sdk() {}; }
    public Channel channel() {
      return new Channel() {
        public <Q, R> ClientCall<Q, R> newCall(MethodDescriptor<Q, R> method, CallOptions options) {
          return null;
        }

        public String authority() { return "localhost"; }
      };
    }
  }
}
