/*
 * Checks how V2rayConfigModel reads a provider's JSON and builds a client configuration from it.
 * The external helper wraps a config string and a user id into the document that fromExternalJson
 * reads. Each test calls getConfigV2ray and then either parses the ConfigResult's content or
 * compares it with the empty result.
 */
package com.belvetec.ang.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import configutil.ConfigResult;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class V2rayConfigModelTest {
    private static final String UUID = "6b1e2a5c-8f3d-4c1a-9e7b-2d4f6a8c0e13";
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * config_v2ray carries the server config as given, Base64 or raw, and password is added as an
     * explicit JSON null.
     */
    private static String external(String configV2ray, String uuid) {
        JsonObject auth = new JsonObject();
        auth.addProperty("v2ray_uuid", uuid);
        auth.add("password", null);
        JsonObject config = new JsonObject();
        config.addProperty("name", "V2 BR");
        config.addProperty("mode", "V2RAY");
        config.addProperty("config_v2ray", configV2ray);
        config.add("auth", auth);
        JsonObject root = new JsonObject();
        root.addProperty("ping", false);
        root.add("config", config);
        return root.toString();
    }

    @Test
    public void base64ConfigIsParsedAndBuiltWithTheUsersId() {
        // The vless outbound comes second and its user id is empty, so the built result must put
        // it first, tagged proxy, with UUID filled in.
        String server = "{\"outbounds\":[{\"protocol\":\"freedom\",\"tag\":\"direct\"},{\"protocol\":\"vless\",\"settings\":"
                + "{\"vnext\":[{\"address\":\"v2.example\",\"port\":443,\"users\":[{\"id\":\"\",\"encryption\":\"none\"}]}]}}]}";
        // NO_WRAP keeps the Base64 free of line breaks inside the JSON string.
        String encoded = Base64.encodeToString(server.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        V2rayConfigModel model = V2rayConfigModel.Companion.fromExternalJson(external(encoded, UUID));

        ConfigResult result = model.getConfigV2ray(context);

        assertTrue(result.getStatus());
        JsonObject built = JsonParser.parseString(result.getContent()).getAsJsonObject();
        // The built config gains a SOCKS inbound listening on loopback.
        JsonObject inbound = built.getAsJsonArray("inbounds").get(0).getAsJsonObject();
        assertEquals("socks", inbound.get("protocol").getAsString());
        assertEquals("127.0.0.1", inbound.get("listen").getAsString());
        JsonObject proxy = built.getAsJsonArray("outbounds").get(0).getAsJsonObject();
        assertEquals("proxy", proxy.get("tag").getAsString());
        assertEquals("vless", proxy.get("protocol").getAsString());
        JsonObject server0 = proxy.getAsJsonObject("settings").getAsJsonArray("vnext").get(0).getAsJsonObject();
        assertEquals("v2.example", server0.get("address").getAsString());
        assertEquals(UUID, server0.getAsJsonArray("users").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void configThatFailsToParseGivesTheEmptyResult() {
        // This is valid Base64 of text that is not JSON, so decoding succeeds but parsing fails,
        // giving a default-constructed ConfigResult.
        String notAConfig = Base64.encodeToString("not a v2ray config".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        V2rayConfigModel model = V2rayConfigModel.Companion.fromExternalJson(external(notAConfig, UUID));
        assertEquals(new ConfigResult(), model.getConfigV2ray(context));
        // A raw config with an empty outbounds array also fails, seen through a false status.
        assertFalse(new V2rayConfigModel("x", "V2RAY", "{\"outbounds\":[]}", UUID, null, true).getConfigV2ray(context).getStatus());
        // A malformed uuid is rejected while the model is read, before any build, while a null
        // uuid is kept as null.
        assertThrows(IllegalArgumentException.class, () -> V2rayConfigModel.Companion.fromExternalJson(external("{}", "not-a-uuid")));
        assertNull(V2rayConfigModel.Companion.fromExternalJson(external("{}", null)).getUuid());
    }
}
