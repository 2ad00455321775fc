package bridge;

import android.webkit.JavascriptInterface;

import androidx.lifecycle.MutableLiveData;

import action.ActionDispatcher;

import app.content.UiEvent;

/**
 * A page action that posts an event to the screen, as ActionBridge posts loadingLive: without
 * content, or with the value the page gives (a URL, say).
 */
public final class EventBridge {
    public final MutableLiveData<UiEvent> event;

    public EventBridge(MutableLiveData<UiEvent> event) {
        this.event = event;
    }

    @JavascriptInterface
    public final void execute() {
        ActionDispatcher.dispatch(null, event);
    }

    @JavascriptInterface
    public final void execute(String value) {
        ActionDispatcher.dispatch(value, event);
    }
}
