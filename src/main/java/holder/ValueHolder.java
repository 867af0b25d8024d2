package holder;

import java.util.concurrent.CountDownLatch;

/**
 * A value set once by a camera callback on the main thread and read on the camera thread:
 * get() waits until set() has run.
 */
public final class ValueHolder<T> {
    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile T value;

    public void set(T value) {
        this.value = value;
        latch.countDown();
    }

    public T get() {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return value;
    }
}
