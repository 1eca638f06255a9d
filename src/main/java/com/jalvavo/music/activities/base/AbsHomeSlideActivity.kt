/*
 * Runs the home screen's two bottom sheets over the inherited home content: a music player sheet
 * and a video sheet, both inflated into fragmentContent. Two observable flags,
 * slideModel.panelVisible and videoPanelVisible, drive the sheets: their callbacks set each
 * sheet's peek height, and turning one flag on turns the other off. EventBus events expand,
 * collapse or hide the sheets, start video playback, open the share dialog and switch home tabs.
 * Launch extras are handled once by a task posted from onCreate, and onNewIntent handles extras
 * again for a running instance. onCreate must build the binding, behaviors, slideModel and
 * playerLayout before setupSlideCallbacks uses them, and onDestroy unregisters and releases them.
 */
package com.jalvavo.music.activities.base

import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.Observable
import android.databinding.ObservableBoolean
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.support.design.widget.BottomSheetBehavior
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.jalvavo.music.MusicApplication
import com.jalvavo.music.activities.LettersActivity
import com.jalvavo.music.activities.VideoViewActivity
import com.jalvavo.music.adapters.PlayerBarBinder
import com.jalvavo.music.databinding.ActivitySlideBinding
import com.jalvavo.music.fragments.TopicFragment
import com.jalvavo.music.fragments.home.HomeFragment
import com.jalvavo.music.fragments.home.HomeRootFragment
import com.jalvavo.music.fragments.container.FragmentNavigator
import com.jalvavo.music.getDimensionPixels
import com.jalvavo.music.model.LastAddKeyEvent
import com.jalvavo.music.model.PanelVisibilityEvent
import com.jalvavo.music.model.PlayVideoEvent
import com.jalvavo.music.model.PlaybackEvent
import com.jalvavo.music.model.ShareHelper
import com.jalvavo.music.model.SimpleBean
import com.jalvavo.music.model.StubBean
import com.jalvavo.music.model.TextState
import com.jalvavo.music.module.share.ShareUtils
import com.jalvavo.music.module.video.VideoContentView
import com.jalvavo.music.state.ListenCounter
import com.jalvavo.music.utils.DialogManager
import com.jalvavo.music.utils.PointRewardEvent
import com.jalvavo.music.utils.AppPreferences
import com.jalvavo.music.utils.AppUtils
import com.jalvavo.music.utils.AdFrequencyController
import com.jalvavo.music.utils.ShareController
import com.jalvavo.music.viewmodels.PlayerGuideViewModel
import com.jalvavo.music.views.overlay.ViewSnapper
import com.jalvavo.music.views.player.PlayerControllerLayout
import com.music.free.online.infinity.R
import com.ultralad.AdController
import com.ultralad.config.AppConfig
import app.ads.AdIdentity

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import music.commonlibrary.analytics.Analytics
import music.commonlibrary.cloudDataSource.CloudMedia
import music.commonlibrary.utils.Logger
import music.commonlibrary.utils.event.SlidingStateEvent
import music.commonui.utils.DensityUtil
import music.fragment_core.anim.DefaultHorizontalAnimator
import music.fragment_core.anim.FragmentAnimator

open class AbsHomeSlideActivity : AbsHomeContentActivity() {
    companion object {
        /**
         * Shared by every instance; onCreate loads an interstitial under this id and
         * showInterstitialAd shows one under it.
         */
        private var adUnitId = "YOUR_AD_UNIT_ID"
    }

    /**
     * Assigned in onCreate; any use before that throws, since the property is lateinit.
     */
    lateinit var mBinding: ActivitySlideBinding

    lateinit var slideModel: PlayerBarBinder
    lateinit var playerLayout: PlayerControllerLayout
    /**
     * Taken from playerContainer; its state decides back handling and the player layout's expanded
     * flag.
     */
    lateinit var mPlayerBehavior: BottomSheetBehavior<View>
    /**
     * Taken from videoContainer; VideoContentView also receives it when it is created.
     */
    lateinit var mVideoBehavior: BottomSheetBehavior<View>
    private var shareController: ShareController? = null
    /**
     * Toggled by showInterstitialAd while the config flag is on, so the show branch runs on
     * alternate calls.
     */
    private var canShowInterstitial = true


    /**
     * True while the video sheet should peek. Its callback in setupSlideCallbacks sets the sheet's
     * height and hides the player bar.
     */
    val videoPanelVisible = ObservableBoolean(false)

    /**
     * Main-looper handler, so posted work runs on the UI thread on a later pass. onDestroy removes
     * the redirect task from it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val videoLayout by lazy {
        VideoContentView(mVideoBehavior, this).also { it.id = R.id.test_add }
    }
    /**
     * Reads the activity's own launch intent. Example: Redirection_Tab = "Redirection_Invite_2"
     * selects tab 2, then opens the friends tab at index 1. A Redirection_Tab value matching none
     * of the listed strings only selects tab 2.
     */
    private val intentRedirectTask = Runnable {
        intent.getIntExtra("last_add_key", 0)
        if (intent.getIntExtra("letterActivity", 0) != 0) {
            startActivity(Intent(this, LettersActivity::class.java))
        }
        // The "homeActivity" extra and the tab values (wallet, invites) select the wallet tab.
        // Invite values 1, 2 and 3 also open the friends tab at index 0, 1 and 2.
        if (intent.getIntExtra("homeActivity", 0) != 0 || intent.hasExtra("Redirection_Tab")) {
            selectTab(2)
        }
        if ("Redirection_Wallet" != intent.getStringExtra("Redirection_Tab")) {
            if ("Redirection_Invite_1" == intent.getStringExtra("Redirection_Tab")) {
                FragmentNavigator.openFriendsTab(this, 0, 0, null)
            } else if ("Redirection_Invite_2" == intent.getStringExtra("Redirection_Tab")) {
                FragmentNavigator.openFriendsTab(this, 0, 1, null)
            } else if ("Redirection_Invite_3" == intent.getStringExtra("Redirection_Tab")) {
                FragmentNavigator.openFriendsTab(this, 0, 2, null)
            }
        }
        val notificationType = intent.getStringExtra("notification")
        if (!TextUtils.isEmpty(notificationType) && "hot_music" == notificationType) {
            // The "media" extra must hold a CloudMedia, because a missing one fails this cast.
            val media = intent.getParcelableExtra<Parcelable>("media") as CloudMedia
            Analytics.logEvent("notification_ongoing_music_click", "name", media.Title)
            val medias = ArrayList<CloudMedia>()
            medias.add(intent.getParcelableExtra<Parcelable>("media") as CloudMedia)
            // Starts the video screen with a one-item list at position 0.
            VideoViewActivity.startWithMediaId(this, medias, 0, intent.getStringExtra("listid"), "null")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same config flag gates showInterstitialAd, so with it off no interstitial is loaded
        // or shown.
        if (AppConfig.getInstance(applicationContext).loadConfig().splashInterstitial) {
            AdController.getInstance(applicationContext).load(this, AdIdentity(adUnitId))
        }
        AdFrequencyController.getInstance().loadAd(this)
        // Needed for the @Subscribe handlers below. onDestroy unregisters.
        EventBus.getDefault().register(this)
        // attachToRoot is true, so the inflated layout is added straight into the inherited
        // fragmentContent.
        mBinding = DataBindingUtil.inflate<ActivitySlideBinding>(layoutInflater, R.layout.activity_abs_slide, fragmentContent as ViewGroup, true)

        mPlayerBehavior = BottomSheetBehavior.from<View>(mBinding.playerContainer)
        mVideoBehavior = BottomSheetBehavior.from<View>(mBinding.videoContainer)
        // PlayerBarBinder owns panelVisible, the player bar's visibility flag that the callbacks
        // and events toggle.
        slideModel = PlayerBarBinder(mBinding, this)
        mBinding.setSlideModel(slideModel)

        playerLayout = PlayerControllerLayout(this, mBinding.touchView)
        // The player layout receives touchView and sits inside the player sheet's container.
        mBinding.playerContainer.addView(playerLayout)

        // Must follow the assignments above, because the callbacks read mPlayerBehavior,
        // mVideoBehavior, slideModel and playerLayout at once.
        setupSlideCallbacks()
        // After recreation the fragment manager restores the existing HomeFragment, so it is added
        // only on first creation.
        if (savedInstanceState == null) addFragment(mBinding.pageContainer.id, HomeFragment.create())
        // Posted rather than run inline, so it runs on a later main-looper pass, after onCreate
        // has returned and HomeFragment has been added. A screen rebuilt from saved state has
        // already redirected.
        if (savedInstanceState == null) handler.post(intentRedirectTask)

        // While the video view intercepts touches, they are consumed here
        mBinding.touchView.setOnTouchListener { v, event ->
            val k1View = getVideoView()
            // Returning true consumes the touch. Otherwise it goes to the activity's onTouchEvent.
            if (k1View != null) {
                if (k1View.isTouchBlocked()) {
                    return@setOnTouchListener true
                } else {
                    return@setOnTouchListener super@AbsHomeSlideActivity.onTouchEvent(event)
                }
            } else {
                return@setOnTouchListener super@AbsHomeSlideActivity.onTouchEvent(event)
            }
        }
    }

    /**
     * Wires both visibility flags and both sheet callbacks, then forces one pass of each flag
     * callback so the sheets match the starting values.
     */
    fun setupSlideCallbacks() {
        slideModel.panelVisible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, propertyId: Int) {
                val playerBalLayout = observable as ObservableBoolean
                // Sticky, so a subscriber that registers later still receives the last visibility.
                EventBus.getDefault().postSticky(PanelVisibilityEvent(playerBalLayout.get()))
                if (playerBalLayout.get()) {
                    Logger.log("addOnPropertyChangedCallback === true")

                    // A nonzero peek height shows the collapsed sheet as a mini bar; a peek of 0
                    // hides it.
                    mPlayerBehavior.setPeekHeight(getDimensionPixels(R.dimen.sliding_panel_height2))
                    mBinding.pageContainer.setPadding(0, 0, 0, 0)
                    ListenCounter.resetIfNewDay()
                    // Expanded means any state other than collapsed, including dragging or
                    // settling.
                    playerLayout.setExpanded(mPlayerBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED)
                    // Showing the player bar hides the video panel. The notifyChange makes the
                    // video callback's hide branch run even when the flag was already false.
                    videoPanelVisible.set(false)
                    videoPanelVisible.notifyChange()
                } else {
                    Logger.log("addOnPropertyChangedCallback === false")

                    // dp2px(0f) gives 0, so the collapsed player sheet takes no height.
                    mPlayerBehavior.setPeekHeight(DensityUtil.dp2px(0f))
                    mBinding.pageContainer.setPadding(0, 0, 0, 0)
                    mPlayerBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                }
            }
        })


        videoPanelVisible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, propertyId: Int) {
                val pvisL = observable as ObservableBoolean
                if (pvisL.get()) {
                    Logger.log("addOnPropertyChangedCallback === true")
                    mVideoBehavior.setPeekHeight(getDimensionPixels(R.dimen.sliding_panel_height2))
                    mBinding.pageContainer.setPadding(0, 0, 0, 0)
                    ListenCounter.resetIfNewDay()
                    slideModel.panelVisible.set(false)
                    slideModel.panelVisible.notifyChange()
                } else {
                    Logger.log("addOnPropertyChangedCallback === false")
                    mVideoBehavior.setPeekHeight(DensityUtil.dp2px(0f))
                    mBinding.pageContainer.setPadding(0, 0, 0, 0)
                    mVideoBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                }
            }
        })

        // The forced notifications run each callback once with its current value. For example,
        // videoPanelVisible starting false collapses the video sheet to a peek of 0.
        slideModel.panelVisible.notifyChange()
        videoPanelVisible.notifyChange()
        // Posted again here because the callback posts only when it runs.
        EventBus.getDefault().postSticky(PanelVisibilityEvent(slideModel.panelVisible.get()))
        playerLayout.setSlideOffset(0f)


        mPlayerBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // On collapse, the rate dialog is offered if the stars were never used and
                // AppUtils allows it, after the play-page rate type is recorded.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    val appPreferences = AppPreferences.getInstance(MusicApplication.instance)
                    if (!appPreferences.isRateStarsUsed() && AppUtils.canShowRateDialog(this@AbsHomeSlideActivity)) {
                        AppPreferences.getInstance(MusicApplication.instance).setRateTypePlayPage(true)
                        DialogManager.getInstance().showRateDialog(this@AbsHomeSlideActivity)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Doubled, so the layout reaches a full offset at half the slide: for example, 0.5
                // becomes 1.0.
                playerLayout.setSlideOffset(slideOffset * 2)
            }
        })


        mVideoBehavior.getPeekHeight()
        mVideoBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // Each collapse of the video sheet counts toward the alternating interstitial,
                    // even one with no ad ready.
                    showInterstitialAd()
                    val appPreferences = AppPreferences.getInstance(MusicApplication.instance)
                    if (!appPreferences.isRateStarsUsed() && AppUtils.canShowRateDialog(this@AbsHomeSlideActivity)) {
                        AppPreferences.getInstance(MusicApplication.instance).setRateTypePlayPage(true)
                        DialogManager.getInstance().showRateDialog(this@AbsHomeSlideActivity)
                    }
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    // Tells the video view once the sheet is fully open, if one has been added.
                    var k1View = getVideoView()
                    k1View?.onPanelExpanded()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The raw offset is forwarded unchanged, unlike the player sheet's doubled offset.
                getVideoView()?.onPanelSlide(slideOffset)
            }
        })
    }

    // Shows the interstitial only on every other call
    fun showInterstitialAd() {
        if (AppConfig.getInstance(applicationContext).loadConfig().splashInterstitial) {
            // Example with the flag on: the first call tries to show and sets the flag false, the
            // second shows nothing and sets it true. An ad that isn't ready still uses up its
            // turn.
            if (canShowInterstitial) {
                val adIdentity = AdIdentity(adUnitId)
                adIdentity.setActive(true)
                if (AdController.getInstance(applicationContext).isReady(adIdentity)) {
                    AdController.getInstance(applicationContext).show(this, adIdentity)
                }
            }
            canShowInterstitial = !canShowInterstitial
        }
    }


    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onResume() {
        super.onResume()

        // Resumes playback in the video view if one exists.
        getVideoView()?.resume()

        // On the first resume no snap ad exists, so ad_group is inflated and attached. Later
        // resumes only set its bottom margin.
        val view = ViewSnapper.findView<View>(R.id.snap, mBinding.adContainer)

        if (view == null) {
            val snapAd = LayoutInflater.from(this).inflate(R.layout.ad_group, mBinding.adContainer, false)
            ViewSnapper.attachSnap(snapAd, mBinding.adContainer, false, 100L)
        } else {
            updateAdMargin(true)
        }
    }

    /**
     * Lifts the snap ad above the mini bar: the margin is the minibar minimum height plus dp_10
     * when isMargin is true, and the height alone otherwise. Does nothing when no snap ad is
     * attached. The ad's layout params must be FrameLayout params.
     */
    fun updateAdMargin(isMargin: Boolean) {
        val view = ViewSnapper.findView<View>(R.id.snap, mBinding.adContainer)
        if (view != null) {
            if (isMargin) {
                val marginLayoutParams = view.layoutParams as FrameLayout.LayoutParams

                marginLayoutParams.bottomMargin = (getDimensionPixels(R.dimen.minibar_video_container_min_height) + getDimensionPixels(R.dimen.dp_10))
                view.layoutParams = marginLayoutParams
            } else {
                val marginLayoutParams = view.layoutParams as FrameLayout.LayoutParams

                marginLayoutParams.bottomMargin = (getDimensionPixels(R.dimen.minibar_video_container_min_height))
                view.layoutParams = marginLayoutParams
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops a redirect still queued from onCreate from running after destroy.
        handler.removeCallbacks(intentRedirectTask)
        EventBus.getDefault().unregister(this)
        DialogManager.getInstance().dismiss()
        // Clears the shared static flag, because it outlives this activity.
        PlayerGuideViewModel.dialogShown = false
        // slideModel and playerLayout are lateinit and set in onCreate, so these calls rely on
        // onCreate having finished.
        slideModel.release()
        playerLayout.release()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Reads extras through getIntent(). Unlike the launch task, a nonzero "last_add_key" is
        // posted as a LastAddKeyEvent, and no tab redirect happens.
        val index = getIntent().getIntExtra("last_add_key", 0)
        if (index != 0) {
            EventBus.getDefault().post(LastAddKeyEvent(index))
        }
        if (getIntent().getIntExtra("letterActivity", 0) != 0) {
            startActivity(Intent(this, LettersActivity::class.java))
        }
        val notificationType = getIntent().getStringExtra("notification")
        if (!TextUtils.isEmpty(notificationType) && "hot_music" == notificationType) {
            val media = getIntent().getParcelableExtra<Parcelable>("media") as CloudMedia
            Analytics.logEvent("notification_ongoing_music_click", "name", media.Title)
            val medias = ArrayList<CloudMedia>()
            medias.add(getIntent().getParcelableExtra<Parcelable>("media") as CloudMedia)
            VideoViewActivity.startWithMediaId(this, medias, 0, getIntent().getStringExtra("listid"), "null")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Share flows get the result after the superclass handles it.
        ShareUtils.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultHorizontalAnimator()
    }

    /**
     * Order: an expanded player sheet is collapsed by posting SlidingStateEvent(3) to
     * changeSlidingState, then the video view may consume the press, and otherwise the superclass
     * handles it. Returning true means the press was consumed.
     */
    override fun onBackPressed8(): Boolean {
        if (mPlayerBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            EventBus.getDefault().post(SlidingStateEvent(3))
            return true
        }
        val videoView = getVideoView()
        if (videoView != null && videoView.handleBackPressed()) {
            return true
        }

        return super.onBackPressed8()
    }

    @Subscribe
    fun changeSlidingState(event: SlidingStateEvent) {
        // Codes: 2 expands and 3 collapses the player sheet, 4 opens sharing, 5 shows and 6 hides
        // the player bar. Any other code is ignored.
        if (event.state == 2) {
            mPlayerBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        } else if (event.state == 3) {
            mPlayerBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        } else if (event.state == 4) {
            showShareDialog()
        } else if (event.state == 6) {
            slideModel.panelVisible.set(false)
            slideModel.panelVisible.notifyChange()
        } else if (event.state == 5) {
            slideModel.panelVisible.set(true)
            slideModel.panelVisible.notifyChange()
        }
    }

    @Subscribe
    fun changeVideoSlidingState(event: PlaybackEvent) {
        // Every playback event hides the player bar first, whatever its state. Then 7 expands and
        // 8 collapses the video sheet, 4 shares and 9 hides the video panel.
        slideModel.panelVisible.set(false)
        slideModel.panelVisible.notifyChange()
        if (event.state == 7) {
            mVideoBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        } else if (event.state == 8) {
            mVideoBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        } else if (event.state == 4) {
            showShareDialog()
        } else if (event.state == 9) {
            videoPanelVisible.set(false)
            videoPanelVisible.notifyChange()
        }
    }


    /**
     * Looks up the view by R.id.test_add, the id createVideoView assigns. Returns null until
     * onPlayVideoEvent has added one.
     */
    fun getVideoView(): VideoContentView? {

        // Every view this class gives R.id.test_add is a VideoContentView, so the cast holds.
        var video = mBinding.videoContainer.findViewById<View>(R.id.test_add)

        if (video != null) {
            return video as VideoContentView
        } else if (mBinding.videoContainer.findViewById<View>(R.id.test_add) != null) {
            return mBinding.videoContainer.findViewById<View>(R.id.test_add) as VideoContentView
        } else {
            return null
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onPlayVideoEvent(event: PlayVideoEvent) {
        val bundle = Bundle()
        bundle.putParcelable("zzz", event.media)
        // The video view is created once and then reused for later videos. The -1 sizes are
        // MATCH_PARENT.
        if (getVideoView() == null) {
            Logger.log("zt", "add view view ")
            mBinding.videoContainer.addView(createVideoView(), ViewGroup.LayoutParams(-1, -1))
        }
        getVideoView()?.play(event.media)
        // Showing the video panel makes its callback hide the player bar. The direct set below
        // also clears the flag without forcing a notification.
        videoPanelVisible.set(true)
        videoPanelVisible.notifyChange()
        slideModel.panelVisible.set(false)
        if (mVideoBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            if (mVideoBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                return
            }
        }
        // The view is told it is fully open before the sheet animates to expanded.
        getVideoView()?.onPanelSlide(1.0f)
        mVideoBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * An invite request (the warm-up prompt's confirm, the points popup's invite) opens the friends
     * tab with it over the wallet tab. One from elsewhere than the popup ("AddPoint") first brings the home back.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onMessageEvent(event: ShareHelper) {
        if (event.source != "AddPoint") {
            startActivity(Intent(this, javaClass))
        }
        selectTab(2)
        // Unlike the intent redirect, the triggering event is passed along to the friends tab.
        FragmentNavigator.openFriendsTab(this, 0, 0, event)
    }

    /** The toolbar's coin icon selects the wallet tab. */
    @Subscribe
    fun topCoinClicked(state: TextState) {
        if ("top_coin_event" == state.text) {
            selectTab(2)
        }
    }

    /**
     * The points popup's suggestion (check-in, share app, share music, incentive video) selects
     * the wallet tab on a later pass of the main loop, after the event's delivery.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onAddPointEvent(event: PointRewardEvent) {
        // Posted, so the tab change runs after the current event delivery returns.
        handler.post { selectTab(2) }
    }

    /** The listen task's request opens the "Latest" topic, as the share-music request opens "Hot". */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onListenMusicEvent(event: SimpleBean) = openTopic("Latest")

    /**
     * The share-content task dialog's confirm opens the "Hot" topic of the first channel of style 3
     * over the online tab; with no such topic there, only the tab changes.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onShareMusicEvent(event: StubBean) = openTopic("Hot")

    /**
     * Example: "Hot" finds the first channel with style 3 and, in its data, the first topic titled
     * "Hot". It then starts a TopicFragment from HomeFragment with that topic's first data entry,
     * style, thumbnail URL and description. That topic's data list must not be empty.
     */
    private fun openTopic(title: String) {
        selectTab(0)
        AppUtils.getChannels(this).firstOrNull { it.style == 3 }?.data?.firstOrNull { it.title == title }?.let {
            findFragment(HomeFragment::class.java).start(TopicFragment.newInstance(it.title, it.data[0], it.style, it.Thumbnails.url, it.description))
        }
    }

    /** Shows the home's tab at this index: 0 the online channels, 2 the wallet. */
    private fun selectTab(index: Int) {
        // Needs HomeFragment and its HomeRootFragment in place. This is why the launch redirect is
        // posted rather than run inside onCreate.
        findFragment(HomeFragment::class.java).findChildFragment(HomeRootFragment::class.java).pager.currentItem = index
    }

    fun createVideoView(): VideoContentView {
        // Returns a new view on every call; onPlayVideoEvent adds one only when getVideoView finds
        // none.
        return VideoContentView(mVideoBehavior, this).also { it.id = R.id.test_add }
    }

    fun showShareDialog() {
        // Each call builds a fresh controller and replaces the previous one.
        shareController = ShareController(this)
        if (shareController != null) {
            shareController!!.showShareDialog()
        }
    }
}
