// Stand-in for AndroidX lifecycle's MutableLiveData as its post-value runnable sees it (lock, pending value, NOT_SET); hands values on to the real one.
package libs.lifecycle;

import androidx.lifecycle.MutableLiveData;

public class PendingLiveData<T> extends MutableLiveData<T> {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;

    /** Sets the value on the main thread, as LiveData.setValue does. */
    @SuppressWarnings("unchecked")
    public void k(Object value) {
        setValue((T) value);
    }
}
