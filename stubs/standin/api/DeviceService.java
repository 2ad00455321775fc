package standin.api;

import app.device.ClientInfo;
import app.device.DeviceAuth;
import app.device.LoginRequest;
import app.device.Registry;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.protobuf.Empty;
import com.google.protobuf.MessageLite;

import io.grpc.MethodDescriptor;
import io.grpc.ServerCallHandler;
import io.grpc.ServerServiceDefinition;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.ServerCalls;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * The device service of the API stand-in (com.app.device.DeviceService, the app's app.device
 * messages): keeps what the app sends, by device id (the device's info, its push token, when it was
 * last seen), and writes it all to a JSON file after each call, so that a run can read it back.
 */
public final class DeviceService {
    private final Path file;
    private final JsonObject devices = new JsonObject();

    public DeviceService(Path file) {
        this.file = file;
    }

    /** What the service holds for the device, or null when the device never called. */
    public synchronized JsonObject device(String deviceId) {
        JsonObject device = devices.getAsJsonObject(deviceId);
        return device == null ? null : device.deepCopy();
    }

    ServerServiceDefinition definition() {
        return ServerServiceDefinition.builder(Registry.SERVICE)
                .addMethod(method("saveDevice", ClientInfo.getDefaultInstance()), call((ClientInfo info, JsonObject device) -> {
                    device.addProperty("user_id", info.getUserId());
                    device.addProperty("platform", info.getPlatform());
                    device.addProperty("device", info.getDevice());
                    device.addProperty("app_version", info.getAppVersion());
                }, ClientInfo::getId))
                .addMethod(method("saveToken", DeviceAuth.getDefaultInstance()), call((DeviceAuth auth, JsonObject device) -> {
                    device.addProperty("user_id", auth.getUserId());
                    device.addProperty("token", auth.getToken());
                }, DeviceAuth::getDeviceId))
                .addMethod(method("updateLastSeen", LoginRequest.getDefaultInstance()), call((LoginRequest request, JsonObject device) ->
                        device.addProperty("last_seen", System.currentTimeMillis()), LoginRequest::getDeviceId))
                .build();
    }

    private <T> ServerCallHandler<T, Empty> call(BiConsumer<T, JsonObject> keep, Function<T, String> deviceId) {
        return ServerCalls.asyncUnaryCall((request, observer) -> {
            synchronized (this) {
                String id = deviceId.apply(request);
                if (!devices.has(id)) {
                    devices.add(id, new JsonObject());
                }
                keep.accept(request, devices.getAsJsonObject(id));
                try {
                    Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(devices));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            observer.onNext(Empty.getDefaultInstance());
            observer.onCompleted();
        });
    }

    private static <T extends MessageLite> MethodDescriptor<T, Empty> method(String name, T defaultInstance) {
        return MethodDescriptor.<T, Empty>newBuilder()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName(MethodDescriptor.generateFullMethodName(Registry.SERVICE, name))
                .setRequestMarshaller(ProtoLiteUtils.marshaller(defaultInstance))
                .setResponseMarshaller(ProtoLiteUtils.marshaller(Empty.getDefaultInstance()))
                .build();
    }
}
