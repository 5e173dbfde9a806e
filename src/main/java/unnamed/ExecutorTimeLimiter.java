/*
 * Runs work on a caller-supplied ExecutorService and waits for it with a time limit. On timeout it
 * cancels the Future with interruption; the interruptible waits also do so when the waiting thread
 * is interrupted. Each entry point checks its arguments, submits the work, then waits with either
 * Future.get or UninterruptibleWaits.getUninterruptiblyTimed. It then maps an ExecutionException's
 * cause to the exception style that method promises. wrapWithTimeout builds a dynamic proxy that
 * sends every call through callWithTimeoutImpl. An interruptible wait is used only for interface
 * methods that declare InterruptedException.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.collect.Sets;
import com.google.common.util.concurrent.ExecutionError;
import com.google.common.util.concurrent.UncheckedExecutionException;
import com.google.common.util.concurrent.UncheckedTimeoutException;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import com.google.common.base.Preconditions;

@Beta
@GwtIncompatible
public final class ExecutorTimeLimiter implements TimedExecutor {
  
  private final ExecutorService executor;

  private ExecutorTimeLimiter(ExecutorService executor) {
    this.executor = Preconditions.checkNotNull(executor);
  }
  
  /**
   * Zero and negative durations throw IllegalArgumentException before anything is submitted, so
   * every wait has a positive bound.
   */
  private static void checkTimeout(long timeout) {
    Preconditions.checkArgument(timeout > 0, "timeout must be positive: %s", timeout);
  }

  /**
   * Every path through unwrapCause throws, so this never returns. Writing it as throw
   * rethrowCause(...) only tells the compiler the block ends there.
   */
  public static Exception rethrowCause(Exception ce, boolean removeInnerFrames) throws Exception {
    return unwrapCause(ce, removeInnerFrames);
  }

  public static <T> T invokeWithTimeout(ExecutorTimeLimiter timeLimiter, Callable<T> callable, long timeoutDuration, TimeUnit timeUnit, boolean amInterruptible)
      throws Exception {
      return timeLimiter.callWithTimeoutImpl(callable, timeoutDuration, timeUnit, amInterruptible);
  }

  /**
   * Bad arguments fail before submit, so they never start a task. A timeout cancels the task and
   * surfaces as an unchecked UncheckedTimeoutException. An ExecutionException is replaced by its
   * cause, with stack frames merged.
   */
  private <T> T callWithTimeoutImpl(Callable<T> callable, long timeoutDuration, TimeUnit timeUnit, boolean amInterruptible) throws Exception {
    Preconditions.checkNotNull(callable);
    Preconditions.checkNotNull(timeUnit);
    checkTimeout(timeoutDuration);

    Future<T> future = executor.submit(callable);

    try {
      // If interrupted while waiting, this path cancels the task and rethrows. The other path
      // keeps waiting through interrupts until a result or the timeout arrives.
      if (amInterruptible) {
        try {
          return future.get(timeoutDuration, timeUnit);
        } catch (InterruptedException e) {
          future.cancel(true);
          throw e;
        }
      }
      return UninterruptibleWaits.getUninterruptiblyTimed(future, timeoutDuration, timeUnit);
    } catch (ExecutionException e) {
      throw unwrapCause(e, true);
    } catch (TimeoutException e) {
      future.cancel(true);
      throw new UncheckedTimeoutException(e);
    }
  }

  public static ExecutorTimeLimiter ofExecutor(ExecutorService executor) {
    return new ExecutorTimeLimiter(executor);
  }

  /**
   * Matches the exact class only, so a method that declares a supertype such as Exception does not
   * count as interruptible.
   */
  private static boolean declaresInterruptedException(Method method) {
    for (Class<?> t : method.getExceptionTypes()) {
      if (t == InterruptedException.class) {
        return true;
      }
    }
    return false;
  }
  /**
   * getMethods includes inherited public methods. The set is later matched against the Method
   * object that the proxy hands to the handler.
   */
  private static Set<Method> interruptibleMethods(Class<?> type) {
    Set<Method> res = Sets.newHashSet();
    for (Method m : type.getMethods()) {
      if (declaresInterruptedException(m)) {
        res.add(m);
      }
    }
    return res;
  }
  /**
   * Throws the cause itself when it is an Exception or an Error. It rethrows the wrapper when the
   * cause is null or is some other Throwable. With removeInnerFrames, the cause's stack trace is
   * replaced by ObjectArrays.concat of the cause's trace and the wrapper's trace.
   */
  private static Exception unwrapCause(Exception ce, boolean removeInnerFrames) throws Exception {
    Throwable t = ce.getCause();
    if (t == null) { 
      throw ce; 
    }
    if (removeInnerFrames) {
      t.setStackTrace(
          ObjectArrays.concat(
              t.getStackTrace(), 
              ce.getStackTrace(), 
              StackTraceElement.class));
    }
    if (t instanceof Exception) {
      throw (Exception) t;
    }
    if (t instanceof Error) {
      throw (Error) t;
    }
    throw ce; 
  }
  
  /**
   * The proxy is defined in the interface's own class loader and implements only that one
   * interface. cast checks the result type.
   */
  private static <T> T createProxy(final Class<T> interfaceType, final InvocationHandler handler) {
    Object object = Proxy.newProxyInstance(
        interfaceType.getClassLoader(), 
        new Class<?>[] {interfaceType}, 
        handler);
    return interfaceType.cast(object);
  }

  /**
   * An Error becomes ExecutionError and a RuntimeException becomes UncheckedExecutionException.
   * Any other cause is wrapped in a checked ExecutionException, so this always throws.
   */
  private void throwExecutionException(Throwable e) throws ExecutionException {
    if (e instanceof Error) {
      throw new ExecutionError((Error) e);
    }
    if (e instanceof RuntimeException) {
      throw new UncheckedExecutionException(e);
    }
    throw new ExecutionException(e);
  }
  
  /**
   * Runnables have no checked failure channel, so any cause that is not an Error, checked or not,
   * becomes UncheckedExecutionException.
   */
  private void throwUnchecked(Throwable e) {
    if (e instanceof Error) {
      throw new ExecutionError((Error) e);
    }
    throw new UncheckedExecutionException(e);        
  }
  
  /**
   * Waits interruptibly. On interrupt or timeout the task is cancelled with interruption and the
   * same exception is rethrown unchanged.
   */
  @Override
  public void runWithTimeout(
      Runnable runnable, long timeoutDuration, TimeUnit timeUnit) throws TimeoutException, InterruptedException{
    Preconditions.checkNotNull(runnable);
    Preconditions.checkNotNull(timeUnit);
    checkTimeout(timeoutDuration);

    Future<?> future = executor.submit(runnable);

    try {
      future.get(timeoutDuration, timeUnit);
    } catch (InterruptedException | TimeoutException e) {
      future.cancel(true);
      throw e;
    } catch (ExecutionException e) {
      throwUnchecked(e.getCause());
      // Never reached, because throwUnchecked always throws. It only lets the catch block end
      // without a return.
      throw new AssertionError();
    }
  }

  /**
   * The limits are fixed when the proxy is built. Every later call through it, including equals,
   * hashCode and toString, is submitted to the executor and timed on its own.
   */
  @Override
  public <T> T wrapWithTimeout(T target, Class<T> interfaceType, long timeoutDuration, TimeUnit timeUnit) {
    Preconditions.checkNotNull(target);
    Preconditions.checkNotNull(interfaceType);
    Preconditions.checkNotNull(timeUnit);
    checkTimeout(timeoutDuration);
    Preconditions.checkArgument(interfaceType.isInterface(), "interfaceType must be an interface type");
    
    // Computed once per proxy, so each call needs only a set lookup.
    final Set<Method> interruptibleMethods = interruptibleMethods(interfaceType);
    
    InvocationHandler handler = new InvocationHandler() {
      @Override
      public Object invoke(Object obj, final Method method, final Object[] args) throws Throwable {
        Callable<Object> callable =
            new Callable<Object>() {
              @Override
              public Object call() throws Exception {
                try {
                  return method.invoke(target, args);
                } catch (InvocationTargetException e) {
                  // Unwraps the InvocationTargetException so the future fails with what the target
                  // threw. callWithTimeoutImpl then strips the surrounding ExecutionException as
                  // well, so the proxy's caller sees the target's own exception.
                  throw rethrowCause(e, false);
                }
              }
            };
        return invokeWithTimeout(
            ExecutorTimeLimiter.this,
            callable,
            timeoutDuration,
            timeUnit,
            interruptibleMethods.contains(method));
      }
    };
    
    return createProxy(interfaceType, handler);
  }

  /**
   * Interrupts during the wait do not end it; only a timeout cancels the task.
   */
  @Override
  public void runUninterruptiblyWithTimeout(Runnable runnable, long timeoutDuration, TimeUnit timeUnit) throws TimeoutException{
    Preconditions.checkNotNull(runnable);
    Preconditions.checkNotNull(timeUnit);
    checkTimeout(timeoutDuration);

    Future<?> future = executor.submit(runnable);

    try {
      UninterruptibleWaits.getUninterruptiblyTimed(future, timeoutDuration, timeUnit);
    } catch (TimeoutException e) {
      future.cancel(true);
      throw e;
    } catch (ExecutionException e) {
      throwUnchecked(e.getCause());
      throw new AssertionError();
    }
  }

  /**
   * Waits through interrupts via UninterruptibleWaits, and only a timeout cancels the task.
   * Failures keep their checked or unchecked split through throwExecutionException.
   */
  @CanIgnoreReturnValue
  @Override
  public <T> T callWithTimeout(
      Callable<T> callable, long timeoutDuration, TimeUnit timeUnit) throws TimeoutException, ExecutionException {
    Preconditions.checkNotNull(callable);
    Preconditions.checkNotNull(timeUnit);
    checkTimeout(timeoutDuration);

    Future<T> future = executor.submit(callable);

    try {
      return UninterruptibleWaits.getUninterruptiblyTimed(future, timeoutDuration, timeUnit);
    } catch (TimeoutException e) {
      future.cancel(true);
      throw e;
    } catch (ExecutionException e) {
      throwExecutionException(e.getCause());
      throw new AssertionError();
    }
  }

  /**
   * Uses the interruptible Future.get, so an interrupt while waiting cancels the task and is
   * rethrown as InterruptedException.
   */
  @CanIgnoreReturnValue
  @Override
  public <T> T callUninterruptiblyWithTimeout(
      Callable<T> callable, long timeoutDuration, TimeUnit timeUnit)
      throws TimeoutException, InterruptedException, ExecutionException {
    Preconditions.checkNotNull(callable);
    Preconditions.checkNotNull(timeUnit);
    checkTimeout(timeoutDuration);

    Future<T> future = executor.submit(callable);

    try {
      return future.get(timeoutDuration, timeUnit);
    } catch (InterruptedException | TimeoutException e) {
      future.cancel(true);
      throw e;
    } catch (ExecutionException e) {
      throwExecutionException(e.getCause());
      throw new AssertionError();
    }
  }
}
