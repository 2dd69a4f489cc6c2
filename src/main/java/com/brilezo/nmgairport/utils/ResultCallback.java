/*
 * A single-method callback that hands a server response, or null, to its caller.
 */
package com.brilezo.nmgairport.utils;

import zp.baseandroid.common.http.ResponseBody2;

public interface ResultCallback {
    void onResult(ResponseBody2 response);
}
