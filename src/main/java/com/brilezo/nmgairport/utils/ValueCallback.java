/*
 * A generic callback that delivers one value together with a message string.
 */
package com.brilezo.nmgairport.utils;

public interface ValueCallback<T> {
    void onValue(T value, String msg);
}
