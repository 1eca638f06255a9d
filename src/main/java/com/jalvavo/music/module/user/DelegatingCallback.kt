/*
 * Wraps an optional UserCallback: failures go through ErrorCodes.handle first and errors show a
 * toast, then each outcome is forwarded to the wrapped callback when one is set.
 */
package com.jalvavo.music.module.user

import com.jalvavo.music.getString2
import com.jalvavo.music.net.error.ErrorCodes
import com.jalvavo.music.showToast
import com.music.free.online.infinity.R
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * UserCallback.resolveBodyType reads the private field named callback by reflection to find the
 * body type, so renaming it breaks parsing.
 */
open class DelegatingCallback<T>(private val callback: UserCallback<in T>?) : DefaultCallback<T>() {

    override fun onSuccess(result: T) {
        callback?.onSuccess(result)
    }

    override fun onFailure(type: String, msg: String) {
        ErrorCodes.handle(type, msg)
        callback?.onFailure(type, msg)
    }

    /** A refusal's Data goes on to the wrapped callback too. */
    override fun onFailedBody(failedBody: String) {
        callback?.onFailedBody(failedBody)
    }

    override fun onError(call: Call<ResponseBody>?, throwable: Throwable?) {
        // Falls back to the response_error string when there is no throwable or it has no message.
        val errorMsg = throwable?.message ?: getString2(R.string.response_error)
        showToast(errorMsg)
        callback?.onError(call, throwable)
    }

}
