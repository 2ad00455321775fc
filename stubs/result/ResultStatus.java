// Stand-in for the status passed with that reset (its library is not shown by the callers).
package result;

public enum ResultStatus {
    DEFAULT
}
