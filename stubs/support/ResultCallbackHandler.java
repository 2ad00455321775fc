// Stand-in for AndroidX core's CallbackWithHandler (hands a font request's result to its callback).
package support;

import app.callback.RequestResult;

public interface ResultCallbackHandler {
    void onResult(RequestResult result);
}
