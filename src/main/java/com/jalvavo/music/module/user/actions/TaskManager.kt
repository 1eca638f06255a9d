/*
 * Fetches the task list from the backend, stores it in the local task box, and records completed
 * tasks in the local record box. loadTasks enqueues the request, and the response body goes
 * through parseTasks, which rebuilds the task box before the callback sees the list. getTasks,
 * getTask and getActiveTask read only that local box, so they return what the last successful load
 * stored. TaskManager itself holds no fields; all shared state lives in DataBoxes. createTask maps
 * a task name to a TaskBase subclass independently of the stored tasks.
 */
package com.jalvavo.music.module.user.actions

import com.jalvavo.music.db.DataBoxes
import com.jalvavo.music.models.beans.UserBen
import com.jalvavo.music.models.beans.UserManager
import com.jalvavo.music.module.user.DefaultCallback
import com.jalvavo.music.module.user.ResultCallback
import com.jalvavo.music.module.user.pojo.Task
import com.jalvavo.music.module.user.pojo.TaskRecord
import com.jalvavo.music.module.user.pojo.task.AwakenTask
import com.jalvavo.music.module.user.pojo.task.BeAwakenedTask
import com.jalvavo.music.module.user.pojo.task.BindEmailTask
import com.jalvavo.music.module.user.pojo.task.BindMobileTask
import com.jalvavo.music.module.user.pojo.task.CheckInTask
import com.jalvavo.music.module.user.pojo.task.ExchangeProductTask
import com.jalvavo.music.module.user.pojo.task.ExcitingVideoTask
import com.jalvavo.music.module.user.pojo.task.GoldTimerTask
import com.jalvavo.music.module.user.pojo.task.InvitationFatherTask
import com.jalvavo.music.module.user.pojo.task.InvitationGrandfatherTask
import com.jalvavo.music.module.user.pojo.task.InvitationInputTask
import com.jalvavo.music.module.user.pojo.task.ListenMusicVideoTask
import com.jalvavo.music.module.user.pojo.task.NewbieGuideTask
import com.jalvavo.music.module.user.pojo.task.NotificationReadTask
import com.jalvavo.music.module.user.pojo.task.ShareAppTask
import com.jalvavo.music.module.user.pojo.task.ShareContentTask
import com.jalvavo.music.module.user.pojo.task.ShareIncomeTask
import com.jalvavo.music.module.user.pojo.task.TaskBase
import com.jalvavo.music.net.ApiClient
import com.jalvavo.music.net.request.user.TaskRequest
import com.jalvavo.music.net.request.user.UserRequest
import com.google.gson.Gson
import music.commonlibrary.utils.Logger
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.json.JSONException
import org.json.JSONObject

class TaskManager {

    companion object {

        /**
         * Created on the first getInstance call. The constructor is still public, so other
         * instances can exist, but they share the same DataBoxes stores.
         */
        private val taskManager by lazy { TaskManager() }

        /**
         * Keys are the task names accepted by createTask. Both "CheckIn" and "CheckIn7Days" build
         * a CheckInTask, so two names can yield the same class.
         */
        private val taskClasses: Map<String, Class<out TaskBase>> = mapOf(
                "CheckIn" to CheckInTask::class.java,
                "ShareApp" to ShareAppTask::class.java,
                "InvitationFather" to InvitationFatherTask::class.java,
                "InvitationInput" to InvitationInputTask::class.java,
                "ListenMusicVideo" to ListenMusicVideoTask::class.java,
                "ShareContent" to ShareContentTask::class.java,
                "BindEmail" to BindEmailTask::class.java,
                "BindMobile" to BindMobileTask::class.java,
                "ShareIncome" to ShareIncomeTask::class.java,
                "GoldTimer" to GoldTimerTask::class.java,
                "NewbieGuide" to NewbieGuideTask::class.java,
                "NotificationRead" to NotificationReadTask::class.java,
                "InvitationGrandFather" to InvitationGrandfatherTask::class.java,
                "Exchange Product" to ExchangeProductTask::class.java,
                "CheckIn7Days" to CheckInTask::class.java,
                "Awaken" to AwakenTask::class.java,
                "BeAwakened" to BeAwakenedTask::class.java,
                "ExcitingVideo" to ExcitingVideoTask::class.java
        );

        @JvmStatic
        fun getInstance(): TaskManager {
            return taskManager;
        }

        /**
         * Returns null for a name not in taskClasses. Otherwise it builds a new object through the
         * class's no-argument constructor by reflection; a class without one throws here.
         */
        @JvmStatic
        fun createTask(taskName: String): TaskBase? {
            val clazz = taskClasses[taskName];
            return clazz?.newInstance();
        }

    }

    /**
     * The callback may be null; refreshUser passes null so that only the storing side effect of
     * parseTasks happens.
     */
    fun loadTasks(callback: ResultCallback<List<Task>>?) {
        val api = ApiClient.getRetrofit().create(TaskRequest::class.java);

        // Logger.isTestMode switches the request to the test task list.
        val call = if (Logger.isTestMode) api.tasksTest else api.tasks;
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A non-2xx status or an empty body skips parsing and reports the generic
                // "response error" below.
                if (response.isSuccessful && response.body() != null) {
                    var resultBody: String? = null;
                    try {
                        // The body stream is read once into a string, so it is logged and parsed
                        // from that copy.
                        resultBody = response.body()!!.string()
                        Logger.info("TaskManager", "success->${call.request()?.url()?.toString()}");
                        Logger.info("TaskManager", "body->${resultBody}");
                        // A JSONException or Gson failure from parseTasks lands in the catch and
                        // goes to onError instead of onSuccess.
                        var tasks = parseTasks(resultBody!!);

                        callback?.onSuccess(tasks)

                    } catch (e: Exception) {
                        Logger.error("TaskManager", "parse task failed : ${e.message}");
                        callback?.onError(e)
                    }
                } else {
                    callback?.onError(Exception("response error"));
                }
            }

            // Network or conversion failures arrive here, not HTTP error codes, which onResponse
            // handles.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Logger.error("TaskManager", "parse task failed : ${t.message}");
                callback?.onError(t)
            }

        })
    }

    /**
     * Loads the task list and refreshes the stored user (points, bindings) from the backend's PersonalInfo; the
     * callback gets the refreshed user. Without a stored user only the task list loads.
     */
    fun refreshUser(callback: ResultCallback<UserBen>?) {
        // The task request and the user request run concurrently; neither waits for the other.
        loadTasks(null)
        // With no stored user the callback is never called at all.
        val user = UserManager.getInstance().loadUser() ?: return
        ApiClient.getRetrofit().create(UserRequest::class.java)
                .getUserInfo(user.hiId, user.token)
                .enqueue(object : DefaultCallback<String>() {
                    override fun onSuccess(result: String) {
                        val refreshed = UserManager.getInstance().updateFromJson(result)
                        callback?.onSuccess(refreshed)
                    }

                    override fun onError(call: Call<ResponseBody>?, throwable: Throwable?) {
                        callback?.onError(throwable)
                    }
                })
    }

    @Throws(JSONException::class)
    private fun parseTasks(body: String): List<Task> {
        val bodyObj = JSONObject(body);
        // A missing key throws here, before the box is cleared, so the stored tasks stay
        // untouched.
        val useVersion = bodyObj.getString("UseVersion")
        val tasksJson = bodyObj.getJSONArray(useVersion);

        val tasks = arrayListOf<Task>();

        val box = DataBoxes.provideTaskBox();
        // Clearing first makes the box hold only tasks from this response.
        box.removeAll();

        for (index in 0 until tasksJson.length()) {
            val taskStr = tasksJson.getString(index);
            // Each element is read as a string and decoded separately into Task.
            val task = Gson().fromJson<Task>(taskStr, Task::class.java)
            tasks.add(task);
            box.put(task);

            Logger.info("TaskManager", task.toString());
        }

        return tasks;
    }

    /**
     * Empty until a loadTasks response has been parsed and stored.
     */
    fun getTasks(): List<Task> {
        val box = DataBoxes.provideTaskBox();

        return box.getAll();
    }

    fun getTask(taskName: String): Task? {
        val box = DataBoxes.provideTaskBox();

        return box.findByType(taskName);
    }

    /**
     * Returns null when the task is not stored or when its isClientEnable flag is false.
     */
    fun getActiveTask(taskName: String): Task? {
        val task = getTask(taskName);

        return if (task == null || !task.isClientEnable) null else task;
    }

    /**
     * Returns the result of the record box's put.
     */
    fun saveRecord(record: TaskRecord): Long {
        return DataBoxes.provideTaskRecordBox().put(record);
    }

    @JvmOverloads
    fun completeTask(taskName: String, isOpen: Boolean = false): Long {
        val box = DataBoxes.provideTaskRecordBox();
        // Without a stored user the record is saved with an empty hiId.
        val hiId = UserManager.getInstance().loadUser()?.hiId ?: "";

        val record = TaskRecord(taskName, hiId, isOpen);

        return box.put(record);
    }

    /**
     * The second overload also filters by time, which is passed as-is to findByHiIdNameAndTime.
     */
    fun findRecords(hiID: String, taskName: String): List<TaskRecord> = DataBoxes.provideTaskRecordBox().findByHiIdAndName(hiID, taskName)
    fun findRecords(hiID: String, taskName: String, time: Long): List<TaskRecord> = DataBoxes.provideTaskRecordBox().findByHiIdNameAndTime(hiID, taskName, time)
}
