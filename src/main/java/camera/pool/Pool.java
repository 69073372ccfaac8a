package camera.pool;

/**
 * A pool manages multiple units of a specific resource.
 *
 * @param <T> The type of resource.
 */
public interface Pool<T> {

    /**
     * Takes a resource unit from the pool.
     */
    T acquire();

    /**
     * Frees a resource unit back to the pool.
     */
    void release(T item);

    /**
     * Is the pool empty.
     */
    boolean isEmpty();

    /**
     * Listener of eviction event, where an item is evicted from the pool.
     *
     * @param <T> The type of resource.
     */
    interface EvictionListener<T> {
        /**
         * In BoundedPool this runs outside the pool's lock, once the item has left the pool.
         */
        void onEvicted(T item);
    }
}
