/*
 * Runs the order-share flow once under Robolectric against the local ApiServer, printing the share
 * text and client title and writing the drawn card as a PNG.
 */
package rs.dhb.order.share

import android.graphics.Bitmap
import api.server.ApiServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import rs.dhb.manager.home.activity.MHomeActivity
import rs.dhb.manager.order.model.MOrderDetailResult

@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        // The order id comes from the system property order, defaulting to 1001.
        val orderId = System.getProperty("order", "1001")
        ApiServer.start()
        val activity = Robolectric.setupActivity(MHomeActivity::class.java)
        MHomeActivity.companyInfo.system_name = "Acme"
        val order = MOrderDetailResult.MOrderDetailData("DH$orderId", "88.50", "3")
        order.client_info.client_name = "Wang"
        var text: String? = null
        // The callback fires only after the network reply reaches the main thread, so await pumps
        // the looper until text is set, for about five seconds at most.
        OrderShareHelper.fetchAndShare(activity, orderId, order) { text = it }
        await { text != null }
        println("share text: $text")
        // Relative path; the target directory must already exist or outputStream throws.
        File("target/order-card.png").outputStream().use {
            OrderShareHelper.createShareBitmap(activity, order).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("title: " + OrderShareHelper.buildClientTitle(order.client_info.client_name))
    }
}
