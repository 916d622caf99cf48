/*
 * Supplies, on each call, the llExpand child found under the wrapped view.
 */
package rs.dhb.manager.view

import android.view.View
import com.rs.huaxuyaoye.com.R

internal class ExpandViewFinder(private val view: View) : () -> View {
    override fun invoke(): View {
        return view.findViewById<View>(R.id.llExpand)
    }
}
