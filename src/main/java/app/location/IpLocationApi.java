/*
 * Declares a suspending HTTP GET whose query limits the reply to status, lat, lon, city, timezone
 * and message; the result is delivered through the continuation as an IpLocationResponse.
 */
package app.location;

import com.alvenix.helio.data.location.IpLocationResponse;

import coroutines.Continuation;

import http.GetRequest;

public interface IpLocationApi {
    @GetRequest("json/?fields=status,lat,lon,city,timezone,message")
    Object fetchIpLocation(Continuation<? super IpLocationResponse> continuation);
}
