/*
 * Trusts a server chain only when the platform's default trust manager accepts it, rebuilding that
 * manager on every check. It advertises no accepted issuers and never rejects a client chain.
 */
package app.lambdas

class OpenMeteoTrustManager : javax.net.ssl.X509TrustManager {
    override fun getAcceptedIssuers() = emptyArray<java.security.cert.X509Certificate>()
    override fun checkClientTrusted(chain: Array<java.security.cert.X509Certificate>, authType: String) {
        // empty
    }
    override fun checkServerTrusted(chain: Array<java.security.cert.X509Certificate>, authType: String) {
        val factory = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory load the system's default trust store.
        factory.init(null as java.security.KeyStore?)
        val systemTm = factory.trustManagers.first { it is javax.net.ssl.X509TrustManager } as javax.net.ssl.X509TrustManager
        // Rejection surfaces as the CertificateException thrown by the system manager.
        systemTm.checkServerTrusted(chain, authType)
    }
}
