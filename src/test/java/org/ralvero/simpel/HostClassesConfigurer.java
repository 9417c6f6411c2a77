package org.ralvero.simpel;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

// Leaves the real Apache HTTP client and the backend stand-in to the JVM's own class loader:
// android-all's old org.apache.http classes would clash, and one server serves every sandbox.
public class HostClassesConfigurer extends AndroidConfigurer {
    public HostClassesConfigurer(ShadowProviders shadowProviders) {
        super(shadowProviders);
    }

    @Override
    public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
        super.configure(builder, interceptors);
        builder.doNotAcquirePackage("org.apache.http.");
        builder.doNotAcquirePackage("stubserver.");
    }
}
