/*
 * Binds CredentialBridge to the password: the page's get runs a FetchPasswordTask and its set runs
 * a SetPasswordTask, each made afresh per call with no completion.
 */
package bridge;

import app.content.AccountViewModel;

import kotlin.jvm.functions.Function2;

/** The page's hold on the user's password. */
public final class PasswordHandler extends CredentialBridge {
    public PasswordHandler(AccountViewModel host) {
        super(host);
    }

    @Override
    protected Function2<Object, Object, Object> fetchTask() {
        return new FetchPasswordTask(this, null);
    }

    @Override
    protected Function2<Object, Object, Object> dispatchTask(String value) {
        return new SetPasswordTask(this, value, null);
    }
}
