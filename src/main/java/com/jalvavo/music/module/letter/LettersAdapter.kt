/*
 * Shows the letter items followed by a single footer row at position items.size. The caller drives
 * paging: it sets the listeners and flags, appends pages with addData, and reports each outcome
 * through showIdle, showLoading, showFailed or showEnd, each of which stores footerState and
 * rebinds only the footer. Binding the footer reads footerState to pick the visible indicator and,
 * when paging is allowed, starts the next page itself.
 */
package com.jalvavo.music.module.letter

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalvavo.music.databinding.FootBindingBase
import com.jalvavo.music.module.letter.item.BindableItem
import com.music.free.online.infinity.R

/**
 * The letters list with a footer row that shows the paging state (idle, loading, failed, end).
 * Reaching the footer asks for the next page while more are expected.
 */
class LettersAdapter(private val items: MutableList<BindableItem>) : RecyclerView.Adapter<LettersAdapter.Holder>() {

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    interface FooterListener {
        fun onFooterClick()
    }

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private var loadMoreListener: OnLoadMoreListener? = null
    private var footerListener: FooterListener? = null
    private var loadingMore = false
    private var hasMore = true
    /**
     * Holds one of the STATE_ constants and is read only in onBindViewHolder, so each change needs
     * the footer rebound before it shows.
     */
    private var footerState = STATE_IDLE

    fun setLoadMoreListener(listener: OnLoadMoreListener) {
        loadMoreListener = listener
    }

    fun setFooterListener(listener: FooterListener) {
        footerListener = listener
    }

    /** Whether reaching the footer loads the next page. */
    fun setLoadingMore(loadingMore: Boolean) {
        this.loadingMore = loadingMore
    }

    /** Whether a page may still come (false while a refresh runs). */
    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    fun addData(data: List<BindableItem>) {
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun clearData() {
        items.clear()
        notifyDataSetChanged()
    }

    fun showIdle() = showFooter(STATE_IDLE)

    fun showLoading() = showFooter(STATE_LOADING)

    fun showFailed() = showFooter(STATE_FAILED)

    fun showEnd() = showFooter(STATE_END)

    private fun showFooter(state: Int) {
        footerState = state
        // The footer sits one past the last letter: with 10 letters it is at position 10.
        notifyItemChanged(items.size)
    }

    /**
     * One extra row for the footer, so an empty list still has a count of 1 and shows the footer
     * alone.
     */
    override fun getItemCount() = items.size + 1

    override fun getItemViewType(position: Int) = if (position == items.size) TYPE_FOOTER else TYPE_LETTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = if (viewType == TYPE_FOOTER) R.layout.item_footer_view else R.layout.item_letters
        return Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val binding = holder.binding
        if (binding is FootBindingBase) {
            binding.loadMoreLoading.visibility = if (footerState == STATE_LOADING) View.VISIBLE else View.GONE
            binding.loadMoreFailed.visibility = if (footerState == STATE_FAILED) View.VISIBLE else View.GONE
            binding.loadMoreEnd.visibility = if (footerState == STATE_END) View.VISIBLE else View.GONE
            binding.root.setOnClickListener { footerListener?.onFooterClick() }
            // footerState moves to loading before the listener runs, so a later rebind of the
            // footer does not ask again until the caller sets another state; an empty list never
            // asks.
            if (loadingMore && hasMore && footerState == STATE_IDLE && items.isNotEmpty()) {
                footerState = STATE_LOADING
                binding.loadMoreLoading.visibility = View.VISIBLE
                loadMoreListener?.onLoadMore()
            }
        } else {
            // Letters fill positions 0 to items.size - 1; executePendingBindings applies the bound
            // values now rather than on the next frame, so a recycled row does not briefly show
            // the old letter.
            items[position].bind(binding)
            binding.executePendingBindings()
        }
    }

    companion object {
        private const val TYPE_LETTER = 0
        private const val TYPE_FOOTER = 1
        private const val STATE_IDLE = 0
        private const val STATE_LOADING = 1
        private const val STATE_FAILED = 2
        private const val STATE_END = 3
    }
}
