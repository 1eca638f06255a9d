/*
 * Declares the three outcomes a request reports: parsed success, server failure with code and
 * message, or an error.
 */
package com.jalvavo.music.module.user

import okhttp3.ResponseBody
import retrofit2.Call

interface ResponseCallback<T> {
    fun onSuccess(result: T)
    fun onFailure(type: String,msg:String)
    fun onError(call: Call<ResponseBody>?,throwable: Throwable?)
}
