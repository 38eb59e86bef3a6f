// Replacement of MPAndroidChart 3.0.x (com.github.mikephil.charting): a small pool of reusable objects, filled from a prototype.
package com.github.mikephil.charting.utils;

import java.util.ArrayList;
import java.util.List;

public class ObjectPool<T extends ObjectPool.Poolable> {

    public abstract static class Poolable {
        protected abstract Poolable instantiate();
    }

    private final int capacity;
    private final T prototype;
    private final List<T> objects = new ArrayList<>();

    private ObjectPool(int capacity, T prototype) {
        this.capacity = capacity;
        this.prototype = prototype;
    }

    public static synchronized <T extends Poolable> ObjectPool<T> create(int capacity, T prototype) {
        return new ObjectPool<>(capacity, prototype);
    }

    @SuppressWarnings("unchecked")
    public synchronized T get() {
        if (objects.isEmpty()) {
            return (T) prototype.instantiate();
        }
        return objects.remove(objects.size() - 1);
    }

    public synchronized void recycle(T object) {
        // When the pool is full, the object is dropped here; MPAndroidChart's pool doubles its
        // capacity instead.
        if (objects.size() < capacity) {
            objects.add(object);
        }
    }
}
