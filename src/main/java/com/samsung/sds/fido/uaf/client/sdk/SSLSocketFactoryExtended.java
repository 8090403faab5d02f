/*
 * Wraps another SSLSocketFactory so that every socket it hands out is limited to TLS 1.2 and has
 * its enabled cipher suites set to the wrapped factory's defaults. Each of the five createSocket
 * overloads asks the wrapped factory to create the socket, casts it to SSLSocket and applies the
 * same two settings before returning it. The wrapped factory must therefore produce SSLSocket
 * instances, or the cast throws ClassCastException. The default and supported suite queries pass
 * straight through to the wrapped factory.
 */
package com.samsung.sds.fido.uaf.client.sdk;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class SSLSocketFactoryExtended extends SSLSocketFactory {

   private static final String sTlsVersion = "TLSv1.2";

   private static final ArrayList<String> sCipherSuites = new ArrayList<>();
   /**
    * Holds the protocol names enabled on each created socket; the static block below adds the
    * single TLS version, so every array built from this list has exactly one element.
    */
   private static final ArrayList<String> sProtocolSuites = new ArrayList<>(); // Add the protocols

    static {
      sProtocolSuites.add(sTlsVersion);
   }

   SSLSocketFactory mSocketFactory;



   /**
    * Package-private, so instances come from code in this package; the wrapped factory is stored
    * as given and every later call goes through it.
    */
   SSLSocketFactoryExtended(SSLSocketFactory mSocketFactory) {
      this.mSocketFactory = mSocketFactory;
   }

   @Override
   public Socket createSocket(String s, int i) throws IOException {
      Socket sock = mSocketFactory.createSocket(s, i);
      SSLSocket ss = (SSLSocket) sock;
      ss.setEnabledCipherSuites(getDefaultCipherSuites());
      ss.setEnabledProtocols(sProtocolSuites.toArray(new String[sProtocolSuites.size()]));
      return sock;
   }

   @Override
   public Socket createSocket(String s, int i, InetAddress inetAddress, int i2) throws IOException {
      Socket sock = mSocketFactory.createSocket(s, i, inetAddress, i2);
      SSLSocket ss = (SSLSocket) sock;
      ss.setEnabledCipherSuites(getDefaultCipherSuites());
      ss.setEnabledProtocols(sProtocolSuites.toArray(new String[sProtocolSuites.size()]));
      return sock;
   }

   @Override
   public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
      Socket sock = mSocketFactory.createSocket(inetAddress, i);
      SSLSocket ss = (SSLSocket) sock;
      ss.setEnabledCipherSuites(getDefaultCipherSuites());
      ss.setEnabledProtocols(sProtocolSuites.toArray(new String[sProtocolSuites.size()]));
      return sock;
   }

   @Override
   public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
      Socket sock = mSocketFactory.createSocket(inetAddress, i, inetAddress2, i2);
      SSLSocket ss = (SSLSocket) sock;
      ss.setEnabledCipherSuites(getDefaultCipherSuites());
      ss.setEnabledProtocols(sProtocolSuites.toArray(new String[sProtocolSuites.size()]));
      return sock;
   }

   /**
    * Layers TLS over an already connected socket; the new layer gets the same suite and protocol
    * settings as a freshly opened socket.
    */
   @Override
   public Socket createSocket(Socket socket, String s, int i, boolean b) throws IOException {
      Socket sock = mSocketFactory.createSocket(socket, s, i, b);
      SSLSocket ss = (SSLSocket) sock;
      ss.setEnabledCipherSuites(getDefaultCipherSuites());
      ss.setEnabledProtocols(sProtocolSuites.toArray(new String[sProtocolSuites.size()]));
      return sock;
   }

   @Override
   public String[] getDefaultCipherSuites() {
      return mSocketFactory.getDefaultCipherSuites();
   }

   @Override
   public String[] getSupportedCipherSuites() {
      return mSocketFactory.getSupportedCipherSuites();
   }
}
