/*
 * Builds an error panel in code, with no layout XML: a vertical LinearLayout holding a message
 * TextView above a Retry button.
 */
package com.bravevan.myapplication.utils.custom_view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/** An error's message with a retry button below it. */
class ErrorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val title = TextView(context)
    val retryButton = Button(context).apply { text = "Retry" }

    init {
        orientation = VERTICAL
        addView(title)
        addView(retryButton)
    }

    fun setTitle(text: String) {
        title.text = text
    }

    /**
     * setOnClickListener replaces any earlier listener, so only the last onRetry given runs when
     * the button is clicked.
     */
    fun setOnRetryClicked(onRetry: () -> Unit) = retryButton.setOnClickListener { onRetry() }
}
