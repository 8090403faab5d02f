/*
 * Every SSLSocketFactory call is forwarded to delegate, and each socket returned by a createSocket
 * overload passes through enableTls first. The cipher suite queries pass straight through
 * unchanged. delegate has no constructor that sets it and every method dereferences it, so callers
 * must assign it before first use.
 */
package app.crypto;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Enables TLSv1.2 and TLSv1.3 (where supported) on every socket the delegate creates.
 */
public final class TlsSocketFactory extends SSLSocketFactory {
    public SSLSocketFactory delegate;

    /**
     * Null and non-SSL sockets are returned untouched. Example: a socket supporting TLSv1, TLSv1.2
     * and TLSv1.3 ends with TLSv1.2 and TLSv1.3 enabled; if it supports neither, no protocol is
     * left enabled.
     */
    public static void enableTls(Socket socket) {
        if (socket != null && (socket instanceof SSLSocket)) {
            SSLSocket sslSocket = (SSLSocket) socket;
            List<String> protocols = new ArrayList<>();
            for (String protocol : sslSocket.getSupportedProtocols()) {
                if ("TLSv1.2".equals(protocol) || "TLSv1.3".equals(protocol)) {
                    protocols.add(protocol);
                }
            }
            // Replaces the enabled set outright, which also disables older protocols the socket
            // enabled by default.
            sslSocket.setEnabledProtocols(protocols.toArray(new String[0]));
        }
    }

    @Override
    public final Socket createSocket() throws IOException {
        // This socket is not yet connected, so the protocol limit applies before the caller
        // connects and handshakes.
        Socket socket = delegate.createSocket();
        enableTls(socket);
        return socket;
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        Socket ss = delegate.createSocket(host, port);
        enableTls(ss);
        return ss;
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket ss = delegate.createSocket(host, port, localHost, localPort);
        enableTls(ss);
        return ss;
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        Socket ss = delegate.createSocket(host, port);
        enableTls(ss);
        return ss;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket ss = delegate.createSocket(address, port, localAddress, localPort);
        enableTls(ss);
        return ss;
    }

    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // This socket is layered over the existing connection s. The limit still takes effect,
        // because an SSLSocket begins its handshake only on first I/O or startHandshake.
        Socket ss = delegate.createSocket(s, host, port, autoClose);
        enableTls(ss);
        return ss;
    }
}
