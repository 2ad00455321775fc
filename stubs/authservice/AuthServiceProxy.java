// Stand-in for play-services-auth-base's auth service binder proxy.
package authservice;

import android.os.IBinder;
import com.google.android.gms.internal.auth.zza;

public class AuthServiceProxy extends zza implements AuthService {
    public AuthServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.auth.account.data.IGoogleAuthService");
    }
}
