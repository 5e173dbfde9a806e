package unnamed;

/** A lock the storage of the reflection model takes around its computations (NoOpLock takes none). */
public interface Lockable {
    void lock();

    void unlock();
}
