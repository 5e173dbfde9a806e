package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 * Lock that delegates functionality to whatever child implementation is used by
 * subclasses.
 *
 */
public abstract class DelegatingLock implements Lock {

    @Override
    public void lock() {
        currentLock().lock();
    }

    @Override
    public void lockInterruptibly() throws InterruptedException {
        currentLock().lockInterruptibly();
    }

    @Override
    public Condition newCondition() {
        return currentLock().newCondition();
    }

    @Override
    public boolean tryLock() {
        return currentLock().tryLock();
    }

    @Override
    public void unlock() {
        currentLock().unlock();
    }

    @Override
    public boolean tryLock(long timeout, TimeUnit unit) throws InterruptedException {
        return currentLock().tryLock(timeout, unit);
    }

    /** Returns the lock that all calls are delegated to. */
    public abstract Lock currentLock();
}
