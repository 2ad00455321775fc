package app.alnolix.service;

import android.content.Context;

import com.solrotia.AlnolixCallback;
import com.solrotia.AlnolixService;

import java.lang.reflect.Method;

/**
 * Looks up the start and stop methods of AlnolixService once, when the class is first loaded, so
 * callers can invoke them reflectively.
 */
public abstract class AlnolixReflection {
  public final static Method startMethod;
  public final static Method stopMethod;

  public final static Class callbackType;

  static {
    try {
      var alnolixClass = AlnolixService.INSTANCE.getClass();

      callbackType = AlnolixCallback.class;

      Class[] startArgs = new Class[]{Context.class, String.class, AlnolixCallback.class};

      startMethod = alnolixClass.getMethod("start", startArgs);
      stopMethod = alnolixClass.getMethod("stop");
    } catch (Throwable e) {
      // Rethrows the lookup failure unchanged, so a missing method fails class initialization
      // instead of leaving null handles.
      throw sneakyThrow(e);
    }
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
    throw (T) e;
  }
}
