package holder

import java.util.concurrent.CountDownLatch

/**
 * A value that one thread sets and another waits for: get() blocks until the first set(). The
 * camera's callbacks set it on the main thread; the camera thread reads it.
 */
class ValueHolder<T> {
    private val ready = CountDownLatch(1)

    @Volatile
    private var value: T? = null

    fun set(value: T?) {
        this.value = value
        ready.countDown()
    }

    fun get(): T? {
        ready.await()
        return value
    }
}
