/*
 * Response models for the order-share call, with fields named exactly as the JSON keys Gson maps
 * onto them.
 */
package com.rs.dhb.tools.okhttp.response

class OrderShareResp(val share_url_info: List<ShareUrlInfo> = emptyList())

class ShareUrlInfo(
    val share_url: String? = null,
    val share_type: Int = 0,
    val share_path: String? = null,
    val share_params: ShareParams = ShareParams()
)

class ShareParams(val user_name: String? = null)
