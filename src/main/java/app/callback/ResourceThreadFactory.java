package app.callback;

import worker.WrappedRunnable;

import java.util.concurrent.ThreadFactory;

/**
 * Builds threads by kind: kind 0 gives a PriorityThread, and any other kind runs the runnable
 * inside WrappedRunnable(…, 2) on a thread named glide-active-resources.
 */
public final class ResourceThreadFactory implements ThreadFactory {
    public final int kind;

    public ResourceThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                return new PriorityThread(runnable);
            default:
                return new Thread(new WrappedRunnable(runnable, 2), "glide-active-resources");
        }
    }
}
