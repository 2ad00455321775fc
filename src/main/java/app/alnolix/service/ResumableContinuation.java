/*
 * Carries a suspended call's saved fields and result, and resumes it by passing itself back to
 * SuspendDelegate.execute.
 */
package app.alnolix.service;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import tls.SuspendDelegate;

import java.io.FileDescriptor;

public final class ResumableContinuation extends ContinuationImpl {
    public String path;
    public FileDescriptor descriptor;
    public final SuspendDelegate delegate;
    public Object result;
    public int resumeFlags;
    public int index;

    public ResumableContinuation(SuspendDelegate source, ContinuationImpl completion) {
        super(completion);
        this.delegate = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the highest bit of resumeFlags and keeps the other bits, before execute reads
        // this object again.
        resumeFlags |= 0x80000000;
        return SuspendDelegate.execute(delegate, this);
    }
}
