package app.location

import com.alvenix.helio.data.location.IpLocationResponse
import retrofit2.http.GET

interface IpLocationApi {
    /**
     * The fields parameter limits the reply to exactly these keys.
     */
    @GET("json/?fields=status,lat,lon,city,timezone,message")
    suspend fun fetchIpLocation(): IpLocationResponse
}
