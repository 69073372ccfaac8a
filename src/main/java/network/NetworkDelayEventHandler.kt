package network

import android.os.CountDownTimer

/**
 * The screen that hosts a login fragment. While a login request waits on the network the fragment
 * starts a delay, and the host hears its progress until it runs out (done equals total).
 */
interface NetworkDelayEventHandler {

    fun onProgressUpdated(done: Long, total: Long)

    fun showProgress() = onProgressUpdated(0, 1)

    /** Reports the elapsed time every interval until millisInFuture has passed. */
    fun startDelay(millisInFuture: Long, interval: Long) {
        onProgressUpdated(0, millisInFuture)
        object : CountDownTimer(millisInFuture, interval) {
            override fun onTick(millisUntilFinished: Long) =
                onProgressUpdated(millisInFuture - millisUntilFinished, millisInFuture)

            override fun onFinish() = onProgressUpdated(millisInFuture, millisInFuture)
        }.start()
    }

    fun startNetworkDelay(millisInFuture: Int, interval: Int) =
        startDelay(millisInFuture.toLong(), interval.toLong())
}
