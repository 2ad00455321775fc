/*
 * Gives CredentialBridge the username's two tasks: FetchUsernameTask to read it and
 * SetUsernameTask carrying the value to store, each built around this bridge with a null final
 * argument.
 */
package bridge;

import app.content.AccountViewModel;

import kotlin.jvm.functions.Function2;

/** The page's hold on the user's username. */
public final class UsernameHandler extends CredentialBridge {
    public UsernameHandler(AccountViewModel host) {
        super(host);
    }

    @Override
    protected Function2<Object, Object, Object> fetchTask() {
        return new FetchUsernameTask(this, null);
    }

    @Override
    protected Function2<Object, Object, Object> dispatchTask(String value) {
        return new SetUsernameTask(this, value, null);
    }
}
