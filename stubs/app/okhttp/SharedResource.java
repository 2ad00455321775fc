// Stand-in for gRPC-okhttp's shared resource that ServiceFactory kind 0 makes.
package app.okhttp;

public class SharedResource {
}
