package standin.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.CodedOutputStream;

import io.grpc.InsecureServerCredentials;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.ServerCalls;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * Stand-in for the app's gRPC API server: ConfigService (getCdns, getConfigsV2, getVersion),
 * AppConfigService (getConfigs, getVersion), TextService (getTexts, getVersion) and the
 * DeviceService (DeviceService.java: keeps what the app sends, in -Dapi.devices), served in
 * plaintext on localhost. Every call reads the data file again (api-data.json beside this class),
 * so editing it changes the next answers. It writes the protobuf wire format of each answer
 * itself; requests (a user id) are taken and not looked at, as every user gets the same data.
 *
 * Run: mvn -B -q compile exec:java -Dexec.mainClass=standin.api.ApiServer [-Dapi.port=50051] [-Dapi.data=FILE] [-Dapi.devices=FILE]
 */
public final class ApiServer {
    public static final String DEFAULT_DATA = "stubs/standin/api/api-data.json";

    private final Path dataFile;
    private final Server server;
    public final DeviceService devices;

    public ApiServer(String host, int port, Path dataFile) {
        this(host, port, dataFile, Paths.get(System.getProperty("api.devices", "target/api-devices.json")));
    }

    public ApiServer(String host, int port, Path dataFile, Path devicesFile) {
        this.dataFile = dataFile;
        this.devices = new DeviceService(devicesFile);
        this.server = OkHttpServerBuilder.forPort(new InetSocketAddress(host, port), InsecureServerCredentials.create())
                .addService(service("com.app.config.ConfigService", Map.of(
                        "getCdns", data -> message(out -> {
                            for (JsonElement cdn : data.getAsJsonObject("config").getAsJsonArray("cdns")) {
                                JsonObject fields = cdn.getAsJsonObject();
                                out.writeByteArray(1, message(o -> {
                                    o.writeString(1, fields.get("id").getAsString());
                                    o.writeString(2, fields.get("name").getAsString());
                                    o.writeString(3, fields.get("url").getAsString());
                                }));
                            }
                        }),
                        "getConfigsV2", data -> {
                            JsonObject config = data.getAsJsonObject("config");
                            JsonObject document = new JsonObject();
                            document.add("content", config.get("content"));
                            document.add("configs", config.get("configs"));
                            return message(out -> out.writeString(1, document.toString()));
                        },
                        "getVersion", data -> version(data, "config"))))
                .addService(service("com.app.appConfig.AppConfigService", Map.of(
                        "getConfigs", data -> message(out ->
                                out.writeString(1, data.getAsJsonObject("appConfig").get("entries").toString())),
                        "getVersion", data -> version(data, "appConfig"))))
                .addService(service("com.app.appText.TextService", Map.of(
                        "getTexts", data -> message(out -> {
                            for (Map.Entry<String, JsonElement> text : data.getAsJsonObject("texts").getAsJsonObject("entries").entrySet()) {
                                out.writeByteArray(1, message(o -> {
                                    o.writeString(1, text.getKey());
                                    o.writeString(2, text.getValue().getAsString());
                                }));
                            }
                        }),
                        "getVersion", data -> version(data, "texts"))))
                .addService(devices.definition())
                .build();
    }

    public ApiServer start() throws IOException {
        server.start();
        return this;
    }

    public int port() {
        return server.getPort();
    }

    public void stop() throws InterruptedException {
        server.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
    }

    public static void main(String[] args) throws Exception {
        ApiServer server = new ApiServer("127.0.0.1", Integer.getInteger("api.port", 50051),
                Paths.get(System.getProperty("api.data", DEFAULT_DATA))).start();
        System.out.println("API stand-in on 127.0.0.1:" + Integer.getInteger("api.port", 50051));
        server.server.awaitTermination();
    }

    private interface Fields {
        void write(CodedOutputStream out) throws IOException;
    }

    private static byte[] message(Fields fields) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            fields.write(out);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] version(JsonObject data, String section) {
        return message(out -> out.writeInt64(1, data.getAsJsonObject(section).get("version").getAsLong()));
    }

    private JsonObject read() {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private ServerServiceDefinition service(String name, Map<String, Function<JsonObject, byte[]>> methods) {
        ServerServiceDefinition.Builder builder = ServerServiceDefinition.builder(name);
        methods.forEach((method, answer) -> builder.addMethod(
                MethodDescriptor.<byte[], byte[]>newBuilder()
                        .setType(MethodDescriptor.MethodType.UNARY)
                        .setFullMethodName(MethodDescriptor.generateFullMethodName(name, method))
                        .setRequestMarshaller(BYTES)
                        .setResponseMarshaller(BYTES)
                        .build(),
                ServerCalls.asyncUnaryCall((request, observer) -> {
                    observer.onNext(answer.apply(read()));
                    observer.onCompleted();
                })));
        return builder.build();
    }

    private static final MethodDescriptor.Marshaller<byte[]> BYTES = new MethodDescriptor.Marshaller<byte[]>() {
        @Override
        public InputStream stream(byte[] value) {
            return new ByteArrayInputStream(value);
        }

        @Override
        public byte[] parse(InputStream stream) {
            try {
                return stream.readAllBytes();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    };
}
