/*
 * Full-screen video screen. It inflates layout_video_full_screen, binds it to a
 * VideoFullScreenModel, then wraps the player view from SettingsManager in a FullscreenController
 * and enters full screen. The model is given the controller after it is created, and a back press
 * exits full screen before the activity finishes.
 */
package com.jalvavo.music.activities

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import com.jalvavo.music.activities.base.BaseActivity
import com.jalvavo.music.databinding.LayoutVideoFullScreenBinding
import com.jalvavo.music.module.video.FullscreenController
import com.jalvavo.music.module.video.SettingsManager
import com.jalvavo.music.viewmodels.video.VideoFullScreenModel
import com.music.free.online.infinity.R

class VideoFullScreenActivity : BaseActivity() {

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VideoFullScreenModel

    private var playerController: FullscreenController? = null

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vtFullSc: LayoutVideoFullScreenBinding = DataBindingUtil.inflate(LayoutInflater.from(this@VideoFullScreenActivity),
                R.layout.layout_video_full_screen, null, false)
        setContentView(vtFullSc.root)
        viewModel = VideoFullScreenModel(this@VideoFullScreenActivity)
        viewModel.bind(vtFullSc)
        vtFullSc.model = viewModel

        // Uses viewModel.callback, so the model must be built before the controller.
        playerController = FullscreenController(this@VideoFullScreenActivity, SettingsManager.getInstance().playerView, viewModel.callback)
        playerController?.enterFullscreen()
        viewModel.setFullscreenController(playerController)
    }

    override fun handleBackPressed() {
        super.handleBackPressed()
        // exitFullscreen runs before finish, so the controller undoes its full-screen state while
        // the activity still exists.
        playerController?.exitFullscreen()
        finish()
    }
}
