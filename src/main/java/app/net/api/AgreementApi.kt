/*
 * Builds a Retrofit client for the agreement list. The response holds a code and a list of
 * protocol types with their URLs, and Gson parses it.
 */
package app.net.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

class Agreement(val protocolType: Int, val protocolUrl: String?)

class AgreementResponse(val code: Int, val data: List<Agreement?>?)

interface AgreementService {
    @GET("agreement/list")
    suspend fun getAgreementList(): AgreementResponse
}

/**
 * The agreement server's client. Its address is the system property agreement.server, this
 * machine by default; appType goes with every request as a query parameter.
 */
class AgreementApi(private val appType: Int) {
    /**
     * Each call builds a new OkHttp client and a new Retrofit service.
     */
    fun getService(): AgreementService {
        // Appends the appType query parameter to every request; for appType 3 the request becomes
        // agreement/list?appType=3.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url().newBuilder().addQueryParameter("appType", appType.toString()).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build()
        // Retrofit only accepts a base URL that ends with a slash.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("agreement.server", "http://127.0.0.1:8731/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AgreementService::class.java)
    }
}
