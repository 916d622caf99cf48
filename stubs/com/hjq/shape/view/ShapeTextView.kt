// Stand-in for the ShapeView library's ShapeTextView (not served here): a plain TextView.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * Shape attributes are ignored here, unlike the library, which draws them.
 */
class ShapeTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs)
