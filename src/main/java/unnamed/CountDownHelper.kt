/*
 * Shows a whole-second countdown on a TextView and restores the view when time runs out or when
 * cancel is called. The text is saved at construction, so that text is what comes back.
 */
package unnamed

import android.os.CountDownTimer
import android.widget.TextView

/** Counts a get-code button down: disabled and showing the seconds left, then back as it was. */
class CountDownHelper(private val view: TextView, private val seconds: Int) {
    private val text = view.text
    private var timer: CountDownTimer? = null

    fun start() {
        // Stops any running timer first, so two timers never drive one view.
        cancel()
        view.isEnabled = false
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(left: Long) {
                // Rounds up: 59,990 ms left shows as 60s.
                view.text = "${(left + 999) / 1000}s"
            }

            override fun onFinish() {
                // The qualified this calls the helper's cancel, which re-enables the view and
                // restores its text; a plain cancel here would call CountDownTimer's own cancel.
                this@CountDownHelper.cancel()
            }
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
        view.isEnabled = true
        view.text = text
    }
}
