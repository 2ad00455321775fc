// Stand-in for a JSON tree node under the name app.dispatch.DispatchTask uses; wraps Gson's JsonElement.
package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

public final class JsonTree {
    public final JsonElement element;

    public JsonTree(JsonElement element) {
        this.element = element;
    }

    /** The member of an object, or a missing node. */
    public JsonTree member(String name) {
        JsonElement value = element.isJsonObject() ? element.getAsJsonObject().get(name) : null;
        return new JsonTree(value == null ? JsonNull.INSTANCE : value);
    }

    /** A primitive's text; "" for a missing node, objects and arrays. */
    public String asText() {
        return element.isJsonPrimitive() ? element.getAsString() : "";
    }
}
