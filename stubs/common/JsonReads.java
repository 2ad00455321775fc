// Stand-in for the required-string read the check-user reader uses.
package common;

import java.util.Map;
import json.JsonNullValue;
import json.JsonValue;

public final class JsonReads {
    private JsonReads() {
    }

    /** The member's text; a missing or null member fails with the expression in the message. */
    public static String requireString(Map<String, JsonValue> json, String key, String expression) {
        JsonValue value = json.get(key);
        if (value == null || value instanceof JsonNullValue) {
            throw new NullPointerException(expression + " must not be null");
        }
        return value.asText();
    }
}
