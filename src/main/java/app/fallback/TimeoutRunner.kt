package app.fallback

import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.jvm.internal.Ref

private val executor: ExecutorService = Executors.newCachedThreadPool()

// Runs the block on a pooled thread; fails with TimeoutException if it does not finish in time.
fun <T> runWithTimeout(timeoutMillis: Long, block: () -> T): Result<T> {
    val countDownLatch = CountDownLatch(1)
    val res = Ref.ObjectRef<T?>()
    val future: Future<*>

    try {
        future = executor.submit(Runnable {
            runBlock(res, block, countDownLatch)
        })
    } catch (e: RejectedExecutionException) {
        return Result.failure(e)
    }

    // On timeout the block keeps its thread until cancel's interrupt is honoured; a block that
    // ignores interrupts runs on and its result is dropped.
    return if (countDownLatch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
        try {
            future.get()
        } catch (e: ExecutionException) {
            return Result.failure(e.cause ?: e)
        }
        @Suppress("UNCHECKED_CAST")
        Result.success(res.element as T)
    } else {
        future.cancel(true)
        Result.failure(TimeoutException())
    }
}

/**
 * The latch is counted down even if block throws, so the caller reads the block's own error
 * from the future rather than waiting the full timeout.
 */
private fun <T> runBlock(res: Ref.ObjectRef<T?>, block: () -> T, countDownLatch: CountDownLatch) {
    try {
        res.element = block()
    } finally {
        countDownLatch.countDown()
    }
}
