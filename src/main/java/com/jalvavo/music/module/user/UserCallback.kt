/*
 * Retrofit callback that unwraps the server's JSON envelope. A successful HTTP body is read as an
 * object with Success: on true the Data text is parsed to T and passed to onSuccess; on false,
 * Code and Message go through handleFailure and any Data goes to onFailedBody. T is found at
 * runtime from the subclass's generic superclass, following a DelegatingCallback to the callback
 * it wraps, and NormalBean results also update the stored user. Non-2xx responses, empty bodies,
 * JSON errors and transport failures all reach onError.
 */
package com.jalvavo.music.module.user

import com.jalvavo.music.activities.ForceUpdateActivity
import com.jalvavo.music.getApplication2
import com.jalvavo.music.getString2
import com.jalvavo.music.models.beans.UserManager
import com.jalvavo.music.net.NormalBean
import com.jalvavo.music.net.error.ErrorCodes
import com.google.gson.Gson
import com.music.free.online.infinity.R
import music.commonlibrary.utils.Logger
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.widget.Toast
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class UserCallback<T> : ResponseCallback<T>,Callback<ResponseBody> {

    companion object {
        /**
         * Shared by all callbacks. ForceUpdateActivity is started only while this flag is true.
         */
        private var shouldShowForceUpdate = true
        fun setShouldShowForceUpdate(value: Boolean) {
            shouldShowForceUpdate = value
        }
    }

    override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
        Logger.log("UserCallback", "${call?.request()?.url()?.toString()}  called")
        try {
            if (response != null && response.isSuccessful) {
                // string() consumes the body, so it is read once here and reused for logging and
                // parsing.
                val bodyString: String? = response.body()?.string()
                if (bodyString != null) {
                    Logger.log("UserCallback", "${call?.request()?.url()?.toString()} body is $bodyString")
                    val jsonObj = JSONObject(bodyString)
                    // Missing keys make getBoolean or getString throw. The catch below turns that
                    // into onError(call, e).
                    if (jsonObj.getBoolean("Success")) {
                        val data = jsonObj.getString("Data")
                        parseResponse(data)
                    } else {
                        val code = jsonObj.getString("Code")
                        val msg = jsonObj.getString("Message")
                        handleFailure(call, code, msg)
                        // Runs after handleFailure, so onFailedBody fires even for an expired
                        // token, where onFailure is skipped.
                        if (jsonObj.has("Data")) {
                            val failedBody = jsonObj.getString("Data")
                            onFailedBody(failedBody)
                        }
                    }
                } else {
                    onError(call,Exception(getString2(R.string.response_empty)))
                }
            } else {
                onError(call,Exception(getString2(R.string.request_failed)))
            }
        } catch (e: Exception) {
            // Exceptions thrown by subclass onSuccess or onFailure also land here, since those run
            // inside this try.
            onError(call,e)
        }
    }

    /** Retrofit's transport failure goes to onError. */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) = onError(call, t)

    open fun onFailedBody(failedBody: String) {
    }

    private fun parseResponse(result: String) {
        val type = resolveBodyType(javaClass)
        // Matches only java.lang.String itself. In that case, and for a raw callback (no type
        // argument), the raw Data text is passed through, skipping Gson and the user update.
        if (type == null || type == String::class.java) {
            onSuccess(result as T)
        } else {
            // Gson builds the object from the resolved Type, so a parameterized type such as
            // List<String> keeps its element type.
            val resultObj: T = Gson().fromJson(result, type)
            updateUser(resultObj)
            onSuccess(resultObj)
        }
    }

    private fun updateUser(resultObj: T) {
        if (resultObj is NormalBean) {
            saveUserBean(resultObj)
        }
    }

    private fun saveUserBean(bean: NormalBean) {
        // With no stored user nothing is saved; continuous is always copied, points only when
        // present.
        UserManager.getInstance().loadUser()?.let {
            it.checkInContinuous = bean.continuous
            bean.points?.let { points -> it.points = points.toInt() }
            UserManager.getInstance().saveUser(it)
        }
    }

    // Finds the body type from the generic superclass, following a DelegatingCallback to its wrapped callback
    private fun resolveBodyType(clazz: Class<*>?): Type? {
        return if (clazz != null) {
            // Compared by exact class name, so a subclass of DelegatingCallback goes through the
            // generic-superclass branch instead.
            if (clazz.getName() == DelegatingCallback::class.java.getName()) {
                val field = clazz.getDeclaredField("callback")
                field.isAccessible = true
                // Reads the wrapped callback from this instance and resolves that object's class.
                resolveBodyType(field.get(this).javaClass)
            } else {
                val type = clazz.getGenericSuperclass()
                if (type is ParameterizedType) {
                    val innerType = type.actualTypeArguments[0]
                    // A type argument that is the variable T itself means the class only passed T
                    // along, so the search climbs one level; for class A<T> : DefaultCallback<T>
                    // it climbs to UserCallback, whose superclass is not parameterized, and
                    // returns null.
                    if (innerType.toString() == "T") {
                        resolveBodyType(clazz.superclass)
                    } else {
                        innerType
                    }
                } else null
            }
        } else null
    }

    private fun handleFailure(call: Call<ResponseBody>?, code: String, msg: String) {
        Logger.error("UserCallback", "${call?.request()?.url()?.toString()} request failed : $code --> $msg")
        // Force-update codes open ForceUpdateActivity while the shared flag allows and still
        // report onFailure; token-expired codes show a toast and log out without calling
        // onFailure.
        if (ErrorCodes.isForceUpdate(code)) {
            checkForceUpdate(msg)
            onFailure(code, msg)
        } else if (ErrorCodes.isTokenExpired(code)) {
            showTokenExpired()
        } else {
            onFailure(code, msg)
        }
    }

    private fun showTokenExpired() {
        Toast.makeText(getApplication2(), getString2(R.string.tip_token_expire), Toast.LENGTH_LONG).show()
        UserManager.getInstance().logout(getApplication2())
    }

    private fun checkForceUpdate(msg: String) {
        if (shouldShowForceUpdate) {
            ForceUpdateActivity.start()
        }
    }
}
