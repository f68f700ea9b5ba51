/*
 * Tracks internet availability in one StateFlow: the value starts from a one-time active-network
 * check at construction, then a callback registered in init sets it true when any network with
 * internet capability appears and recomputes it from the active network when one is lost.
 */
package com.alvenix.helio.util.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the device has a network with internet access. The weather and location repositories
 * read it to tell a network error from a service error, and collect it to retry on reconnect.
 */
@Singleton
class NetworkMonitor @Inject constructor(@ApplicationContext context: Context) {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Property initializers and init run in declaration order, so connectivityManager is set
     * before this check and the flow exists before the callback can write to it.
     */
    private val _isOnline = MutableStateFlow(currentlyOnline())
    val isOnline: StateFlow<Boolean> = _isOnline.asStateFlow()

    init {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                _isOnline.value = true
            }

            // Example: losing Wi-Fi while mobile data is active leaves true; losing the only
            // network gives false.
            override fun onLost(network: Network) {
                // The lost network may still be reported as the active one during this call.
                _isOnline.value = connectivityManager.activeNetwork.let { it != null && it != network }
            }
        })
    }

    /**
     * activeNetworkInfo and isConnected are deprecated since API 29; a null info counts as
     * offline.
     */
    @Suppress("DEPRECATION")
    private fun currentlyOnline(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true
}
