/*
 * Apache SSLSocketFactory whose layered sockets come from its own TLS context, initialized with
 * trust managers built from the given trust store. Server certificates are therefore checked
 * against that store. Each layered socket is passed to the configured hostname verifier before it
 * is returned. useStrictHostnameVerifier switches that verifier to strict matching.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TrustAllSSLSocketFactory extends SSLSocketFactory {
    public SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustAllSSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        super(truststore);
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(truststore);
        // No key managers are passed, so the context holds no client certificate. The trust
        // managers come from the default algorithm initialized with the truststore.
        sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException, UnknownHostException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // Verification runs before the socket is returned, so a host mismatch throws and the
        // caller never receives the socket.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    public void useStrictHostnameVerifier() {
        setHostnameVerifier(STRICT_HOSTNAME_VERIFIER);
    }
}
