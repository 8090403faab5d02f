/*
 * Maps a raw message string to a processed string; operations receive an implementation through
 * their constructors.
 */
package com.samsung.sds.uma.client.devkit.operation;

public interface MessageConverter {
    String processResponse(String originMessage);
}
