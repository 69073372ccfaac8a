/*
 * Stores up to capacity items in one deque under a private lock and hands them out oldest first,
 * since release adds at the front and acquire takes from the back. A release into a full pool
 * first removes the oldest item, then passes it to the optional eviction listener.
 */
package camera.pool;

import java.util.ArrayDeque;

public class BoundedPool<T> implements Pool<T> {

    private final Object lock = new Object();
    private final ArrayDeque<T> items;
    final Pool.EvictionListener<T> evictionListener;
    private final int capacity;

    public BoundedPool(int capacity) {
        this(capacity, null);
    }

    public BoundedPool(int capacity, Pool.EvictionListener<T> evictionListener) {
        this.capacity = capacity;
        this.items = new ArrayDeque<>(capacity);
        this.evictionListener = evictionListener;
    }

    @Override
    public T acquire() {
        synchronized (lock) {
            // On an empty deque, removeLast throws NoSuchElementException.
            return items.removeLast();
        }
    }

    @Override
    public void release(T item) {
        T evicted = null;
        synchronized (lock) {
            if (items.size() >= capacity) {
                evicted = acquire();
            }
            items.addFirst(item);
        }
        // This runs after the synchronized block, so listener code runs without the pool's lock
        // held.
        if (evictionListener != null && evicted != null) {
            evictionListener.onEvicted(evicted);
        }
    }

    @Override
    public boolean isEmpty() {
        synchronized (lock) {
            return items.isEmpty();
        }
    }
}
