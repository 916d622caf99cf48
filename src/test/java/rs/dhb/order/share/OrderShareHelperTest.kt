/*
 * Robolectric tests of OrderShareHelper and ExpandViewFinder against the local ApiServer: share
 * text reaching both the chooser and the callback, dialog handling for empty and refused ids, no
 * callback after destroy, the drawn card and the client title. Each test gets a fresh activity and
 * texts list, and await lets asynchronous replies reach the main thread.
 */
package rs.dhb.order.share

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import api.server.ApiServer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog.getLatestDialog
import rs.dhb.manager.home.activity.MHomeActivity
import rs.dhb.manager.order.model.MOrderDetailResult
import rs.dhb.manager.view.ExpandViewFinder

/**
 * Polls done up to 101 times, idling the paused main looper before each check so posted work runs
 * and sleeping 50 ms between; on timeout it returns silently, leaving the following asserts to
 * fail.
 */
fun await(done: () -> Boolean) {
    for (i in 0..100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
}

@RunWith(RobolectricTestRunner::class)
class OrderShareHelperTest {
    private val order = MOrderDetailResult.MOrderDetailData("DH1001", "88.50", "3")
    private val activity = Robolectric.buildActivity(MHomeActivity::class.java).setup()
    private val texts = mutableListOf<String>()

    /**
     * Runs for every test instance; after the first server is bound, the repeated bind fails
     * inside start's runCatching and is swallowed. Acme feeds the 【Acme】 prefix of the share text.
     */
    init {
        ApiServer.start()
        MHomeActivity.companyInfo.system_name = "Acme"
    }

    private fun share(orderId: String?, on: MHomeActivity = activity.get()) =
        OrderShareHelper.fetchAndShare(on, orderId, order) { texts += it }

    @Test
    fun expandViewIsFoundAnewAfterReplacement() {
        val root = FrameLayout(activity.get())
        val finder = ExpandViewFinder(root)
        // Replacing the child twice makes the second lookup prove that the new view is returned
        // rather than a cached one.
        for (i in 0..1) {
            val expand = View(root.context).apply { id = com.rs.huaxuyaoye.com.R.id.llExpand }
            root.removeAllViews()
            root.addView(expand)
            assertSame(expand, finder())
        }
    }

    @Test
    fun shareTextGoesToShareSheetAndCallback() {
        share("1001")
        await { texts.isNotEmpty() }
        // Shape is 【system_name】「订单号: orders_num」share_url, the URL being the stub's base URL plus
        // s/1001.
        val text = "【Acme】「订单号: DH1001」http://127.0.0.1:18080/s/1001"
        assertEquals(listOf(text), texts)
        // The started activity is the chooser; the original SEND intent travels as its
        // EXTRA_INTENT.
        val send = shadowOf(activity.get()).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT))
        assertFalse(getLatestDialog().isShowing)
    }

    @Test
    fun emptyIdShowsNoDialogAndRefusedIdClosesIt() {
        share("")
        // Checked at once without waiting: an empty id must not create a dialog at all.
        assertNull(getLatestDialog())
        // "bad" is not all digits, so the stub answers 400; the dialog must close and no text may
        // arrive.
        share("bad")
        await { !getLatestDialog().isShowing }
        assertFalse(getLatestDialog().isShowing)
        assertTrue(texts.isEmpty())
    }

    @Test
    fun destroyedActivityGetsNoCallback() {
        // The 1002 reply arrives after its activity is destroyed and must be dropped, so only the
        // 1003 share on a new activity reaches texts.
        share("1002")
        activity.pause().stop().destroy()
        share("1003", Robolectric.setupActivity(MHomeActivity::class.java))
        await { texts.isNotEmpty() }
        // takeLast(7) of the share text keeps just "/s/1003".
        assertEquals(listOf("/s/1003"), texts.map { it.takeLast(7) })
    }

    @Test
    fun shareCardIsDrawn() {
        val card = OrderShareHelper.createShareBitmap(activity.get(), order)
        // The card must be 420 by 326 pixels, and more than one distinct colour shows something
        // was drawn on it.
        val pixels = IntArray(420 * 326).also { card.getPixels(it, 0, 420, 0, 0, 420, 326) }
        assertEquals(420 to 326, card.width to card.height)
        assertTrue(pixels.distinct().size > 1)
    }

    @Test
    fun clientTitleHoldsClientName() {
        assertEquals("来自Wang的订单", OrderShareHelper.buildClientTitle("Wang"))
        // A null name leaves an empty slot between the fixed words.
        assertEquals("来自的订单", OrderShareHelper.buildClientTitle(null))
    }
}
