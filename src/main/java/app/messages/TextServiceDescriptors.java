package app.messages;

import io.grpc.MethodDescriptor;

/**
 * Holds the method descriptors that TextServiceClient builds once and shares between its instances.
 */
public final class TextServiceDescriptors {
    public static volatile MethodDescriptor getTextsDescriptor;
    public static volatile MethodDescriptor getVersionDescriptor;

    private TextServiceDescriptors() {
    }
}
