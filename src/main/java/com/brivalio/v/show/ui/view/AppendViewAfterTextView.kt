package com.brivalio.v.show.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The VIP banner's offer text. */
class AppendViewAfterTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
