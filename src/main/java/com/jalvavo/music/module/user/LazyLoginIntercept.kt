/*
 * Gates actions behind login: a logged-in user runs the action at once, while a logged-out user
 * whose task id has a handler gets that handler's prompt instead, and the id is kept until
 * clearCurrentTask.
 */
package com.jalvavo.music.module.user

import android.content.Context
import com.jalvavo.music.models.beans.UserManager
import java.lang.ref.WeakReference

class LazyLoginIntercept {

    companion object {
        @JvmStatic val instance by lazy { LazyLoginIntercept() }
    }

    /**
     * Handlers are made with newInstance, so each needs a public no-argument constructor.
     */
    private val taskHandlers = mapOf(
        "ComeSoon" to CheckInHelper::class.java
    )

    private var currentTaskId = "Null"

    fun hasTask(taskId: String): Boolean = taskHandlers.containsKey(taskId)

    fun clearCurrentTask() {
        // With no remembered task, "Null" finds no handler and only the reset happens.
        taskHandlers[currentTaskId]?.newInstance()?.checkIn()
        currentTaskId = "Null"
    }

    /**
     * Returns true only when the action was deferred; false means handle has already run.
     */
    fun <T> runIfLoggedIn(context: Context, taskId: String, handle: () -> T): Boolean {
        return if (UserManager.getInstance().hasUser()) {
            handle.invoke()
            false
        } else {
            val lazyLogin = taskHandlers[taskId]?.newInstance()
            if (lazyLogin != null && lazyLogin.showCheckIn(WeakReference(context))) {
                currentTaskId = taskId
                true
            } else {
                handle.invoke()
                false
            }
        }
    }

}
