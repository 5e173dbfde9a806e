package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Abstract base memory cache. Doesn't use soft/strong references itself. Keys stored as strong references.
 */
public abstract class WeakMemoryCache implements BitmapCache {

	private final Map<String, Reference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, Reference<Bitmap>>());

	/**
	 * Creates {@linkplain Reference not strong} reference of value
	 *
	 * @param value Bitmap which will be putted into reference @return Not strong reference of Bitmap
	 */
	public abstract Reference<Bitmap> createReference(Bitmap value);

	@Override
	public boolean put(String key, Bitmap value) {
		cache.put(key, createReference(value));
		return true;
	}

	@Override
	public void clear() {
		cache.clear();
	}

	@Override
	public Bitmap get(String key) {
		Bitmap result = null;
		Reference<Bitmap> reference = cache.get(key);
		if (reference != null) {
			result = reference.get();
		}
		return result;
	}

	@Override
	public Collection<String> keys() {
		synchronized (cache) {
			return new HashSet<String>(cache.keySet());
		}
	}

	@Override
	public Bitmap remove(String key) {
		Reference<Bitmap> bmpRef = cache.remove(key);
		return bmpRef == null ? null : bmpRef.get();
	}
}
