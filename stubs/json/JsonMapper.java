// Stand-in for a JSON mapper under the name app.dispatch.DispatchTask uses; hands on to Gson.
package json;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

public class JsonMapper {
    private final Gson gson;

    public JsonMapper(Gson gson) {
        this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    public <T> T parse(Class<T> type, String json) {
        if (type == JsonTree.class) {
            return (T) new JsonTree(JsonParser.parseString(json));
        }
        return gson.fromJson(json, type);
    }

    /** The tree as the given type; a missing node gives null. */
    public <T> T convert(JsonTree tree, Class<T> type) {
        return gson.fromJson(tree.element, type);
    }
}
