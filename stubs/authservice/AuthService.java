// Stand-in for play-services-auth-base's auth service interface (what its client's binder is).
package authservice;

import android.os.IInterface;

public interface AuthService extends IInterface {
}
