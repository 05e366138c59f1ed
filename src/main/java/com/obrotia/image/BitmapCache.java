/*
 * Keeps decoded bitmaps by string key behind weak references, so the garbage collector may drop
 * any entry and get then returns null. put stores a reference and a timestamp, get refreshes the
 * timestamp on a hit, and clear recycles each bitmap still reachable before emptying both maps.
 */
package com.obrotia.image;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BitmapCache {
	private Map<String, Reference<Bitmap>> bitmapRefs = null;
	private Map<String, Long> lastAccessTimes = null;
	private final int maxSize;
	public BitmapCache(final int maxSize) {
		this.maxSize = maxSize;
		// Each synchronized wrapper locks on itself, so blocks synchronized on bitmapRefs share
		// the lock its single calls use.
		bitmapRefs = Collections.synchronizedMap(new HashMap<String, Reference<Bitmap>>());
		lastAccessTimes = Collections
				.synchronizedMap(new HashMap<String, Long>());
	}

	public Bitmap get(String key) {
		synchronized (bitmapRefs) {
			Bitmap bitmap = null;
			Reference<Bitmap> bitmapRef = bitmapRefs.get(key);
			if (bitmapRef != null) {
				bitmap = bitmapRef.get();
			}

			if (bitmap != null) {
				Long lastAccessTime = lastAccessTimes.get(key);
				if (lastAccessTime != null) {
					lastAccessTimes.put(key, System.currentTimeMillis());
				}
			}
			return bitmap;
		}
	}

	protected Reference<Bitmap> createReference(Bitmap value) {
		return new WeakReference<Bitmap>(value);
	}

	public void clear() {
		Set<Map.Entry<String, Reference<Bitmap>>> entrys = bitmapRefs.entrySet();
		synchronized (bitmapRefs) {
			for (Map.Entry<String, Reference<Bitmap>> e : entrys) {
				Reference<Bitmap> bitmapRef = e.getValue();
				if (bitmapRef != null) {
					Bitmap bitmap = bitmapRef.get();
					if (bitmap != null) {
						if (!bitmap.isRecycled()) {
							// After recycling, bitmaps handed out earlier by get are unusable, so
							// callers check isRecycled before drawing them.
							bitmap.recycle();
						}
					}
				}
			}

			bitmapRefs.clear();
		}
		lastAccessTimes.clear();
	}

	public boolean put(String key, Bitmap bitmap) {
		synchronized (bitmapRefs) {			
			// A repeated key replaces the earlier reference.
			bitmapRefs.put(key, createReference(bitmap));

			lastAccessTimes.put(key, System.currentTimeMillis());

			return true;
		}
	}

	protected int getMaxSize() {
		return maxSize;
	}
}
