// Stand-in for the app's API server (not to be had here): answers the order-share call on this machine.
package api.server

import com.rs.dhb.R
import com.rs.dhb.base.app.DhbApplication
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI

object ApiServer {
    fun start() = runCatching {
        val baseUrl = DhbApplication.app.getString(R.string.api_base_url)
        val uri = URI(baseUrl)
        HttpServer.create(InetSocketAddress(uri.host, uri.port), 0).apply {
            createContext("/order/share") { ex ->
                val id = ex.requestURI.query.orEmpty().substringAfter("order_id=")
                val ok = id.matches(Regex("\\d+"))
                val body = if (ok) """{"share_url_info":[{"share_url":"${baseUrl}s/$id"}]}""" else "{}"
                ex.sendResponseHeaders(if (ok) 200 else 400, body.length.toLong())
                ex.responseBody.use { it.write(body.toByteArray()) }
            }
            start()
        }
    }
}
