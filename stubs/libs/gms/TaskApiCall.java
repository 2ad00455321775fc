/*
 * Stand-in for the TaskApiCall that play-services-base's TaskApiCall.Builder.build() returns, as
 * app.probe.ConnectionProbe builds it: it holds what the builder was given.
 */
package libs.gms;

import com.google.android.gms.common.Feature;

public class TaskApiCall {
    public final Object builder;
    public final Feature[] features;
    public final boolean autoResolveMissingFeatures;
    public final int methodKey;

    public TaskApiCall(Object builder, Feature[] features, boolean autoResolveMissingFeatures, int methodKey) {
        this.builder = builder;
        this.features = features;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
        this.methodKey = methodKey;
    }
}
