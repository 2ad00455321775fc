/*
 * Reports whether the remote text version differs from the one last stored under
 * "app_text_version", and records the new value. It runs as a coroutine body on the owner's
 * remoteTextRepository and localTextRepository. Errors of any kind are printed and turned into
 * false.
 */
package app.content;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import texts.LocalTextRepository;
import texts.RemoteTextRepository;

public final class CheckTextsVersionJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object result;
    public final TextViewModel owner;
    public final String key;

    public CheckTextsVersionJob(TextViewModel textViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = textViewModel;
        this.key = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CheckTextsVersionJob job = new CheckTextsVersionJob(this.owner, this.key, continuation);
        // result receives the scope object from create and is not used afterwards.
        job.result = obj;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CheckTextsVersionJob) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TextViewModel textViewModel = this.owner;
        String str = this.key;
        RemoteTextRepository remoteTextRepository = textViewModel.remoteTextRepository;
        LocalTextRepository localTextRepository = textViewModel.localTextRepository;
        // Stores the remote version and reports whether it differs from the stored one
        try {
            // If fetchVersion throws, the stored version stays as it was.
            int fetchVersion = remoteTextRepository.fetchVersion(str);
            String string = localTextRepository.prefs.getString("app_text_version", "0");
            // A missing entry falls back to "0". Non-numeric text throws NumberFormatException,
            // which is caught below.
            int parseInt = string != null ? Integer.parseInt(string) : 0;
            localTextRepository.prefs.putString("app_text_version", String.valueOf(fetchVersion));
            // Example: stored "5", remote 5 gives FALSE. Stored "5", remote 6 writes "6" and gives
            // TRUE.
            obj = Boolean.valueOf(fetchVersion != parseInt);
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        // The exception is pulled back out of the Failure wrapper that the catch block produced.
        Throwable error = obj instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) obj).exception : null;
        if (error != null) {
            error.printStackTrace();
            // FALSE on error means a failed check is treated like "no new texts".
            obj = Boolean.FALSE;
        }
        return obj;
    }
}
