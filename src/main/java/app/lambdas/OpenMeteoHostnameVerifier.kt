/*
 * Accepts a TLS hostname only when it is one of the Open-Meteo or ip-api.com hosts and the
 * platform's default verifier also approves it for the session.
 */
package app.lambdas

class OpenMeteoHostnameVerifier(
    val kind: Int
) : javax.net.ssl.HostnameVerifier {
    override fun verify(hostname: String?, session: javax.net.ssl.SSLSession?): Boolean {
        return when (kind) {
            // Kind 0 allows any subdomain of open-meteo.com but not the bare domain, so
            // "open-meteo.com" fails here while the fixed list below accepts it.
            0 -> { (hostname == "api.open-meteo.com" || hostname!!.endsWith(".open-meteo.com")
                    || hostname == "geocoding-api.open-meteo.com"
                    || hostname == "ip-api.com")
                    && session != null
                    && javax.net.ssl.HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session) }
            else -> { when (hostname) {
                null -> false
                "air-quality-api.open-meteo.com",
                "open-meteo.com",
                "geocoding-api.open-meteo.com",
                "ip-api.com",
                "api.open-meteo.com" -> session != null
                        && javax.net.ssl.HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
                else -> false
            } }
        }
    }
}
