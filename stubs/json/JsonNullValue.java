// Stand-in for a JSON null under the name the check-user reader uses.
package json;

import com.google.gson.JsonNull;

public class JsonNullValue extends JsonValue {
    public JsonNullValue() {
        super(JsonNull.INSTANCE);
    }
}
