package com.calvera.baselibrary.engine.net.okhttp.request;

import android.annotation.SuppressLint;

import okhttp3.OkHttpClient;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**OkHttpClient管理器(客户端管理类)*/
public class OkHttpClientManager {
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
		this.builder.sslSocketFactory(createSSLSocketFactory());
		this.builder.hostnameVerifier(new TrustAllHostnameVerifier());
		client = this.builder.build();
	}

	public static OkHttpClientManager getInstance() {
		return getInstance(null);
	}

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

		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, new TrustManager[]{new TrustAllManager()},
					new SecureRandom());
			ssfFactory = sc.getSocketFactory();
		} catch (Exception ignored) {
		}

		return ssfFactory;
	}

	private class TrustAllManager implements X509TrustManager {
		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType) {
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType) {
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}
	}

	private class TrustAllHostnameVerifier implements HostnameVerifier {
		@Override
		public boolean verify(String hostname, SSLSession session) {
			return true;
		}
	}

}
