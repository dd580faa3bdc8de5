/*
 * Runs a drama search page with a text field, a search button, a flow of history tags, and two
 * child fragments (results and empty) stacked in one container. A keyword from the keyboard
 * action, the button or a tapped tag is saved to history through the page ViewModel. It is then
 * published to an activity-scoped SearchVideoViewModel, whose listResult decides which child is
 * visible. History visibility follows historyList, while the tag flow reads the ViewModel's
 * tagList through an adapter that initView builds before loadHistory is called.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentDpdramaSearchBinding
import com.brivalio.v.show.viewmodel.DPDramaSearchViewModel
import com.brivalio.v.show.viewmodel.SearchVideoViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ScreenUtil
import unnamed.SingleClick
import unnamed.TrackHelper

class DPDramaSearchFragment : BaseDbFragment<DPDramaSearchViewModel, FragmentDpdramaSearchBinding>(),
    View.OnClickListener {

    /** The children restored with the page's saved state, else new ones. */
    private val contentFragment by lazy {
        childFragmentManager.findFragmentByTag(DPDramaSearchContentFragment::class.simpleName) as? DPDramaSearchContentFragment
            ?: DPDramaSearchContentFragment()
    }

    private val emptyFragment by lazy {
        childFragmentManager.findFragmentByTag(DPDramaSearchEmptyFragment::class.simpleName) as? DPDramaSearchEmptyFragment
            ?: DPDramaSearchEmptyFragment()
    }

    /**
     * Obtained from the activity rather than this fragment, so it lives as long as the activity
     * and every holder of that activity sees the same keyword and listResult.
     */
    private val searchShareViewModel: SearchVideoViewModel by lazy {
        ViewModelProvider(mActivity).get(SearchVideoViewModel::class.java)
    }

    /**
     * Null until setupHistoryTags runs in initView, and the history observer uses a safe call, so
     * a notification before then only updates visibility.
     */
    private var tagAdapter: TagAdapter<String>? = null

    override fun createObserver() {
        super.createObserver()
        // Only the keyboard search action with non-blank text is consumed; returning false for
        // anything else leaves the editor's default handling in place.
        mDatabind.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && mDatabind.etSearch.text.toString()
                    .isNotBlank()
            ) {
                performSearch()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // The field's text is driven by inputText, which is how the clear controls empty it
        // without touching the view.
        mViewModel.inputText.observe(viewLifecycleOwner) { mDatabind.etSearch.setText(it) }
        // Null or empty hides the history group, and in either case the adapter is told to re-read
        // tagList.
        mViewModel.historyList.observe(this) {
            if (it.isNullOrEmpty()) {
                mDatabind.groupHistory.gone()
            } else {
                mDatabind.groupHistory.visible()
            }
            tagAdapter?.notifyDataChanged()
        }
        // A non-empty list shows results. An empty list switches to the empty child only when
        // isEmptyResult() is true; otherwise the visible child stays as it was.
        searchShareViewModel.listResult.observe(viewLifecycleOwner) {
            if (it.list.isNotEmpty()) {
                showContent()
            } else if (it.isEmptyResult()) {
                showEmptyFragment()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ScreenUtil.immerse(requireActivity())
        ScreenUtil.fitNotch(requireActivity())
        mDatabind.ivBack.setOnClickListener(this)
        mDatabind.ivClear.setOnClickListener(this)
        mDatabind.tvClear.setOnClickListener(this)
        mDatabind.tvSearch.setOnClickListener(this)

        setupHistoryTags()
        mViewModel.loadHistory()
        // Both children are added once and then toggled with show/hide, so the content fragment
        // keeps its state between searches. The empty view is shown first. Restored from saved
        // state, they are back already.
        if (savedInstanceState == null) childFragmentManager.beginTransaction().apply {
            add(R.id.fragment_container, emptyFragment, DPDramaSearchEmptyFragment::class.simpleName)
            add(
                R.id.fragment_container,
                contentFragment,
                DPDramaSearchContentFragment::class.simpleName
            )
            show(emptyFragment)
            hide(contentFragment)
        }.commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so coming back to this page from another screen reports it again.
        TrackHelper.getInstance().onEvent(context, "searchpage_show")
    }

    @SingleClick
    override fun onClick(v: View?) {
        // Ids other than these three, including a null view, fall through and do nothing.
        when (v?.id) {
            R.id.iv_back -> {
                requireActivity().finish()
            }
            R.id.tv_search -> {
                performSearch()
            }
            R.id.tv_clear, R.id.iv_clear -> {
                mViewModel.clearInput()
            }
        }
    }

    private fun performSearch() {
        val keyword = mDatabind.etSearch.text.toString()
        // Only an empty field is rejected here, so a keyword of spaces from the search button is
        // still saved and published.
        if (keyword.isEmpty()) {
            return
        }
        mViewModel.saveHistory(keyword)
        // Searching works by publishing the keyword to the activity-scoped ViewModel. The visible
        // child changes only when listResult reports back.
        searchShareViewModel.keyword.value = keyword
    }

    private fun showContent() {
        // commitAllowingStateLoss lets the switch run even when a result arrives after state is
        // saved, though such a switch may not be restored.
        childFragmentManager.beginTransaction().apply {
            show(contentFragment)
            hide(emptyFragment)
        }.commitAllowingStateLoss()
    }

    private fun showEmptyFragment() {
        childFragmentManager.beginTransaction().apply {
            show(emptyFragment)
            hide(contentFragment)
        }.commitAllowingStateLoss()
    }

    private fun setupHistoryTags() {
        // The adapter wraps mViewModel.tagList itself, so new history shows up only through that
        // list plus notifyDataChanged.
        tagAdapter = object : TagAdapter<String>(mViewModel.tagList) {
            override fun getView(parent: FlowLayout, position: Int, t: String): View {
                val view: View = LayoutInflater.from(requireContext())
                    .inflate(R.layout.view_drama_search_history, parent, false)
                view.findViewById<TextView>(R.id.tv_tag).text = t
                return view
            }
        }
        mDatabind.flowHistory.adapter = tagAdapter
        // Returning true marks the tap as handled; the keyword is written into the field first
        // because performSearch reads it back from there.
        mDatabind.flowHistory.setOnTagClickListener { _, position, _ ->
            val keyword = mViewModel.tagList[position]
            mDatabind.etSearch.setText(keyword)
            mViewModel.saveHistory(keyword)
            performSearch()
            true
        }
    }
}
