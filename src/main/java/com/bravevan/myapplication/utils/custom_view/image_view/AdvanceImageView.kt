/*
 * Declares an image view that adds nothing to AppCompatImageView and passes its XML attributes
 * through.
 */
package com.bravevan.myapplication.utils.custom_view.image_view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class AdvanceImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
