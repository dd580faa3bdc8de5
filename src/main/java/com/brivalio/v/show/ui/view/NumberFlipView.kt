/*
 * Animates a decimal count by rewriting the text every 16 ms on the main looper, and paints that
 * text itself, one cell per character. setText starts the ticker and fixes the number of decimals
 * from the step. onMeasure and onDraw both walk the text through cellWidth, so the widths from
 * setUnitWidth and setCharForeground decide both size and drawing.
 */
package com.brivalio.v.show.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import java.math.BigDecimal
import java.util.Locale

/**
 * A number that counts from one value to another, each character drawn in its own cell on the
 * default background; a character given a foreground is drawn as that picture instead.
 */
class NumberFlipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var unitWidth = 0
    private var dotWidth = 0f
    private var charBackground: Drawable? = null
    private var dotColor = currentTextColor
    private val foregrounds = HashMap<Char, Triple<Drawable, Int, Int>>()
    private var endListener: ((String) -> Unit)? = null
    /**
     * Ticks are posted here so they run on the UI thread, where text may be set.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var ticker: Runnable? = null

    /** Width of a digit's cell, and of the decimal point's. */
    fun setUnitWidth(unitWidth: Int, dotWidth: Float) {
        this.unitWidth = unitWidth
        this.dotWidth = dotWidth
        requestLayout()
    }

    /** Counts from [from] to [to] in [duration] ms, in steps of [step] (which also sets the decimals shown). */
    fun setText(from: Float, to: Float, duration: Int, step: Float) {
        // The decimals come from the step's scale: 0.01 gives %.2f and 5 gives %.0f. 10 strips to
        // 1E+1, whose scale of -1 is clamped to 0.
        val format = "%.${BigDecimal(step.toString()).stripTrailingZeros().scale().coerceAtLeast(0)}f"
        val start = SystemClock.uptimeMillis()
        // A new count cancels one that is still running, so only one ticker writes the text.
        ticker?.let { mainHandler.removeCallbacks(it) }
        ticker = object : Runnable {
            override fun run() {
                val fraction = ((SystemClock.uptimeMillis() - start).toFloat() / duration).coerceAtMost(1f)
                // The value is cut down to a whole number of steps from from: 0 to 1 by 0.25 at
                // half time gives 2 steps, that is 0.5. The last tick shows to exactly. With a
                // duration of 0 the fraction is not below 1, so the first tick goes straight to
                // to.
                val value = if (fraction < 1f) from + (((to - from) * fraction) / step).toInt() * step else to
                text = String.format(Locale.US, format, value)
                // The end listener fires once, with the formatted final text.
                if (fraction < 1f) mainHandler.postDelayed(this, 16) else endListener?.invoke(text.toString())
            }
        }.also { it.run() }
    }

    fun setCharDefaultBackground(@DrawableRes background: Int) {
        charBackground = ContextCompat.getDrawable(context, background)
        invalidate()
    }

    fun setDotColor(color: Int) {
        dotColor = color
        invalidate()
    }

    /** Draws [char] as the picture, [width] x [height] px, centred in its cell. */
    fun setCharForeground(char: String, @DrawableRes foreground: Int, width: Int, height: Int) {
        // Only the first character of char is used as the key, so char must not be empty.
        foregrounds[char[0]] = Triple(ContextCompat.getDrawable(context, foreground)!!, width, height)
        invalidate()
    }

    /** Told the final text when the count ends. */
    fun setEndAnimationListener(listener: (String) -> Unit) {
        endListener = listener
    }

    private fun cellWidth(char: Char): Int {
        val width = if (char == '.') dotWidth.toInt() else unitWidth
        // A foreground wider than the normal cell widens that character's cell.
        return maxOf(width, foregrounds[char]?.second ?: 0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This applies only once a unit width is set. Each cell gets a gap of a tenth of unitWidth
        // after it, the last one included. With unitWidth 40 and dotWidth 12, "1.5" measures 44 +
        // 16 + 44 = 104 px.
        if (unitWidth > 0) setMeasuredDimension(text.sumOf { cellWidth(it) + unitWidth / 10 }, measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        val metrics = paint.fontMetrics
        // ascent is negative, so this baseline centres the glyphs vertically in the view.
        val baseline = (height - metrics.ascent - metrics.descent) / 2
        var x = 0
        // super.onDraw is not called: every character is painted here, so TextView's own gravity
        // and drawing play no part.
        for (char in text) {
            val width = cellWidth(char)
            val foreground = foregrounds[char]
            if (foreground == null) {
                charBackground?.setBounds(x, 0, x + width, height)
                charBackground?.draw(canvas)
            }
            // The colour is set again for every character, so the dot colour never carries over to
            // the next digit.
            paint.color = if (char == '.') dotColor else currentTextColor
            // The glyph is drawn even when the character has a foreground; the picture then covers
            // it.
            canvas.drawText(char.toString(), x + (width - paint.measureText(char.toString())) / 2, baseline, paint)
            foreground?.let { (picture, w, h) ->
                picture.setBounds(x + (width - w) / 2, (height - h) / 2, x + (width + w) / 2, (height + h) / 2)
                picture.draw(canvas)
            }
            // This is the same gap as in onMeasure, so the drawn width matches the measured one.
            x += width + unitWidth / 10
        }
    }
}
