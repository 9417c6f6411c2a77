/*
 * Declares the component contract: a builder that takes the app, data, runtime and core modules
 * plus the component dependencies, whose build() returns a component exposing the InAppMessaging
 * instance.
 */
package com.google.firebase.inappmessaging.internal.component;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inappmessaging.InAppMessaging;
import com.google.firebase.inappmessaging.internal.DataModule;
import com.google.firebase.inappmessaging.internal.injection.modules.AppModule;
import com.google.firebase.inappmessaging.internal.injection.modules.RuntimeModule;

public interface InAppMessagingComponent {
  InAppMessaging inAppMessaging();

  interface Builder {
    Builder appModule(AppModule module);

    Builder dataModule(DataModule module);

    Builder runtimeModule(RuntimeModule module);

    Builder coreModule(TransportFactory module);

    Builder componentDependencies(ComponentDependencies dep);

    InAppMessagingComponent build();
  }
}
