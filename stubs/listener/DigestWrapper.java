package listener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Stand-in for the merged listener class whose kind 2 is the Task listener of
 * kotlinx-coroutines-play-services' await(): it resumes the waiting coroutine with the task's
 * result, its exception, or a cancellation. Kind 2 is the only one the app builds.
 */
public final class DigestWrapper<T> implements OnCompleteListener<T> {
    private final CancellableContinuation<T> continuation;
    private final int kind;

    public DigestWrapper(CancellableContinuation<T> continuation, int kind) {
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<T> task) {
        Exception exception = task.getException();
        if (exception != null) {
            continuation.resumeWith(ResultKt.createFailure(exception));
        } else if (task.isCanceled()) {
            continuation.cancel(null);
        } else {
            continuation.resumeWith(task.getResult());
        }
    }
}
