// Stand-in for firebase-common's holder of a scheduled future's completer.
package tasks;

public class FutureHolder {
    public final Object target;

    public FutureHolder(Object target) {
        this.target = target;
    }
}
