/*
 * No-op UserCallback, so subclasses override only the outcomes they need.
 */
package com.jalvavo.music.module.user

import okhttp3.ResponseBody
import retrofit2.Call

open class DefaultCallback<T> : UserCallback<T>() {
    override fun onSuccess(result: T) {
    }

    override fun onFailure(type: String, msg: String) {
    }

    override fun onError(call: Call<ResponseBody>?, throwable: Throwable?) {
    }
}
