/*
 * Keeps one lazily built Retrofit client and service proxy for plain calls, plus a second pair
 * with an RxJava3 call adapter, all aimed at host + "/api/". The host getter falls back to
 * basePRUAddress when baseAddress is empty and stores it, so the first read fixes the address.
 * setHost swaps the address, drops the cached objects and saves the address to preferences.
 * mediaHost derives a media address from the current host.
 */
package calvovo.ctf.smartlearning.networking

import android.content.Context

import calvovo.ctf.smartlearning.networking.service.NetworkService
import calvovo.ctf.smartlearning.util.SharedPreference

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

object APIService {
    const val testbedPRUAddress = "https://api-uat.exam-client.example"
    const val testbedITWAddress = "http://testbed.learning-vendor.example"
    const val basePRUAddress = "https://api.exam-client.example"
    const val baseShowCaseAddress = "http://release.learning-vendor.example"

    private var retrofitInstance: Retrofit? = null

    // Lazily built from the current base address when first requested
    var retrofit: Retrofit?
        get() {
            // get() also writes retrofitInstance, so this getter returns whatever get() last
            // built, and get() replaces an instance built here while service is still null.
            if(retrofitInstance == null){
                retrofitInstance = Retrofit.Builder()
                    .baseUrl(baseAddress + "/api/")
                    .client(HTTP.client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
            return retrofitInstance
        }
        set(tmp) {
            retrofitInstance = tmp
        }
    private var retrofitRx: Retrofit? = null
    private var service: NetworkService? = null
    private var serviceRx: NetworkService? = null

    /**
     * Empty means no address chosen yet; the host getter fills it in on first read.
     */
    var baseAddress: String = ""

    val host:String
    get() {
        Timber.e("getHost:"+baseAddress)
        // Example: with baseAddress "" the first host read stores basePRUAddress, so later direct
        // reads of baseAddress see that value too.
        if(baseAddress == "")
            baseAddress = defaultHost()
        return baseAddress
    }

    fun defaultHost():String{
        Timber.e("defaultHost:"+ basePRUAddress)
        return basePRUAddress
    }

    /**
     * Clears the Retrofits and services so the next get() and getRx() rebuild against the new address,
     * and stores the address in preferences.
     */
    fun setHost(c:Context,address:String) {
        Timber.e(address)
        baseAddress = address
        retrofit = null
        service = null
        retrofitRx = null
        SharedPreference.setServerAddr(c,address)
    }

    @JvmStatic fun get(): NetworkService {
        if (retrofitInstance == null || service == null) {
            val retrofit = Retrofit.Builder()
                .baseUrl(host + "/api/")
                .client(HTTP.client())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            retrofitInstance = retrofit
            service = retrofit.create(NetworkService::class.java)
        }

        return service!!
    }

    fun getRx(): NetworkService{
        // setHost nulls retrofitRx but not serviceRx, so this branch still runs after an address
        // change and replaces serviceRx here.
        if(retrofitRx == null || serviceRx == null) {
            val retrofit = Retrofit.Builder()
                .baseUrl(host + "/api/")
                .client(HTTP.client())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
            retrofitRx = retrofit
            serviceRx = retrofit.create(NetworkService::class.java)
        }

        return serviceRx!!
    }

    val mediaHost : String
    get(){
        // The first test uses the resolved host. The second compares baseAddress, which host has
        // already filled, with basePRUAddress. Any other address, such as the vendor testbeds,
        // serves as its own media host.
        if(host == "https://api-uat.exam-client.example")
            return "https://media-uat.exam-client.example"
        else if(baseAddress == basePRUAddress)
            return "https://media.exam-client.example"
        else
            return host
    }
}
