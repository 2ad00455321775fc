/*
 * Serves getTexts on an in-process gRPC server and checks that TextServiceClient sends its request
 * over a channel and returns the reply. The handler answers with one entry labelled LBL_USER whose
 * text is the request's user id, so the reply shows that the id arrived. Server and channel both
 * use a direct executor, so the call runs on the test thread. Both are shut down in finally.
 */
package app.messages;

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

public class TextServiceClientTest {
    @Test
    public void getTextsAsksTheServerForTheUsersTexts() throws Exception {
        // The full method name and the marshallers must match what the client calls; a name the
        // server does not know gets an UNIMPLEMENTED status.
        MethodDescriptor<UserIdRequest, TextList> method = MethodDescriptor.<UserIdRequest, TextList>newBuilder()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("com.app.appText.TextService/getTexts")
                .setRequestMarshaller(ProtoLiteUtils.marshaller(UserIdRequest.getDefaultInstance()))
                .setResponseMarshaller(ProtoLiteUtils.marshaller(TextList.getDefaultInstance()))
                .build();
        ServerServiceDefinition service = ServerServiceDefinition.builder("com.app.appText.TextService")
                .addMethod(method, ServerCalls.asyncUnaryCall((request, observer) -> {
                    try {
                        // Builds the reply from wire bytes with MessagesTest's helpers. A parse
                        // failure is passed to the client through onError.
                        observer.onNext(TextList.parseFrom(MessagesTest.wire(out ->
                                out.writeByteArray(1, MessagesTest.entry("LBL_USER", request.getUserId())))));
                        observer.onCompleted();
                    } catch (java.io.IOException e) {
                        observer.onError(e);
                    }
                }))
                .build();
        // The name texts ties the in-process channel to this server within the JVM.
        Server server = InProcessServerBuilder.forName("texts").addService(service).directExecutor().build().start();
        ManagedChannel channel = InProcessChannelBuilder.forName("texts").directExecutor().build();
        try {
            UserIdRequest request = UserIdRequest.newBuilder().build();
            UserIdRequest.setUserIdOf(request, "carol");
            TextList texts = new TextServiceClient(channel, CallOptions.DEFAULT).getTexts(request);
            assertEquals("LBL_USER", texts.getTexts(0).getLabel());
            assertEquals("carol", texts.getTexts(0).getText());
        } finally {
            channel.shutdownNow();
            server.shutdownNow();
        }
    }
}
