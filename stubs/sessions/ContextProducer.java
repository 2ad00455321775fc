// Stand-in for DataStore's producer of its file from a context.
package sessions;

import android.content.Context;

public class ContextProducer {
    public final Context context;
    public final int kind;

    public ContextProducer(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
