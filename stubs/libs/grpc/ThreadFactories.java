// Stand-in for gRPC's GrpcUtil.getThreadFactory: daemon threads named by a numbered pattern.
package libs.grpc;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadFactories {
    private ThreadFactories() {
    }

    public static ThreadFactory create(String nameFormat) {
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, String.format(Locale.ROOT, nameFormat, count.getAndIncrement()));
            // Always daemon; gRPC's factory lets callers choose.
            thread.setDaemon(true);
            return thread;
        };
    }
}
