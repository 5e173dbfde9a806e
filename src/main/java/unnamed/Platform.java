/*
 * Detects the runtime once, when the class loads, and hands it out through getPlatform. It picks
 * Android when android.os.Build loads and SDK_INT is non-zero, Java8 when java.util.Optional
 * exists, and otherwise the base Platform. Each variant supplies a default callback executor, the
 * ResultAdapter factory for callbacks, and handling of interface default methods.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

public class Platform {
  private static final Platform PLATFORM = findPlatform();

  private static Platform findPlatform() {
    try {
     Class.forName("android.os.Build");
     // Build being loadable is not enough; SDK_INT must also be non-zero before Android is chosen.
     if (Build.VERSION.SDK_INT != 0) {
       return new Android();
     }
    } catch (ClassNotFoundException ignored) {
    }
    try {
      Class.forName("java.util.Optional");
      return new Java8();
    } catch (ClassNotFoundException ignored) {
    }
    return new Platform();
  }

 public static Platform getPlatform() {
    return PLATFORM;
  }

  public ResultAdapter.Factory defaultCallbackAdapter(@Nullable Executor callbackExecutor) {
    // With no executor the shared DefaultAdapterFactory is returned; otherwise callbacks are
    // routed through the given executor.
    if (callbackExecutor != null) {
      return new ExecutorAdapterFactory(callbackExecutor);
    }
    return DefaultAdapterFactory.INSTANCE;
  }

   @Nullable public Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object object,
                                        @Nullable Object... args) throws Throwable {
    throw new UnsupportedOperationException();
  }

  @Nullable
   public Executor defaultCallbackExecutor() {
    return null;
  }

   public boolean isDefaultMethod(Method method) {
    return false;
  }

  public static class Android extends Platform {
    @Override
    public ResultAdapter.Factory defaultCallbackAdapter(@Nullable Executor callbackExecutor) {
      // Android rejects a null executor with AssertionError, so callers must pass one, such as the
      // main-thread executor from defaultCallbackExecutor.
      if (callbackExecutor == null) {
        throw new AssertionError();
      }
      return new ExecutorAdapterFactory(callbackExecutor);
    }

    @Override
     public Executor defaultCallbackExecutor() {
      return new MainThreadExecutor();
    }

     public static class MainThreadExecutor implements Executor {
      /**
       * Handler bound to the main looper, so each posted Runnable runs on the main thread in
       * posting order.
       */
      private final Handler handler = new Handler(Looper.getMainLooper());

      @Override
      public void execute(Runnable r) {
        handler.post(r);
      }
    }
  }

  @IgnoreJRERequirement
   public static class Java8 extends Platform {
    @Override
     public boolean isDefaultMethod(Method method) {
      return method.isDefault();
    }

    @Override
     public Object invokeDefaultMethod(
        Method method, Class<?> declaringClass, Object object, @Nullable Object... args)
        throws Throwable {
      // Builds a Lookup through its private (Class, int) constructor with mode -1, every access
      // bit set. This lets unreflectSpecial call the interface's default body on object directly
      // instead of dispatching to an override.
      Constructor<MethodHandles.Lookup> constructor =
          MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, int.class);
      constructor.setAccessible(true);
      return constructor
          .newInstance(declaringClass, -1)
          .unreflectSpecial(method, declaringClass)
          .bindTo(object)
          .invokeWithArguments(args);
    }
  }
}
