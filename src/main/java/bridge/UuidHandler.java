/*
 * Supplies CredentialBridge with the UUID's tasks: FetchUuidTask to read it and SetUuidTask
 * carrying the value to store, both built around this bridge with a null final argument.
 */
package bridge;

import app.content.AccountViewModel;

import kotlin.jvm.functions.Function2;

/** The page's hold on the user's V2Ray UUID. */
public final class UuidHandler extends CredentialBridge {
    public UuidHandler(AccountViewModel host) {
        super(host);
    }

    @Override
    protected Function2<Object, Object, Object> fetchTask() {
        return new FetchUuidTask(this, null);
    }

    @Override
    protected Function2<Object, Object, Object> dispatchTask(String value) {
        return new SetUuidTask(this, value, null);
    }
}
