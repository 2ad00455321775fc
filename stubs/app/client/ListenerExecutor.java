// Stand-in for play-services-cloudmessaging's executor for task listeners; runs them on the calling thread.
package app.client;

import java.util.concurrent.Executor;

public class ListenerExecutor implements Executor {
    public final int kind;

    public ListenerExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
