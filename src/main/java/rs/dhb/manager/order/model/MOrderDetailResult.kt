/*
 * Fields are positional, so MOrderDetailData("DH1001", "88.50", "3") sets order number, discount
 * total and goods count.
 */
package rs.dhb.manager.order.model

class MOrderDetailResult {
    class MOrderDetailData(
        var orders_num: String? = null,
        var discount_total: String? = null,
        var goods_count: String? = null,
        var client_info: ClientInfo = ClientInfo()
    )

    class ClientInfo(var client_name: String? = null)
}
