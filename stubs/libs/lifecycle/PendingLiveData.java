// Stand-in for AndroidX lifecycle's MutableLiveData as its post-value runnable sees it (lock, pending value, NOT_SET); hands values on to the real one.
package libs.lifecycle;

import androidx.lifecycle.MutableLiveData;

public class PendingLiveData<T> extends MutableLiveData<T> {
    public static final Object NOT_SET = new Object();
    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;
}
