// Stand-in for a JSON parser under the name the check-user reader uses; hands on to Gson.
package parsing;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.util.LinkedHashMap;
import java.util.Map;
import json.JsonValue;

public final class JsonText {
    private final JsonElement root;

    private JsonText(JsonElement root) {
        this.root = root;
    }

    public static JsonText parse(String json) {
        return new JsonText(JsonParser.parseString(json));
    }

    /** The members of a JSON object; throws when the text is no object. */
    public Map<String, JsonValue> asMap() {
        Map<String, JsonValue> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject().entrySet()) {
            map.put(entry.getKey(), JsonValue.of(entry.getValue()));
        }
        return map;
    }
}
