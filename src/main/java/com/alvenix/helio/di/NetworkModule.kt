/*
 * Builds the app's single shared HTTP client and the four Retrofit services that use it,
 * registered as singletons through Hilt. provideOkHttpClient adds two logging interceptors and
 * ten-second timeouts. On API 23 and below it also installs its own TLS setup, built from
 * buildKeyStore's bundled and system certificates. Each API provider then wraps that same
 * OkHttpClient in its own Retrofit instance with a Gson converter. Because every request shares
 * one client, interceptors, timeouts and TLS settings apply to all four services alike.
 */
package com.alvenix.helio.di

import airquality.AirQualityApi
import android.content.Context
import android.os.Build
import app.diagnostics.NetworkLogInterceptor
import app.lambdas.OpenMeteoHostnameVerifier
import app.lambdas.OpenMeteoTrustManager
import app.location.IpLocationApi
import com.google.gson.Gson
import com.alvenix.helio.R
import com.alvenix.helio.data.location.geocoding.GeocodingApi
import com.alvenix.helio.data.weather.OpenMeteoApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * The system property helio.api.baseUrl (e.g. http://127.0.0.1:8080/) points all four services
     * at the replacement server in stubs/; unset, the real hosts are used.
     */
    private fun baseUrl(realHost: String): String = System.getProperty("helio.api.baseUrl") ?: realHost

    /**
     * Returns a fresh in-memory keystore with the two bundled root certificates plus every entry
     * from the device's AndroidCAStore. A failure in either source is only logged, so the result
     * can be partial or even empty.
     */
    fun buildKeyStore(context: Context): KeyStore {
        val certList = mutableListOf<X509Certificate>()
        val cf = CertificateFactory.getInstance("X.509")
        val assets = context.resources.assets.list("")

        // Each resource is parsed in its own try block, so one unreadable certificate is skipped
        // without losing the other.
        listOf(R.raw.isrgrootx1, R.raw.lets_encrypt_r3).forEach  { resId ->
            try {
                context.resources.openRawResource(resId).use { input ->
                    val cert = cf.generateCertificate(input) as X509Certificate
                    certList.add(cert)
                    android.util.Log.d("NetworkModule", "Loaded certificate: ${cert.subjectX500Principal}")
                }
            } catch (e: Exception) {
                android.util.Log.e("NetworkModule", "Error loading certificate resId=$resId", e)
            }
        }

        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        // Loading with a null stream creates an empty keystore, and this must happen before any
        // entry is set or setCertificateEntry throws.
        keyStore.load(null, null)

        // Aliases follow list position, not resource, so if the first resource failed the second
        // is stored as "cert-0".
        certList.forEachIndexed { index, cert ->
            keyStore.setCertificateEntry("cert-$index", cert)
        }

        try {
            // AndroidCAStore is Android's provider for the device's trusted CA certificates; if it
            // is unavailable the bundled certificates are all that is returned.
            val androidKeyStore = KeyStore.getInstance("AndroidCAStore")
            androidKeyStore.load(null, null)
            for (alias in androidKeyStore.aliases()) {
                val cert = androidKeyStore.getCertificate(alias)
                if (cert != null) {
                    // The "system-" prefix keeps these aliases apart from the "cert-N" ones, so no
                    // bundled entry is overwritten.
                    keyStore.setCertificateEntry("system-$alias", cert)
                }
            }
        } catch (e: Exception) {
            android.util.Log.e("NetworkModule", "Error adding system certificates", e)
        }

        return keyStore
    }

    @Singleton
    @Provides
    fun provideOkHttpClient(
        @ApplicationContext appContext: Context,
        networkLoggingInterceptor: NetworkLogInterceptor
    ): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            // Full request and response bodies are logged only when the app is built debuggable;
            // otherwise this interceptor logs nothing.
            level = if ((appContext.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                HttpLoggingInterceptor.Level.BODY
            else
                HttpLoggingInterceptor.Level.NONE
        }

        // Interceptors run in the order added, so the HTTP logger sees each call before
        // networkLoggingInterceptor.
        val builder = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(networkLoggingInterceptor)
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .writeTimeout(10L, TimeUnit.SECONDS)

        // Only API 23 and below get the custom trust setup; newer versions keep the platform's
        // default TLS handling.
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            try {
                val keyStore = buildKeyStore(appContext)

                val trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm()
                )
                trustManagerFactory.init(keyStore)

                // first throws NoSuchElementException when no X509TrustManager exists, which sends
                // control to the fallback below.
                val trustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager

                val sslContext = SSLContext.getInstance("TLS")
                // Null key managers mean no client certificate is offered, and a null SecureRandom
                // lets the platform choose its default.
                sslContext.init(null, arrayOf(trustManager), null)

                builder.sslSocketFactory(sslContext.socketFactory, trustManager)
                    .hostnameVerifier(OpenMeteoHostnameVerifier(0))
            } catch (e: Exception) {
                e.printStackTrace()

                // Fallback path: a TLS context built from OpenMeteoTrustManager paired with
                // OpenMeteoHostnameVerifier(1). If this fails too, the client keeps the default
                // TLS settings.
                try {
                    val trustAllCerts = arrayOf<TrustManager>(OpenMeteoTrustManager())
                    val sslContext = SSLContext.getInstance("TLS")
                    sslContext.init(null, trustAllCerts, SecureRandom())
                    builder.sslSocketFactory(sslContext.socketFactory, trustAllCerts[0] as X509TrustManager)
                        .hostnameVerifier(OpenMeteoHostnameVerifier(1))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        return builder.build()
    }


    @Singleton
    @Provides
    fun provideOpenMeteoApi(okHttpClient: OkHttpClient): OpenMeteoApi {
        val gson = Gson()

        // The base URL must end with "/" or Retrofit throws when building, so any
        // helio.api.baseUrl override needs the trailing slash too.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl("https://api.open-meteo.com/")) // базовый URL вашего API
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        return retrofit.create(OpenMeteoApi::class.java)
    }

    @Singleton
    @Provides
    fun provideGeocodingApi(okHttpClient: OkHttpClient): GeocodingApi {
        val gson = Gson()

        // Same shared client and converter setup as the other services; only the host differs.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl("https://geocoding-api.open-meteo.com/"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        return retrofit.create(GeocodingApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAirQualityApi(okHttpClient: OkHttpClient): AirQualityApi {
        val gson = Gson()

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl("https://air-quality-api.open-meteo.com/")) // базовый URL вашего API
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        return retrofit.create(AirQualityApi::class.java)
    }

    @Singleton
    @Provides
    fun provideIpGeolocationApi(okHttpClient: OkHttpClient): IpLocationApi {
        val gson = Gson()

        // This host is reached over http, while the other three use https.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl("http://ip-api.com/"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        return retrofit.create(IpLocationApi::class.java)
    }
}
