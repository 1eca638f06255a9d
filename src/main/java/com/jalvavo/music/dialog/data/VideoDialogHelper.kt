/*
 * Lets a dialog start video playback and close itself while holding its context and dialog only
 * through weak references, so neither is kept alive by this helper. The media list and extra info
 * are held strongly and returned as given.
 */
package com.jalvavo.music.dialog.data

import android.app.Dialog
import android.content.Context
import com.jalvavo.music.activities.VideoViewActivity
import java.lang.ref.WeakReference
import java.util.ArrayList
import music.commonlibrary.cloudDataSource.CloudMedia

class VideoDialogHelper(
    private var contextRef:WeakReference<Context>,
    private var dialogRef:WeakReference<Dialog>,
    private var mediaList:ArrayList<CloudMedia>,
    private var extraInfo:DyExtraInfo
) {

    /**
     * Playback is started before the dismiss. If the context has been collected, playback is
     * skipped without notice but the dialog is still dismissed.
     */
    fun playAndDismiss(){
        contextRef.get()?.let { VideoViewActivity.start(it,mediaList,-1,0,true) }
        dialogRef.get()?.let {
            it.dismiss()
        }
    }

    fun dismissDialog(){
        dialogRef.get()?.let {
            it.dismiss()
        }
    }

    fun getExtraInfo():DyExtraInfo{
        return extraInfo
    }
}
