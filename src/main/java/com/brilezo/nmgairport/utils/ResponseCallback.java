/*
 * A single-method callback that receives a ResponseBody2.
 */
package com.brilezo.nmgairport.utils;

import zp.baseandroid.common.http.ResponseBody2;

public interface ResponseCallback {
    void onResponse(ResponseBody2 response);
}
