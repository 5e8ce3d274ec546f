/*
 * Builds the networking pieces for REST calls: OkHttp clients with TLS settings and timeouts, a
 * Retrofit interface with an upper-case Jackson mapper, a helper that posts a request and parses a
 * JSON array reply into a list, and a probe that reads a server's public key over a TLS socket.
 * getCommonRetrofitInterface and the no-argument getSSLOkHttpClient both go through the private
 * timeout overload, which takes its trust manager from defaultTrustManager.
 * getSelfSignedStoreOkHttpClient gets its socket factory from getSSLConfig, which loads a bundled
 * raw certificate. The only shared state is the logger.
 */
@file:JvmName("RestUtils")

package com.selrevel.mobile.commons.util

import android.content.Context
import com.selrevel.mobile.commons.R
import com.selrevel.mobile.commons.data.api.exception.RestDefaultResponseException
import com.selrevel.mobile.commons.data.api.model.factory.DefaultResponseFactory
import com.selrevel.mobile.commons.logging.ItkLogger
import com.selrevel.mobile.commons.rest.CommonRetrofitInterface
import com.selrevel.mobile.commons.rest.Retrofit2RestTemplate
import com.selrevel.mobile.commons.util.contract.AndroidResourceReasoner
import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.util.Arrays
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import org.apache.commons.lang3.StringUtils
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * A single logger instance is shared by every function in the file.
 */
private val logger: ItkLogger = ItkLogger.getInstance()

@Throws(RestDefaultResponseException::class)
fun <T> getRestResponse(restTemplate: Retrofit2RestTemplate, request: Any?, urlPath: String?, clazz: Class<Array<T>>?, reasoner: AndroidResourceReasoner): List<T> {
    // TODO: This only checks for general errors. Errors resulting from the backend itself should be handled as well
    val upperCaseMapper = getUpperCaseMapper(true)
    // The `!!` checks throw inside this try, so a null path or request is reported as a
    // RestDefaultResponseException with the connection-error response rather than a bare
    // NullPointerException.
    val response: String? = try {
        restTemplate.postForEntity(urlPath!!, request!!, String::class.java)
    } catch (e: Exception) {
        logger.w("auxiliumMobil", "Rest-Request at auxilium-server failed due to: ${e.message}")
        throw RestDefaultResponseException(e.message, DefaultResponseFactory.createConnectionErrorDefaultResponse(reasoner))
    }
    return try {
        // The parsed array is spread into a mutable list, so a body such as [{...},{...}] yields
        // two elements in server order.
        mutableListOf(*(upperCaseMapper.readValue(response, clazz) as Array<T>))
    } catch (e: Exception) {
        logger.d("auxiliumMobil", e.message)
        // The raw body is passed on, so the default response is built from what the server
        // actually sent rather than from a generic connection error.
        throw RestDefaultResponseException(e.message, mapDefaultResponse(response, reasoner))
    }
}

/**
 * Every interface built here shares the fixed base URL, uses the private timeout overload for its
 * client and uses the same upper-case mapper as getRestResponse.
 */
fun getCommonRetrofitInterface(connectionTimeout: Long, readTimeout: Long): CommonRetrofitInterface {
    val upperCaseMapper = getUpperCaseMapper(true)
    return Retrofit.Builder()
        .baseUrl("https://rest-service.example")
        .client(getSSLOkHttpClient(connectionTimeout, readTimeout))
        .addConverterFactory(JacksonConverterFactory.create(upperCaseMapper))
        .build()
        .create(CommonRetrofitInterface::class.java)
}

fun getPublicKeyFromServer(url: String): PublicKey? {
    var port = 0
    var host: String? = null
    val mat = Pattern.compile("^https://([^/]*)/.*\$").matcher(url)
    while (mat.find()) {
        val aux = mat.group(1)
        // The captured text is split on the colon into host and optional port, so "api.host:8443"
        // gives port 8443 and a bare host falls back to 443; a non-numeric port throws
        // NumberFormatException from toInt.
        val spl = aux?.split(":")?.toTypedArray() ?: throw IllegalStateException("url does not follow pattern 'https://myurl/path'")
        host = spl[0]
        port = 443
        if (spl.size > 1) {
            port = spl[1].toInt()
        }
    }
    // Port stays 0 only when the pattern never matched, so this rejects URLs that do not fit the
    // pattern.
    if (port == 0 || !StringUtils.isNotBlank(host)) {
        throw IllegalArgumentException()
    }
    val factory = HttpsURLConnection.getDefaultSSLSocketFactory()
    logger.d("auxiliumMobil", "Creating a SSL Socket For $host on port $port")
    var publicKey: PublicKey? = null
    var socket: SSLSocket? = null
    try {
        // The default factory validates the peer against the platform trust store, so an untrusted
        // server fails the handshake with an IOException, which is caught below and makes the
        // result null.
        socket = factory.createSocket(host, port) as SSLSocket
        socket.startHandshake()
        logger.d("auxiliumMobil", "Handshaking Complete")
        val session = socket.session
        val chain = session.peerCertificateChain
        logger.d("auxiliumMobil", "Retreived Server's Certificate Chain")
        logger.d("auxiliumMobil", "${chain.size} Certificates found")
        for (i in chain.indices) {
            val cert = chain[i]
            val subject = cert.subjectDN.name
            // The match is a substring test on the subject DN, so the first certificate whose DN
            // contains the host text wins, e.g. "CN=api.host" for host "api.host"; if none
            // matches, null is returned.
            if (subject.contains(host!!)) {
                publicKey = cert.publicKey
                logger.d("auxiliumMobil", "====Certificate:${i + 1}====")
                logger.d("auxiliumMobil", "-Public Key-n${cert.publicKey}")
                logger.d("auxiliumMobil", "-Certificate Type-n ${cert.subjectDN.name}")
                break
            }
        }
    } catch (e: IOException) {
        logger.d("auxiliumMobil", e.message)
    } finally {
        try {
            // The socket is closed on every path, and close errors are only logged so they cannot
            // replace the result.
            socket?.close()
        } catch (e: IOException) {
            logger.d("auxiliumMobil", e.message)
        }
    }
    return publicKey
}

/**
 * Creates an OkHttpClient whose hostname verifier checks the host against the presented certificate.
 */
@Deprecated("")
@Throws(GeneralSecurityException::class)
fun getSelfSignedStoreOkHttpClient(context: Context): OkHttpClient {
    // This plain client stays the result when one of the caught exceptions occurs; other
    // GeneralSecurityExceptions propagate as declared.
    var client = OkHttpClient()
    try {
        // The socket factory comes from the bundled-certificate context, while OkHttp is given the
        // platform default trust manager.
        val sslContext = getSSLConfig(context)
        client = client.newBuilder()
            .sslSocketFactory(sslContext.socketFactory, defaultTrustManager())
            .hostnameVerifier { hostname, session ->
                logger.i("RestUtils", "Approving certificate for $hostname")
                // Check that the cert is issued to the correct host
                HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
            }.connectTimeout(15, TimeUnit.SECONDS).build()
    } catch (e: KeyStoreException) {
        logger.d("auxiliumMobil", e.message)
    } catch (e: NoSuchAlgorithmException) {
        logger.d("auxiliumMobil", e.message)
    } catch (e: IOException) {
        logger.d("auxiliumMobil", e.message)
    } catch (e: KeyManagementException) {
        logger.d("auxiliumMobil", e.message)
    } catch (e: CertificateException) {
        logger.d("auxiliumMobil", e.message)
    }
    return client
}

/**
 * Uses 60 seconds to connect and 120 seconds to read.
 */
fun getSSLOkHttpClient(): OkHttpClient =
    getSSLOkHttpClient(60, 120)

/**
 * Creates a OkHttpClient provides some sane defaults for this lib. It provides RestServices with the default trustManager (as defined in [defaultTrustManager])
 */
private fun getSSLOkHttpClient(connectionTimeout: Long, readTimeout: Long): OkHttpClient {
    // Listing both specs lets the client reach https URLs with modern TLS and plain http URLs.
    val tlsSpec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).build()
    val cleartextSpec = ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build()
    // If setup fails, the fallback keeps the same specs and timeouts and uses OkHttp's own TLS
    // defaults.
    return try {
        val clientBuilder = OkHttpClient.Builder()
        val sslContext = SSLContext.getInstance("TLS")
        // The context is initialised with the same default trust manager that is handed to OkHttp,
        // so the factory and the manager agree.
        sslContext.init(null, arrayOf<TrustManager>(defaultTrustManager()), null)
        clientBuilder.sslSocketFactory(sslContext.socketFactory, defaultTrustManager()).connectionSpecs(listOf(tlsSpec, cleartextSpec)).connectTimeout(connectionTimeout, TimeUnit.SECONDS).readTimeout(readTimeout, TimeUnit.SECONDS).build()
    } catch (e: Exception) {
        // if anything goes wrong with setting up ssl in the client we continue with the default configuration
        OkHttpClient.Builder().connectionSpecs(listOf(tlsSpec, cleartextSpec)).connectTimeout(connectionTimeout, TimeUnit.SECONDS).readTimeout(readTimeout, TimeUnit.SECONDS).build()
    }
}

/**
 * Creates a SSLContext that trusts the certificate bundled as raw resource aux_cert.
 */
@Throws(CertificateException::class, NoSuchAlgorithmException::class, KeyStoreException::class, IOException::class, KeyManagementException::class)
private fun getSSLConfig(context: Context): SSLContext {
    // Load CAs from an InputStream
    // (could be from a resource or ByteArrayInputStream or ...)
    val cf = CertificateFactory.getInstance("X.509")
    // `use` closes the resource stream once the certificate is parsed, even if parsing throws.
    val caInput: InputStream = context.resources.openRawResource(R.raw.aux_cert)
    val ca = caInput.use { cf.generateCertificate(it) }

    // Create a KeyStore containing our trusted CAs
    val keyStoreType = KeyStore.getDefaultType()
    val keyStore = KeyStore.getInstance(keyStoreType)
    // Loading with null creates an empty keystore, which must happen before entries can be set.
    keyStore.load(null, null)
    // The only entry is the bundled certificate, so this store trusts only it.
    keyStore.setCertificateEntry("ca", ca)

    // Create a TrustManager that trusts the CAs in our KeyStore
    val tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
    val tmf = TrustManagerFactory.getInstance(tmfAlgorithm)
    tmf.init(keyStore)

    // Create an SSLContext that uses our TrustManager
    val context = SSLContext.getInstance("TLS")
    context.init(null, tmf.trustManagers, null)
    return context
}

/** Returns the platform's default X509TrustManager */
@Throws(GeneralSecurityException::class)
fun defaultTrustManager(): X509TrustManager {
    // Initialising with a null keystore makes the factory use the platform's default trust store.
    val trustManagerFactory: TrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    trustManagerFactory.init(null as KeyStore?)
    val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
    // Throws IllegalStateException unless there is exactly one X509TrustManager, which keeps the
    // cast below from failing.
    check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) { "Unexpected default trust managers:" + Arrays.toString(trustManagers) }
    return trustManagers[0] as X509TrustManager
}
