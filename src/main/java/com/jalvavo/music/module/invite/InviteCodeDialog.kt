/*
 * Click handlers for a dialog offering a SoundCloud track. Play saves the track to MusicDataSource
 * and, once it is saved, plays it alone and posts a SlidingStateEvent. Cancel only closes the
 * dialog. Both handlers dismiss the dialog and send a ShareDialogCloseEvent: type one for play,
 * type zero for cancel. Play also logs a DialogShowEvent.
 */
package com.jalvavo.music.module.invite

import android.app.AlertDialog
import android.databinding.ObservableField
import android.view.View
import com.jalvavo.music.events.dialog.DialogShowEvent
import com.jalvavo.music.events.dialog.ShareDialogCloseEvent
import com.jalvavo.music.player.MusicPlayer
import com.jalvavo.music.soundcloud.SoundCloudMusic
import de.greenrobot.event.EventBus
import music.commonlibrary.analytics.Analytics
import music.commonlibrary.datasource.MusicDataSource
import music.commonlibrary.datasource.bean.DbMusic
import music.commonlibrary.datasource.callbacks.DataCallbacks
import music.commonlibrary.utils.event.SlidingStateEvent

class InviteCodeDialog {
    /**
     * dialog and musicField are lateinit and must be assigned before either handler runs.
     */
    lateinit var dialog: AlertDialog
    var sourceId: Long = 0
        private set
    lateinit var musicField: ObservableField<SoundCloudMusic>

    fun onPlayClicked(view: View) {
         val m =  MusicDataSource.getInstance(view.context)
         // musicField must hold a track, or the !! throws before the dialog is dismissed.
         m.saveMusic(musicField.get()!!.changeToDbMusic(), object : DataCallbacks.ResultCallback<DbMusic> {
            override fun onResult(result: DbMusic?) {
                // A null saved result skips playback and the event without any message.
                if ( result != null) {
                    // The queue holds only the saved track, started by its id.
                    MusicPlayer.getInstance(view.context).play(arrayListOf<DbMusic>(result), result.id, null)
                    val evt = SlidingStateEvent(2)
                    EventBus.getDefault().post(evt)
                }

            }
        })

        dialog.dismiss()
        Analytics.logEvent(DialogShowEvent::class.java)
        Analytics.create(ShareDialogCloseEvent::class.java).
                setTypeOne().
                send()

    }


    fun onCancelClicked(view: View) {
        dialog.dismiss()

        Analytics.create(ShareDialogCloseEvent::class.java).
                setTypeZero().
                send()
    }
}
