package action;

import androidx.lifecycle.MutableLiveData;

import app.content.UiEvent;

/** Small helpers of the bindings: events for the view models and message texts. */
public final class ActionDispatcher {
    private ActionDispatcher() {
    }

    /** Posts value to the LiveData as a one-time event. */
    public static void dispatch(Object value, MutableLiveData<UiEvent> liveData) {
        liveData.setValue(new UiEvent(value));
    }

    /** The prefix followed by the value. */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }
}
