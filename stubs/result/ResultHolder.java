// Stand-in for the holder whose result TaskRunner kind 0 reads (its library is not shown by the callers).
package result;

public class ResultHolder {
    public volatile Object result;
}
