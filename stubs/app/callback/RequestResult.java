// Stand-in for AndroidX core's FontRequestWorker.TypefaceResult (a font request's outcome code).
package app.callback;

public final class RequestResult {
    public final int result;

    public RequestResult(int result) {
        this.result = result;
    }
}
