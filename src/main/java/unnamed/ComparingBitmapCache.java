/*
 * Wraps a BitmapCache so that storing a key first evicts an existing key that the comparator
 * treats as equal. Every other call goes straight to the delegate.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Comparator;

public class ComparingBitmapCache implements BitmapCache {
    private final BitmapCache delegate;
    private final Comparator<String> comparator;

    public ComparingBitmapCache(BitmapCache delegate, Comparator<String> comparator){
        this.delegate = delegate;
        this.comparator = comparator;

    }

    @Override
    public boolean put(String key, Bitmap value) {
        synchronized (this.delegate){
            String keyForRemove = null;
            // Only the first match found is removed, so any other equal keys already in the
            // delegate stay. Example: with a case-insensitive comparator, putting "A" after "a"
            // removes "a".
            for (String otherKey : delegate.keys()){
                if(this.comparator.compare(key, otherKey) == 0){
                    keyForRemove = otherKey;
                    break;
                }
            }
            if(keyForRemove != null){
                this.delegate.remove(keyForRemove);
            }
        }

        return this.delegate.put(key, value);
    }

    @Override
    public void clear() {
        this.delegate.clear();
    }

    @Override
    public Bitmap get(String key) {
        return this.delegate.get(key);
    }

    @Override
    public Collection<String> keys() {
        return this.delegate.keys();
    }

    @Override
    public Bitmap remove(String key) {
        return this.delegate.remove(key);
    }
}
