/*
 * Stand-in for the TaskApiCall that play-services-base's TaskApiCall.Builder.build() returns, under
 * the name app.probe.ConnectionProbe uses: it holds what the builder was given.
 */
package com.google.android.gms.common.api.internal;

import feature.ApiFeature;

public class U {
    public final Object builder;
    public final ApiFeature[] features;
    public final boolean autoResolveMissingFeatures;
    public final int methodKey;

    public U(Object builder, ApiFeature[] features, boolean autoResolveMissingFeatures, int methodKey) {
        this.builder = builder;
        this.features = features;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
        this.methodKey = methodKey;
    }
}
