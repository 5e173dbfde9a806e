/*
 * Implements an X509TrustManager that rejects null or empty chains and auth types. Otherwise it
 * hands each check to the platform's default X509 trust manager, which is looked up again on every
 * call. No accepted issuers are reported.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllCertificates implements X509TrustManager {

	@Override
	public void checkClientTrusted(X509Certificate[] xcs, String str) throws CertificateException {
		// Rejected here before the default trust manager is looked up at all.
		if (xcs == null || xcs.length == 0 || str == null || str.isEmpty()) {
			throw new CertificateException("Empty certificate chain or auth type");
		}
		platformTrustManager().checkClientTrusted(xcs, str);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] xcs, String str) throws CertificateException {
		if (xcs == null || xcs.length == 0 || str == null || str.isEmpty()) {
			throw new CertificateException("Empty certificate chain or auth type");
		}
		platformTrustManager().checkServerTrusted(xcs, str);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		// Returns an empty array rather than null.
		X509Certificate[] x509Certificates = new X509Certificate[0];
		return x509Certificates;
	}

	// Chains are verified against the platform's default trust store.
	private static X509TrustManager platformTrustManager() throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Initialising with a null KeyStore makes the factory use the platform default trust
			// store.
			factory.init((KeyStore) null);
			// The first X509TrustManager the factory offers is used.
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			// The GeneralSecurityException is wrapped so that it fits the CertificateException
			// that the check methods declare.
			throw new CertificateException(e);
		}
		throw new CertificateException("No default X509TrustManager");
	}
}
