/*
 * Declares the single order-share GET call and builds one Retrofit client for it, taking the base
 * URL from string resources, parsing JSON with Gson and returning RxJava 3 Observables.
 */
package api.service

import com.rs.dhb.R
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.tools.okhttp.response.OrderShareResp
import io.reactivex.rxjava3.core.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {
    @GET("order/share")
    fun orderShare(@Query("order_id") orderId: String): Observable<OrderShareResp>
}

object ApiServiceHolder {
    /**
     * Built lazily on first access, so DhbApplication.onCreate must already have set app or the
     * lateinit read throws.
     */
    val service: ApiService by lazy {
        Retrofit.Builder().baseUrl(DhbApplication.app.getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build().create(ApiService::class.java)
    }
}
