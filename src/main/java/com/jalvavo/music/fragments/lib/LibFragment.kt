/*
 * Shows the library screen as one list: three fixed sections, up to ten custom music playlists and
 * up to ten custom MV playlists, with a count row after each playlist group. onCreateView
 * registers with EventBus, inflates the layout and calls loadData. Each DataSourceEvent then calls
 * loadData again on the main thread, and onDestroyView unregisters. loadData first shows the three
 * fixed sections, then asks MusicDataSource for playlists and rebuilds the adapter's items in the
 * callback. When storage access is granted, a scan starts and the home fragment opens the
 * last-added music list.
 */
package com.jalvavo.music.fragments.lib

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.jalvavo.music.databinding.RecyclerBaseBinding2
import com.jalvavo.music.fragments.container.FragmentNavigator
import com.jalvavo.music.fragments.lib.adt.LibAdapter
import com.jalvavo.music.fragments.lib.adt.LibItem
import com.jalvavo.music.fragments.lib.adt.LibItems
import com.jalvavo.music.fragments.lib.adt.PlaylistLibItem
import com.jalvavo.music.fragments.toolbar.BaseFragment
import com.jalvavo.music.getResources2
import com.jalvavo.music.viewmodels.library.libraryBean.PlaylistItemBean
import com.music.free.online.infinity.R
import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode
import music.commonlibrary.datasource.MusicDataSource
import music.commonlibrary.datasource.event.DataSourceEvent
import music.commonlibrary.datasource.callbacks.DataCallbacks
import music.commonlibrary.datasource.callbacks.ScanListener
import music.commonlibrary.datasource.bean.DbPlaylist

class LibFragment : BaseFragment() {


    /**
     * Set in onCreateView; loadData reads binding.recyclerView, so loadData must not run before
     * onCreateView.
     */
    lateinit var binding: RecyclerBaseBinding2

    /**
     * Built on first use, so one adapter lasts as long as the fragment; each load clears and
     * refills its items list rather than making a new adapter.
     */
    private val libAdapter by lazy {
        LibAdapter(this)
    }

    companion object LibFragmentFactory {
        @JvmStatic
        fun newInstance(): LibFragment {
            return create()
        }

        private fun create(): LibFragment {
            // The argument bundle is empty, so arguments is non-null from creation but carries no
            // values.
            return LibFragment().apply {
                val bundle = Bundle()
                arguments = bundle
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // EventBus.register throws when the subscriber is already registered, so the check lets
        // onCreateView run again when the view is rebuilt.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding = DataBindingUtil.inflate<RecyclerBaseBinding2>(inflater, R.layout.fragment_lib, container, false)
        // Called after binding is assigned, because loadData attaches the adapter to
        // binding.recyclerView.
        loadData()
        return binding.root
    }

    /**
     * Asks for read access to external storage with request code 10011; the outcome arrives in
     * onRequestPermissionsResult under that same code.
     */
    fun requestStoragePermission() {

        val permissions = Array(1) { "" }
        permissions[0] = Manifest.permission.READ_EXTERNAL_STORAGE
        requestPermissions(permissions, 10011)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            //申请存储权限请求码
            10011 -> {
                // Read after the dialog closes; on a denial, false here means the system will not
                // show a rationale, and that case opens the settings page below.
                val firstTime = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                var grant = false
                // Matches by permission name rather than index 0, so the result holds wherever the
                // entry sits; empty arrays, as from a cancelled request, leave grant false.
                for (i in permissions.indices) {
                    if (Manifest.permission.READ_EXTERNAL_STORAGE == permissions[i]
                            && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        grant = true
                        break
                    }
                }

                if (grant) {

                    // Starts a scan first, then opens the last-added list only if the home
                    // fragment is still referenced and attached.
                    refreshPlaylists()
                    val homeWeakRef = FragmentNavigator.homeFragmentRef
                    if (homeWeakRef != null) {
                        val schedule = homeWeakRef.get()
                        if (schedule != null && schedule.isAdded) {
                            //权限申请成功之后跳转到音乐列表
                            schedule.start(MusicListFragment.newInstance(MusicDataSource.PLAYLIST_LAST_ADDED, null), 2)
                        }
                    }
                } else {


                    // A denial where a rationale could still be shown does nothing, so the user
                    // can be asked again later.
                    if (!firstTime) {
                        //权限被永久拒绝了

                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val activity: FragmentActivity = _mActivity
                        // A package URI with this app's name makes the settings screen open this
                        // app's details page.
                        intent.data = Uri.fromParts("package", activity.packageName, null)
                        startActivity(intent)
                        Toast.makeText(activity, getString(R.string.permissison_appinfo_toast_text), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Handed to the data source as the scan listener; scan completion triggers no action here.
     */
    private object PlaylistScanListener : ScanListener {
        override fun onScanFinished() {

        }
    }

    /**
     * The listener is set before startScan, so it is in place for the whole scan.
     */
    private fun refreshPlaylists() {
        (MusicDataSource.getInstance(context)).run { setScanListener(PlaylistScanListener); startScan() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register in onCreateView, so each rebuilt view starts unregistered.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because loadData changes the adapter and the RecyclerView. Types 0
     * and 1 always reload; type 2 reloads only when value is nonzero, so type 2 with value 0
     * leaves the list as it is.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onMessageEvent(event: DataSourceEvent) {
        when (event.type) {
            0 -> {
                loadData()
            }
            1 -> {
                loadData()
            }
            2 -> {
                if (event.value != 0) {
                    loadData()
                }
            }
        }
    }

    /**
     * Fills the list in two passes: right away with only the top, middle and bottom sections, then
     * again inside the loadPlaylists callback with playlist rows added.
     */
    fun loadData() {
        val topItem = LibItems.topItem()
        val middleItem = LibItems.middleItem()
        val bottomItem = LibItems.bottomItem()
        //先清空，重新加载数据时避免数据重复
        libAdapter.items.clear()

        // After this block the order is top, middle, bottom.
        if (!libAdapter.items.contains(topItem)) {
            libAdapter.items.add(0, topItem)
        }
        if (!libAdapter.items.contains(middleItem)) {
            libAdapter.items.add(middleItem)
        }
        if (!libAdapter.items.contains(bottomItem)) {
            libAdapter.items.add(bottomItem)
        }
        // Each call sets a new LinearLayoutManager and reattaches the same adapter.
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = libAdapter
        }
        val list = ArrayList<PlaylistItemBean>()

        (MusicDataSource.getInstance(context)).loadPlaylists(object : DataCallbacks.PlaylistsCallback<List<DbPlaylist>> {
            override fun onLoaded(predefinedPlaylist: List<DbPlaylist>, customPlaylist: List<DbPlaylist>) {
                //先清空，重新加载数据时避免数据重复
                libAdapter.items.clear()
                run {

                    var playlist: DbPlaylist?
                    var item: PlaylistItemBean
                    // list gets an autoplay entry with id -1 at level 0, then one level-1 entry
                    // with the default icon per predefined playlist.
                    playlist = DbPlaylist(-1, this@LibFragment.context!!.getString(R.string.library_play_list_autoplay))
                    item = PlaylistItemBean(this@LibFragment.context, 0, playlist)
                    list.add(item)
                    // predefined
                    for (catalog in predefinedPlaylist) {

                        playlist = catalog
                        item = PlaylistItemBean(this@LibFragment.context, 1, playlist)
                        item.setIconRes(R.drawable.icon_play_list_default)
                        list.add(item)
                    }
                }

                // topItem gets the predefined playlists before it returns to the head of the list.
                // The final order is top, middle, music playlists, music count row, bottom, MV
                // playlists, MV count row.
                if (!libAdapter.items.contains(topItem)) {
                    topItem.setPlaylists(predefinedPlaylist)
                    libAdapter.items.add(0, topItem)
                }
                if (!libAdapter.items.contains(middleItem)) {
                    libAdapter.items.add(middleItem)
                }
                // Music rows need visible, music-list and not deleted; visible, undeleted
                // playlists that are not music lists go to the MV group below.
                val musicPlaylists = customPlaylist.filter {
                    it.isVisible() and (it.isMusicList() && !it.isDeleted())
                }
                val musicCount = musicPlaylists.size
                // sortedBy returns a copy ordered by ascending playlistOrder, and take(10) keeps
                // the first ten. For example, 14 matching playlists give 10 rows plus a count row
                // built from 14.
                musicPlaylists.sortedBy {
                    it.playlistOrder
                }.take(10).forEach {
                    libAdapter.items.add(PlaylistLibItem(LibItem.typeOfMusicPlaylistItem(), it, it.javaClass, "MVPL"))
                }
                if (musicCount > 0)
                    // The count row uses the full total, not the shown ten, and is left out when
                    // the group is empty.
                    libAdapter.items.add(PlaylistLibItem(LibItem.typeOfViewAllMusicPlaylistItem(), getPlaylistCountText(musicCount, true), String::class.java, "MVPL"))
                if (!libAdapter.items.contains(bottomItem)) {
                    libAdapter.items.add(bottomItem)
                }
                val mvPlaylists = customPlaylist.filter {
                    it.isVisible() and (!it.isMusicList() && !it.isDeleted())
                }
                val mvCount = mvPlaylists.size

                mvPlaylists.sortedBy {
                    it.playlistOrder
                }.take(10).forEach {
                    libAdapter.items.add(PlaylistLibItem(LibItem.typeOfMVPlaylistItem(), it, it.javaClass, "MUSICPL"))
                }
                if (mvCount > 0)
                    libAdapter.items.add(PlaylistLibItem(LibItem.typeOfViewAllMVPlaylistItem(), getPlaylistCountText(mvCount, false), String::class.java, "MuPL"))

                // One full refresh after every row is in place; the adapter is not notified of the
                // clear at the start of this callback until this call.
                libAdapter.notifyDataSetChanged()
            }

            // No rows change here, so the three fixed sections from the first pass stay on screen.
            override fun onEmpty(param: Any?) {

            }

        })
    }

    /**
     * count chooses the plural form and is also passed as the format argument, so count 3 puts 3
     * into the chosen template.
     */
    fun getPlaylistCountText(count: Int, isMusic: Boolean): String {
        if (isMusic) {
            return getResources2().getQuantityString(R.plurals.num_music_plist, count, count)
        } else {
            return getResources2().getQuantityString(R.plurals.num_mv_plist, count, count)
        }
    }
}
