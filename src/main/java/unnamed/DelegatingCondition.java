package unnamed;

import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;

public abstract class DelegatingCondition implements Condition {

  public abstract Condition getDelegate();

  @Override
  public void await() throws InterruptedException {
    getDelegate().await();
  }

  @Override
  public boolean await(long time, TimeUnit unit) throws InterruptedException {
    return getDelegate().await(time, unit);
  }

  @Override
  public long awaitNanos(long nanosTimeout) throws InterruptedException {
    return getDelegate().awaitNanos(nanosTimeout);
  }

  @Override
  public void awaitUninterruptibly() {
    getDelegate().awaitUninterruptibly();
  }

  @Override
  public boolean awaitUntil(Date deadline) throws InterruptedException {
    return getDelegate().awaitUntil(deadline);
  }

  @Override
  public void signal() {
    getDelegate().signal();
  }

  @Override
  public void signalAll() {
    getDelegate().signalAll();
  }
}
