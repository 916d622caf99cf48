/*
 * Builds a yen-prefixed price string whose whole length gets one pixel size and one colour, both
 * looked up by resource id.
 */
package rs.dhb.manager.Utils.price

import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.rs.dhb.base.app.DhbApplication

object PriceSpanFactory {
    /**
     * A null price gives just "¥"; "88.50" becomes "¥88.50", all six characters spanned.
     */
    fun createPriceSpan(price: String?, sizeRes: Int, colorRes: Int) = SpannableString("¥${price.orEmpty()}").apply {
        val res = DhbApplication.app.resources
        setSpan(AbsoluteSizeSpan(res.getDimensionPixelSize(sizeRes)), 0, length, 0)
        setSpan(ForegroundColorSpan(res.getColor(colorRes, null)), 0, length, 0)
    }
}
