/*
 * Connects a swipe-to-refresh RecyclerView to the letter list. It first shows letters cached in
 * the local box, then fetches them from the server page by page. setupViews has to run first: it
 * attaches the adapter, loads the cache and starts a refresh. Pulling down calls onRefresh. The
 * adapter's load-more and footer callbacks call onLoadMore. Both paths go through fetchLetters,
 * which shares the page counter and adapter state. Every fetched page is written to the same box
 * the cache reads from. Unread letters raise a RedDotEvent.
 */
package com.jalvavo.music.module.letter.list

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import okhttp3.ResponseBody
import com.jalvavo.music.databinding.RefreshListBinding
import com.jalvavo.music.db.DataBoxes
import com.jalvavo.music.db.LettersItemBox
import com.jalvavo.music.fragments.toolbar.BaseFragment
import com.jalvavo.music.model.RedDotEvent
import com.jalvavo.music.models.beans.UserManager
import com.jalvavo.music.module.letter.LettersAdapter
import com.jalvavo.music.module.letter.data.LettersResponse
import com.jalvavo.music.module.letter.item.BindableItem
import com.jalvavo.music.module.letter.item.LetterItemModel
import com.jalvavo.music.module.user.DefaultCallback
import com.jalvavo.music.module.user.actions.UserActions
import com.jalvavo.music.utils.AppUtils
import de.greenrobot.event.EventBus
import retrofit2.Call
import music.commonlibrary.analytics.Analytics
import music.commonlibrary.utils.Logger

class LettersFragmentModel(val binding: RefreshListBinding?, private val fragment: BaseFragment
) : SwipeRefreshLayout.OnRefreshListener, LettersAdapter.OnLoadMoreListener {
    fun getAdapter(): LettersAdapter? {
        return adapter
    }

    /**
     * Page requested by the next load-more. It advances only after a full page arrives.
     */
    private var page = 0
    fun setPage(page:Int){
        this.page = page
    }
    fun getPage():Int{
        return this.page
    }

    fun getPageSize():Int{
        return this.pageSize
    }

    private val items: MutableList<BindableItem> = ArrayList()
    private var adapter: LettersAdapter? = LettersAdapter(items)
    private val pageSize = 10
    /**
     * Local box that serves as the cache on start and stores every fetched page.
     */
    private var letterDao: LettersItemBox = DataBoxes.provideLettersItemBox()

    /**
     * Order matters here. The cached letters show while the network refresh is pending. Load-more
     * is switched off after onRefresh starts, and only a full first page turns it back on.
     */
    fun setupViews() {
        binding?.mRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(fragment.context)
            it.adapter = adapter
        }
        binding?.mRootLayout?.visibility = View.VISIBLE
        loadLocalLetters()
        binding?.mRefreshLayout?.setOnRefreshListener(this)
        adapter?.setLoadMoreListener(this)
        // A footer tap retries paging, for example after showFailed, and switches the footer to
        // loading.
        adapter?.setFooterListener(object : LettersAdapter.FooterListener {
            override fun onFooterClick() {
                onLoadMore()
                getAdapter()?.showLoading()
            }
        })
        onRefresh()
        adapter?.setLoadingMore(false)
    }

    /**
     * Does nothing when no user is stored. Otherwise it replaces the adapter contents with the
     * letters saved for the user's hiId.
     */
    private fun loadLocalLetters() {
        val bean = UserManager.getInstance().loadUser()
        if (bean != null) {
            adapter?.clearData()
            val letters = letterDao.findByHiId(bean.hiId)
            val letterItems:MutableList<BindableItem> = mutableListOf()
            for (item in letters){
                val itemModel = LetterItemModel()
                itemModel.mLetterData = item
                letterItems.add(itemModel)

                // Posts one event per unread letter. Three unread cached letters post three
                // events.
                if(!item.readFlag){
                    EventBus.getDefault().post(RedDotEvent(true))
                }

                // Hidden inside the loop, so the root layout is hidden only when at least one
                // cached letter exists.
                binding?.mRootLayout?.visibility = View.GONE
            }
            adapter?.addData(letterItems)
        }
    }

    /**
     * A refresh always asks for page 0 and load-more asks for the current page, both with pageSize
     * 10.
     */
    private fun fetchLetters(isRefresh: Boolean) {
        UserActions.getLettersAll2((if (isRefresh) 0 else page), pageSize, object :
            DefaultCallback<LettersResponse>() {
                override fun onSuccess(t: LettersResponse) {
                    Logger.log("LettersFragmentModel", t.toJson())
                    if (isRefresh) {
                        getAdapter()?.clearData()
                    }
                    val items = t.items
                    if (items != null) {
                        val modelList = mutableListOf<BindableItem>()
                        // Posts at most one red-dot event per response, however many letters are
                        // unread.
                        if (items.find { !it.readFlag }!= null) {
                            EventBus.getDefault().post(RedDotEvent(true))
                        }
                        // Saves the page to the box before wrapping it, so the next start shows
                        // these letters from the cache.
                        letterDao.putAll(items)
                        for (item in items){
                            val itemModel = LetterItemModel()
                            itemModel.mLetterData = item
                            modelList.add(itemModel)
                        }
                        getAdapter()?.addData(modelList)
                    }
                    val count = t.count
                    // count must be a numeric string. A null or non-numeric value throws here. For
                    // example, count "7" is below 10, so paging stops, the end footer shows and
                    // page stays unchanged. Count "10" after a refresh sets page to 1, so the next
                    // load-more requests page 1.
                    if (Integer.parseInt(count!!) < pageSize) {
                        getAdapter()?.setLoadingMore(false)
                        getAdapter()?.showEnd()
                    } else {
                        // a refresh fetched the first page, so paging restarts after it
                        if (isRefresh) {
                            page = 0
                        }
                        page += 1
                        getAdapter()?.setLoadingMore(true)
                        getAdapter()?.showIdle()
                    }
                    // Decided by this response: an empty page shows the empty view only on a
                    // refresh.
                    if (t.items != null && t.items!!.isNotEmpty()) {
                        binding?.mRootLayout?.visibility = View.GONE
                    } else if (isRefresh) {
                        binding?.mRootLayout?.visibility = View.VISIBLE
                    }
                    binding?.mRefreshLayout?.isRefreshing = false
                    // Re-enables the flag that onRefresh cleared.
                    getAdapter()?.setHasMore(true)
                }

                // The page is not advanced here, so a retry from the footer requests the same page
                // again.
                override fun onFailure(type: String, msg: String) {
                    binding?.mRefreshLayout?.isRefreshing = false
                    getAdapter()?.setHasMore(true)
                    getAdapter()?.setLoadingMore(false)
                    getAdapter()?.showFailed()
                }

                // Network errors get the same handling as server failures.
                override fun onError(call: Call<ResponseBody>?, e: Throwable?) {
                    binding?.mRefreshLayout?.isRefreshing = false
                    getAdapter()?.setHasMore(true)
                    getAdapter()?.setLoadingMore(false)
                    getAdapter()?.showFailed()
                }
            })
    }

    /**
     * Turns hasMore off while the refresh runs. Each callback in fetchLetters turns it back on.
     */
    override fun onRefresh() {
        binding?.mRefreshLayout?.isRefreshing = true
        adapter?.setHasMore(false)
        fetchLetters(true)
    }

    override fun onLoadMore() {
        fetchLetters(false)
    }

    fun onResume() {

    }

    fun onPause() {

    }

    /**
     * Logs the analytics event before opening the share flow with the fragment's context.
     */
    fun shareToFacebook(){
        Analytics.logEvent("task_message_facebook")
        AppUtils.shareToFacebook(fragment.context)
    }
}
