// Stand-in for a JSON value under the name the check-user reader uses; wraps Gson's JsonElement.
package json;

import com.google.gson.JsonElement;

public class JsonValue {
    public final JsonElement element;

    public JsonValue(JsonElement element) {
        this.element = element;
    }

    public static JsonValue of(JsonElement element) {
        return element == null || element.isJsonNull() ? new JsonNullValue() : new JsonValue(element);
    }

    public String asText() {
        return element.getAsString();
    }

    public int asInt() {
        return element.getAsInt();
    }
}
