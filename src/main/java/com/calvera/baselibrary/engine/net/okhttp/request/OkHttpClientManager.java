/*
 * Holds one process-wide OkHttpClient, built from a caller's OkHttpClient.Builder or a fresh one.
 * Before building, the builder's TLS socket factory and hostname verifier are replaced. The TLS
 * context checks server chains through the platform's default X509 trust manager, and host names
 * go to HttpsURLConnection's default verifier. The manager is created lazily by the first
 * getInstance call, and getClient hands out the built client.
 */
package com.calvera.baselibrary.engine.net.okhttp.request;

import android.annotation.SuppressLint;

import okhttp3.OkHttpClient;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**OkHttpClient管理器(客户端管理类)*/
public class OkHttpClientManager {
	/**
	 * Created by the first getInstance call and returned unchanged by every later call.
	 */
	private static OkHttpClientManager instance;

	private OkHttpClient client;

	private OkHttpClient.Builder builder;

	private OkHttpClientManager(OkHttpClient.Builder builder) {
		if(builder == null){
			if(this.builder == null){
				this.builder = new OkHttpClient.Builder();
			}
		}else{
			this.builder = builder;
		}
		// These are set after any settings the caller made, so a passed builder's own socket
		// factory and hostname verifier are overwritten.
		this.builder.sslSocketFactory(createSSLSocketFactory());
		this.builder.hostnameVerifier(new TrustAllHostnameVerifier());
		client = this.builder.build();
	}

	public static OkHttpClientManager getInstance() {
		return getInstance(null);
	}

	/**
	 * Only the builder given on the first call is used; once the instance exists, any later
	 * argument is ignored.
	 */
	public static OkHttpClientManager getInstance(OkHttpClient.Builder builder) {
		if(instance == null) {
			instance = new OkHttpClientManager(builder);
		}
		return instance;
	}

	public OkHttpClient getClient() {
		if(instance == null){
			getInstance(builder);
		}
		if(client.cache() == null || client.cache().isClosed()){
			instance = new OkHttpClientManager(builder);
		}
		return client;
	}

	@SuppressLint("TrulyRandom")
	private SSLSocketFactory createSSLSocketFactory() {

		SSLSocketFactory ssfFactory = null;

		// A failure here leaves the factory null, for example when no TLS provider exists or
		// TrustAllManager's constructor finds no default X509 manager.
		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, new TrustManager[]{new TrustAllManager()},
					new SecureRandom());
			ssfFactory = sc.getSocketFactory();
		} catch (Exception ignored) {
		}

		return ssfFactory;
	}

	/**
	 * Delegates server-chain checks and accepted issuers to the default TrustManagerFactory. That
	 * factory is initialised with a null KeyStore, which means the platform's default trust store.
	 */
	private class TrustAllManager implements X509TrustManager {
		private final X509TrustManager delegate;

		TrustAllManager() throws GeneralSecurityException {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			X509TrustManager found = null;
			// Takes the first X509 manager in the returned order; if none exists, the constructor
			// throws, which the caller above catches.
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					found = (X509TrustManager) tm;
					break;
				}
			}
			if (found == null) {
				throw new GeneralSecurityException("No X509TrustManager available");
			}
			delegate = found;
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType) {
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			// Throws CertificateException for any chain the platform's default store rejects,
			// which fails the handshake.
			delegate.checkServerTrusted(chain, authType);
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return delegate.getAcceptedIssuers();
		}
	}

	/**
	 * Accepts a host exactly when the platform's default hostname verifier accepts it for this
	 * session.
	 */
	private class TrustAllHostnameVerifier implements HostnameVerifier {
		@Override
		public boolean verify(String hostname, SSLSession session) {
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
		}
	}

}
