/*
 * Hosts the home tab. It stores itself in FragmentNavigator, inflates a root container, and adds
 * HomeRootFragment into it unless a child of that type already exists. While started it is
 * registered on the default EventBus. Each @Subscribe handler, run on the main thread, turns one
 * event type posted elsewhere into navigation. Most handlers build a fragment with arguments and
 * pass it to start together with 2. Several handlers return early when the activity is detached or
 * finishing.
 */
package com.jalvavo.music.fragments.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalvavo.music.activities.LoginActivity
import com.jalvavo.music.fragments.AlbumSongsListFragment
import com.jalvavo.music.fragments.FolderSongsFragment
import com.jalvavo.music.fragments.IntentExtras
import com.jalvavo.music.fragments.TopicFragment
import com.jalvavo.music.fragments.MvCategoryFragment
import com.jalvavo.music.fragments.SearchFragment
import com.jalvavo.music.fragments.TimerFragment
import com.jalvavo.music.fragments.HomeFragment.PayloadHolder
import com.jalvavo.music.fragments.HomeFragment.TagHolder
import com.jalvavo.music.fragments.lib.MusicListFragment
import com.jalvavo.music.fragments.lib.VideoFavoriteFragment
import com.jalvavo.music.fragments.lib.VideoListFragment
import com.jalvavo.music.fragments.container.FragmentNavigator
import com.jalvavo.music.fragments.settings.SettingsFragment
import com.jalvavo.music.fragments.toolbar.BaseFragment
import com.jalvavo.music.homestyle.MusicItem
import com.jalvavo.music.model.ArtistEvent
import com.jalvavo.music.model.ArtistPickEvent
import com.jalvavo.music.model.AlbumEvent
import com.jalvavo.music.model.GenresEvent
import com.jalvavo.music.model.HomeTabEvent
import com.jalvavo.music.model.ItemClickEvent
import com.jalvavo.music.model.LastAddKeyEvent
import com.jalvavo.music.model.LibraryItemEvent
import com.jalvavo.music.model.RefreshEvent
import com.music.free.online.infinity.R
import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode
import java.lang.ref.WeakReference
import music.commonlibrary.cloudDataSource.CloudTopic
import music.commonlibrary.utils.Logger
import com.jalvavo.music.models.beans.UserManager

class HomeFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, so the reference exists before any view does.
        FragmentNavigator.homeFragmentRef = WeakReference(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a configuration change or restore, the child fragment manager already holds
        // HomeRootFragment, so this check stops a second copy from being stacked.
        val rootFragment = findChildFragment(HomeRootFragment::class.java)
        if (null == rootFragment) {
            addFragment(R.id.root_view, HomeRootFragment.create())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_root, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Registered while started (onStop lets go), so the @Subscribe handlers receive events posted anywhere in
        // the app whenever the home is on screen again.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with register in onStart. Without it the bus would keep a strong reference to this
        // fragment and deliver events to it while stopped.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onMessageEvent(event: RefreshEvent) {
        // RefreshEvent opens the search screen. The log tag is the same one ItemClickEvent uses.
        Logger.log("HomeSearchLayoutClickEvent", event.toString())
        start(SearchFragment.newInstance(), 2)
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onMessageEvent(event: HomeTabEvent) {
        // Only tab 0 navigates, to settings; every other value is ignored.
        when (event.tab) {
            0 -> start(SettingsFragment.newInstance())
            else -> {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onMessageEvent(event: ItemClickEvent) {
        Logger.log("HomeSearchLayoutClickEvent", event.toString())
        // event.items is handed unchanged to the folder song list.
        start(FolderSongsFragment.newInstance(event.items), 2)
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onMessageEvent(event: LibraryItemEvent) {
        val bean = event.bean
        // Only positions 1 and 3 are handled; any other position does nothing.
        if (bean.position == 1) {

            // For position 1, ids -3 and -5 get their own screens. Any other id opens
            // AlbumSongsListFragment in "type_playlist" mode with the id under "album_id".
            if (bean.playlist.id == -3) {
                start(MusicListFragment.newInstance(bean.playlist.id, bean.playlist.name), 2)
            } else if (bean.playlist.id == -5) {
                start(VideoFavoriteFragment.newInstance(bean.playlist.id), 2)
            } else {
                val fragment = AlbumSongsListFragment()
                val bundle = Bundle()
                bundle.putString("type", "type_playlist")
                bundle.putInt("album_id", bean.playlist.id)
                fragment.arguments = bundle
                start(fragment, 2)

            }
        } else if (bean.position == 3) {
            // Position 3 chooses between the video list and the music list by isVideoList(),
            // passing the id, plus the name for music.
            if (bean.playlist.isVideoList()) {
                start(VideoListFragment.newInstance(bean.playlist.id), 2)
            } else {
                start(MusicListFragment.newInstance(bean.playlist.id, bean.playlist.name), 2)
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onMessageEvent(event: AlbumEvent) {
        // AlbumEvent, ArtistEvent and GenresEvent all open AlbumSongsListFragment with the bean id
        // under "album_id". They differ only in the "type" string.
        val albumBean = event.album
        val fragment = AlbumSongsListFragment()
        val bundle = Bundle()
        bundle.putString("type", "type_album")
        bundle.putInt("album_id", albumBean.id)
        fragment.arguments = bundle
        start(fragment, 2)
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onMessageEvent(event: LastAddKeyEvent) {
        // Same as the playlist case, but the id comes straight from the event and "play_type" is
        // set to true.
        val fragment = AlbumSongsListFragment()
        val bundle = Bundle()
        bundle.putString("type", "type_playlist")
        bundle.putInt("album_id", event.id)
        bundle.putBoolean("play_type", true)
        fragment.arguments = bundle
        start(fragment, 2)
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onMessageEvent(event: ArtistEvent) {
        val artistBean = event.artist
        val fragment = AlbumSongsListFragment()
        val bundle = Bundle()
        bundle.putString("type", "type_artist")
        bundle.putInt("album_id", artistBean.id)
        fragment.arguments = bundle

        start(fragment, 2)
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onMessageEvent(event: GenresEvent) {
        val genresBean = event.genres
        val fragment = AlbumSongsListFragment()
        val bundle = Bundle()
        bundle.putString("type", "type_genre")
        bundle.putInt("album_id", genresBean.id)
        fragment.arguments = bundle

        start(fragment, 2)
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onMessageEvent(event: TagHolder) {
        // The tag may be a CloudTopic or an Intent; a tag of any other type is ignored.
        if (event.tag is CloudTopic) {
            val cloudTopic = event.tag as CloudTopic
            val activity = activity ?: return
            if (!activity.isFinishing) {
                var cover: String? = null
                // cover stays null when data is null or empty.
                if (null != cloudTopic.data && cloudTopic.data.size > 0) {
                    cover = cloudTopic.data[0] // image index=0
                }
                // For the "invite_friend" topic, a missing user opens login and stops. Otherwise
                // the friends tab opens with 5 and 0 and no share helper, which also clears
                // InviteViewModel.sharedDialogData.
                if (cloudTopic.id == "invite_friend") {
                    val mUserManager = UserManager.getInstance()
                    if (mUserManager.loadUser() == null) {
                        LoginActivity.start(activity, true)
                        return
                    }
                    FragmentNavigator.openFriendsTab(activity, 5, 0)
                } else {
                    val intent = Intent()
                    intent.putExtra(IntentExtras.TITLE, cloudTopic.title)
                    intent.putExtra(IntentExtras.COVER, cover)
                    intent.putExtra(IntentExtras.STYLE, cloudTopic.style)
                    intent.putExtra(IntentExtras.THUMBNAIL, cloudTopic.Thumbnails.url)
                    intent.putExtra(IntentExtras.DESCRIPTION, cloudTopic.description)
                    // Every other topic opens TopicFragment with its title, cover, style,
                    // thumbnail url and description.
                    start(TopicFragment.newInstance(cloudTopic.title, cover, cloudTopic.style, cloudTopic.Thumbnails.url, cloudTopic.description), 2);
                }
            }
        } else if (event.tag is Intent) {
            val intent = event.tag as Intent
            // The Intent form carries the same five values under IntentExtras keys. A missing
            // style reads as 0 and each missing string as null.
            start(TopicFragment.newInstance(intent.getStringExtra(IntentExtras.TITLE),
                    intent.getStringExtra(IntentExtras.COVER),
                    intent.getIntExtra(IntentExtras.STYLE, 0),
                    intent.getStringExtra(IntentExtras.THUMBNAIL),
                    intent.getStringExtra(IntentExtras.DESCRIPTION)),
                    2)
        }

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onMessageEvent(event: PayloadHolder) {
        // A null payload is dropped before the activity is checked.
        if (event.payload == null) {
            return
        }
        val activity = activity ?: return
        if (!activity.isFinishing) {
            // The item is passed through MvCategoryFragment's static pendingChannel rather than
            // arguments, so it is set immediately before the fragment is started. The cast
            // requires the payload to be a MusicItem.
            MvCategoryFragment.pendingChannel = event.payload as MusicItem
            start(MvCategoryFragment(), 2)
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onMessageEvent(event: ArtistPickEvent) {
        // The event's intent goes straight to TimerFragment. Nothing happens when the activity is
        // detached or finishing.
        val homeTabFragment = activity ?: return
        if (!homeTabFragment.isFinishing) {
            start(TimerFragment.newInstance(event.intent), 2)
        }
    }


    companion object {

        /**
         * Typed as BaseFragment, so callers see only the base class.
         */
        fun create(): BaseFragment {
            return HomeFragment()
        }
    }


}
