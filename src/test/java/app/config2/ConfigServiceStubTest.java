/*
 * Checks that ConfigServiceStub's getVersion reaches a server under the method name
 * com.app.config.ConfigService/getVersion. The test serves that method in-process with
 * protobuf-lite marshallers. The server answers 42 for user dave and 1 for anyone else, so 42
 * shows the user id went through.
 */
package app.config2;

import static org.junit.Assert.assertEquals;

import io.grpc.CallOptions;
import io.grpc.ManagedChannel;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.inprocess.InProcessChannelBuilder;
import io.grpc.inprocess.InProcessServerBuilder;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.ServerCalls;
import org.junit.Test;

public class ConfigServiceStubTest {
    @Test
    public void getVersionAsksTheServerForTheUsersConfigVersion() throws Exception {
        // The full method name must match the one the stub calls, or the call is not routed to
        // this handler.
        MethodDescriptor<GetVersionRequest, GetVersionResponse> method = MethodDescriptor.<GetVersionRequest, GetVersionResponse>newBuilder()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("com.app.config.ConfigService/getVersion")
                .setRequestMarshaller(ProtoLiteUtils.marshaller(GetVersionRequest.getDefaultInstance()))
                .setResponseMarshaller(ProtoLiteUtils.marshaller(GetVersionResponse.getDefaultInstance()))
                .build();
        ServerServiceDefinition service = ServerServiceDefinition.builder("com.app.config.ConfigService")
                .addMethod(method, ServerCalls.asyncUnaryCall((request, observer) -> {
                    observer.onNext(GetVersionResponse.newBuilder().setVersion(request.getUserId().equals("dave") ? 42 : 1).build());
                    observer.onCompleted();
                }))
                .build();
        // directExecutor runs the server side on the calling thread, so the call finishes within
        // getVersion.
        Server server = InProcessServerBuilder.forName("configs").addService(service).directExecutor().build().start();
        ManagedChannel channel = InProcessChannelBuilder.forName("configs").directExecutor().build();
        try {
            GetVersionRequest request = GetVersionRequest.newBuilder().setUserId("dave").build();
            assertEquals(42, new ConfigServiceStub(channel, CallOptions.DEFAULT).getVersion(request).getVersion());
        } finally {
            // Shutting both down in finally frees the in-process name configs even when the
            // assertion fails.
            channel.shutdownNow();
            server.shutdownNow();
        }
    }
}
