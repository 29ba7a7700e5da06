/*
 * Implements the Apache HttpClient layered factory in two steps. connectSocket first opens a plain
 * TCP socket and applies the connection and read timeouts to it. createSocket then layers TLS over
 * that socket and finishes the handshake before returning it. isSecure tells the client which
 * sockets came out of the second step.
 */
package com.calvefen.softwaresuggest.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Collections;

import javax.net.ssl.SNIHostName;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * The https socket factory that Utility.createHttpClient registers: it opens TLS sockets that send
 * the host name (SNI) and check the server's certificate against that name.
 */
public class TlsSniSocketFactory implements LayeredSocketFactory {

	/**
	 * The platform default factory, so its default trust store decides which certificates pass.
	 */
	private final SSLSocketFactory sslSocketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();

	public Socket createSocket() throws IOException {
		return new Socket();
	}

	public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort,
			HttpParams params) throws IOException {
		Socket plain = (sock != null) ? sock : createSocket();
		if (localAddress != null || localPort > 0) {
			// A negative local port becomes 0, which lets the system pick one; a null address
			// binds to the wildcard address.
			plain.bind(new InetSocketAddress(localAddress, Math.max(localPort, 0)));
		}
		plain.connect(new InetSocketAddress(host, port), HttpConnectionParams.getConnectionTimeout(params));
		plain.setSoTimeout(HttpConnectionParams.getSoTimeout(params));
		// With autoClose true, closing the TLS socket also closes this plain one.
		return createSocket(plain, host, port, true);
	}

	public boolean isSecure(Socket sock) {
		return sock instanceof SSLSocket;
	}

	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		SSLSocket ssl = (SSLSocket) sslSocketFactory.createSocket(socket, host, port, autoClose);
		SSLParameters sslParameters = ssl.getSSLParameters();
		sslParameters.setServerNames(Collections.singletonList(new SNIHostName(host)));
		sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
		ssl.setSSLParameters(sslParameters);
		// Handshaking here makes a certificate or name mismatch fail inside connectSocket rather
		// than on the first read.
		ssl.startHandshake();
		return ssl;
	}
}
