/*
 * Starts an authenticator operation on a background thread and relays its result to a listener the
 * caller supplies. authenticatorOperation stores the listener in a static field, gets a task from
 * OperationFactory for the given context, operation and message, and runs it on a new
 * single-thread executor. When that task reports completion, the callback forwards the status and
 * response bytes to whichever listener the static field holds at that moment.
 */
package com.samsung.sds.fido.uaf.authenticator;

import android.content.Context;

import java.util.concurrent.Executors;

import unnamed.OperationFactory;

public class UafAuthenticator {
  private static final String TAG = UafAuthenticator.class.getSimpleName();

  /**
   * Shared by all calls. Each call overwrites it, so a result that arrives after a later call is
   * delivered to the later call's listener.
   */
  private static authenticatorResponseListener mAuthenticatorResponseListener = null;

  // Cache of decoded message fragments, filled on first use
  public static final String[] messageFragments = new String[3];

  /**
   * Implemented by callers to receive an operation's status code and response bytes.
   */
  public interface authenticatorResponseListener {

    void onAuthenticatorOperationFinished(short status, byte[] reponse);

  }

  /**
   * Uses the same in-place cycling XOR as StatusCode.xorDecode, here for the fragments of the call
   * description.
   */
  static char[] xorDecode(char[] encStr, char[] key) {
    int keyIndex = 0;
    for (int i = 0; i < encStr.length; i++) {
      encStr[i] = (char) (key[keyIndex++] ^ encStr[i]);
      if (keyIndex >= key.length)
        keyIndex = 0;
    }
    return encStr;
  }

  public static boolean authenticatorOperation(Context context, String operation,
                                               byte[] message,
                                               authenticatorResponseListener authenticatorOperationListener) {
    // Description of the call; it is built but not used further
    String prefix = messageFragments[0];
    if (prefix == null) {
      char[] chars = ""
              .toCharArray();
      xorDecode(chars,
              new char[]{});
      prefix = new String(chars).intern();
      messageFragments[0] = prefix;
    }
    StringBuilder builder = new StringBuilder(prefix).append(operation);
    String separator = messageFragments[1];
    if (separator == null) {
      char[] chars = "".toCharArray();
      xorDecode(chars, new char[]{});
      separator = new String(chars).intern();
      messageFragments[1] = separator;
    }
    builder.append(separator).append(message);
    // Slot 1 was filled just above, so this reuses the same separator rather than decoding it
    // again.
    String secondSeparator = messageFragments[1];
    if (secondSeparator == null) {
      char[] chars = "".toCharArray();
      xorDecode(chars, new char[]{});
      secondSeparator = new String(chars).intern();
      messageFragments[1] = secondSeparator;
    }
    builder.append(secondSeparator).append(authenticatorOperationListener);
    String suffix = messageFragments[2];
    if (suffix == null) {
      char[] chars = "".toCharArray();
      xorDecode(chars, new char[]{});
      suffix = new String(chars).intern();
      messageFragments[2] = suffix;
    }
    builder.append(suffix);

    mAuthenticatorResponseListener = authenticatorOperationListener;

    // Each call creates its own single-thread executor, so separate calls run their tasks on
    // separate threads.
    Executors.newSingleThreadExecutor().execute(OperationFactory.newOperation(context, operation, message,
            new OperationFactory.OperationListener() {
              @Override
              public final void onOperationFinished(short statusCode, byte[] message) {
                // Guards the case where the stored listener is null, for instance when the caller
                // passed null.
                if (mAuthenticatorResponseListener != null) {
                  mAuthenticatorResponseListener.onAuthenticatorOperationFinished(statusCode, message);
                }
              }
            }));

    // Returns true once the task is submitted; the operation's outcome arrives only through the
    // listener.
    return true;
  }
}
