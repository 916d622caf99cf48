/*
 * Requests share data for one order from the backend and turns it into a share text for the
 * caller. fetchAndShare shows a loading dialog and sends the request; on success, buildShareText
 * reads the first share_url_info entry and MHomeActivity.companyInfo to build the text. The
 * deprecated members form an older WeChat path. createShareBitmap draws an order card offscreen,
 * BitmapTrans pairs that bitmap with the response, and shareToWeixin sends either a mini-program
 * card or a web link through the social share SDK.
 */
package rs.dhb.order.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.service.ApiServiceHolder
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.hjq.shape.view.ShapeTextView
import com.rs.dhb.R
import com.rs.dhb.base.activity.DHBActivity
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.tools.okhttp.ApiClient
import com.rs.dhb.tools.okhttp.response.OrderShareResp
import com.rs.dhb.tools.okhttp.response.ShareUrlInfo
import com.rsung.dhbplugin.util.ShareTextHelper
import com.rsung.dhbplugin.view.LoadingDialog
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import rs.dhb.manager.Utils.price.PriceSpanFactory
import rs.dhb.manager.home.activity.MHomeActivity
import rs.dhb.manager.order.model.MOrderDetailResult

object OrderShareHelper {

    /**
     * 请求分享信息，成功后生成分享文本并回调。
     *
     * @param activity Host activity (DHBActivity only)
     * @param orderId  订单 ID
     * @param callback 请求成功后回调，传入分享文本
     */
    fun fetchAndShare(
        activity: DHBActivity,
        orderId: String?,
        mOrderDetailData: MOrderDetailResult.MOrderDetailData,
        callback: (String) -> Unit
    ) {
        // A null or empty id returns at once, so no dialog is shown, no request is sent and the
        // callback is never called.
        if (orderId.isNullOrEmpty()) return

        LoadingDialog.show(activity, "加载中...")
        // The request is bound to the activity lifecycle, so if the activity goes away first
        // neither handler runs and the callback is never called.
        // Both the success and error handlers dismiss the loading dialog; on error the callback is
        // not invoked at all.
        ApiClient.ioTransform(ApiServiceHolder.service.orderShare(orderId))
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(
                { orderShareResp ->
                    LoadingDialog.dismiss()
                    // The text is built from both the server response and the order data passed in
                    // by the caller.
                    callback(buildShareText(activity, orderShareResp, mOrderDetailData))
                },
                { _ -> LoadingDialog.dismiss() }
            )
    }

    /** 拼接分享文本，交给 ShareTextHelper 处理后返回 */
    private fun buildShareText(
        activity: DHBActivity,
        resp: OrderShareResp,
        data: MOrderDetailResult.MOrderDetailData
    ): String {
        val sb = StringBuilder()
        // The result reads as 【system name】「order-number label: orders_num」 followed by the first
        // share URL.
        sb.append("【${MHomeActivity.companyInfo.system_name}】")
        sb.append("「${activity.getString(R.string.order_no_str)}: ${data.orders_num}」")
        // If share_url_info is empty, no URL is appended and the text holds only the name and
        // order number.
        resp.share_url_info.firstOrNull()?.let { sb.append(it.share_url) }
        val text = sb.toString()
        // The text is handed to ShareTextHelper and then returned, so the caller's callback gets
        // the same string.
        ShareTextHelper.shareText(activity, text)
        return text
    }

    // ------------------------------------------------------------------
    // 内部分享实现
    // ------------------------------------------------------------------

    @Deprecated("")
    private fun shareToWeixin(
        activity: DHBActivity,
        card: BitmapTrans,
        data: MOrderDetailResult.MOrderDetailData
    ) {
        // If the response has no share_url_info entries, nothing is shared.
        val shareUrlInfo = firstShareUrlInfo(card.resp) ?: return

        // share_type 为 1 时以小程序分享，否则以网页分享
        if (shareUrlInfo.share_type == 1) {
            // The mini-program card uses the rendered bitmap as its thumbnail. Its page path and
            // user name come from the same share_url_info entry.
            val umMin = UMMin(shareUrlInfo.share_url).apply {
                thumb = UMImage(activity, card.bitmap)
                title = buildClientTitle(data.client_info.client_name)
                description = buildOrderNoText(data.orders_num)
                path = shareUrlInfo.share_path
                userName = shareUrlInfo.share_params.user_name
            }
            ShareAction(activity).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).share()
        } else {
            // The web share ignores card.bitmap and uses the company logo as its thumbnail
            // instead.
            val umWeb = UMWeb(shareUrlInfo.share_url).apply {
                title = buildClientTitle(data.client_info.client_name)
                thumb = UMImage(activity, MHomeActivity.companyInfo.company_logo)
                description = buildOrderNoText(data.orders_num)
            }
            ShareAction(activity).withMedia(umWeb).setPlatform(SHARE_MEDIA.WEIXIN).share()
        }
    }

    /**
     * Pairs a possibly null card bitmap with the response, so shareToWeixin gets both in one
     * argument.
     */
    @Deprecated("")
    data class BitmapTrans(
        val bitmap: Bitmap?,
        val resp: OrderShareResp
    )

    @Deprecated("")
    fun createShareBitmap(
        context: Context,
        mOrderDetailData: MOrderDetailResult.MOrderDetailData
    ): Bitmap {
        /**
         * With a null parent, the root layout params are dropped, so they are set by hand on the
         * next lines.
         */
        val view = LayoutInflater.from(context).inflate(R.layout.order_share_mini, null)
        val width = context.resources.getDimension(R.dimen.dimen_420_dip).toInt()
        val height = context.resources.getDimension(R.dimen.dimen_326_dip).toInt()
        view.layoutParams = ViewGroup.LayoutParams(width, height)

        val tvOrderNO = view.findViewById<ShapeTextView>(R.id.tvOrderNO)
        val tvClientName = view.findViewById<ShapeTextView>(com.rs.huaxuyaoye.com.R.id.tvClientName)
        val tvOrderCost = view.findViewById<ShapeTextView>(R.id.tvOrderCost)
        val tvGoodsTypeNum = view.findViewById<ShapeTextView>(R.id.tvGoodsTypeNum)

        tvOrderNO.text = mOrderDetailData.orders_num
        tvClientName.text = "${context.getString(R.string.kehuming_uyc)}　${mOrderDetailData.client_info.client_name}"
        /**
         * The full-width space separates the label from the discount_total price span, which has
         * its own text size and colour.
         */
        tvOrderCost.text = SpannableStringBuilder(context.getString(R.string.dingdanjin_co3)).append('　')
            .append(
                PriceSpanFactory.createPriceSpan(
                    mOrderDetailData.discount_total,
                    R.dimen.dimen_30_dip,
                    R.color.color_FF6645
                )
            )
        tvGoodsTypeNum.text = "${context.getString(R.string.goods_type_num)}　${mOrderDetailData.goods_count}"

        /**
         * An EXACTLY measure pins the view to the two dimen sizes whatever the layout asks for.
         * Measure and layout must run before draw, or the view has no size to draw into.
         */
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        /**
         * The bitmap uses RGB_565, which stores 16 bits per pixel and has no alpha channel.
         */
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * A null client name is formatted as an empty string, so the resource text still comes out.
     */
    @Deprecated("")
    fun buildClientTitle(clientName: String?): String =
        DhbApplication.app.getString(R.string.order_come_from, clientName ?: "")

    @Deprecated("")
    private fun firstShareUrlInfo(resp: OrderShareResp): ShareUrlInfo? =
        resp.share_url_info.firstOrNull()

    /**
     * A null order number is formatted as an empty string.
     */
    @Deprecated("")
    private fun buildOrderNoText(orderNO: String?): String =
        DhbApplication.app.getString(R.string.order_no, orderNO ?: "")
}
