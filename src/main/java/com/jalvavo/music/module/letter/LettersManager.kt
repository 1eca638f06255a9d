package com.jalvavo.music.module.letter

import android.os.Handler
import android.os.Looper
import com.jalvavo.music.db.DataBoxes
import com.jalvavo.music.model.RedDotEvent
import com.jalvavo.music.module.letter.data.LettersResponse
import com.jalvavo.music.module.user.DefaultCallback
import com.jalvavo.music.module.user.actions.UserActions
import de.greenrobot.event.EventBus

/**
 * Keeps the unread letters (messages) in step with the server: fetches them, stores them and
 * shows the red dot when any is unread.
 */
object LettersManager {

    private const val PAGE_SIZE = 10
    private val handler = Handler(Looper.getMainLooper())
    private val check = Runnable { fetchLetters() }

    fun fetchLetters(): LettersManager {
        UserActions.getLettersUnRead2(0, PAGE_SIZE, object : DefaultCallback<LettersResponse>() {
            override fun onSuccess(result: LettersResponse) {
                val items = result.items
                if (!items.isNullOrEmpty()) {
                    DataBoxes.provideLettersItemBox().putAll(items)
                    EventBus.getDefault().post(RedDotEvent(true))
                }
            }
        })
        return this
    }

    /** Fetches again after this many minutes (replacing a check already planned). */
    fun scheduleCheck(minutes: Long) {
        handler.removeCallbacks(check)
        handler.postDelayed(check, minutes * 60_000L)
    }
}
