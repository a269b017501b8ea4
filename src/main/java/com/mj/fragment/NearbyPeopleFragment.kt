/*
 * Shows a paged list of nearby people with pull-to-refresh and load-more, and handles taps that
 * open a profile, start a chat or send a beckon. onCreateView inflates the binding and creates the
 * view model with its observers; initView reads the list type and builds the adapter; initData
 * asks for the current page. A loaded page either replaces the list (page 1) or is appended to it,
 * and the shared page counter is moved back when a request fails. A beckon result either marks one
 * row or opens a recharge dialog.
 */
package com.mj.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.nearby.NearbyPeopleAdapter
import app.ui.helper.UserInfoHelper
import com.app.dialog.OneKeyHiDialog
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity
import com.torteren.secondmoveliveproject.activity.onekeyHi.OneKeyHiEditActivity
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.NearbyPeopleBean
import com.torteren.secondmoveliveproject.utils.RechargeDialog
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.UserStatusChecker
import viewmodel.NearbyPeopleViewModel
import databinding.FragmentNearbyPeopleBinding

class NearbyPeopleFragment : BaseFragment2() {
    companion object {}
    lateinit var binding: FragmentNearbyPeopleBinding
    lateinit var adapter: NearbyPeopleAdapter
    lateinit var viewModel: NearbyPeopleViewModel
    /**
     * Page last requested. It starts at 1, and the list observer treats page 1 as a full replace
     * rather than an append.
     */
    private var page = 1
    /**
     * Sent to loadList as a string; it stays 1 unless the arguments supply another value.
     */
    private var listType = 1

    private fun observeData() {
        viewModel = NearbyPeopleViewModel()
        // The view is the lifecycle owner, so these observers go with the view.
        viewModel.nearbyList.observe(viewLifecycleOwner) {
            // Both indicators are stopped because the same observer serves refresh and load-more
            // results.
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
            if (it.code == 0) {
                if (page == 1) {
                    adapter.items.clear()
                }
                // An empty page means there is no more data: for example, page 3 returning nothing
                // turns load-more off until a later non-empty result turns it back on.
                if (it.data.isEmpty()) {
                    binding.refreshLayout.setEnableLoadMore(false)
                } else {
                    binding.refreshLayout.setEnableLoadMore(true)
                }
                adapter.items.addAll(it.data)
                adapter.notifyDataSetChanged()
                // This is checked after merging, so the empty view appears only when the whole
                // list is empty, not when just a later page is empty.
                if (adapter.items.isEmpty()) {
                    binding.emptyState.emptyView.visibility = View.VISIBLE
                    binding.emptyState.emptyView.showEmpty()
                } else {
                    binding.emptyState.emptyView.visibility = View.GONE
                }

            } else {
                // a failed later page is asked for again by the next load-more
                if (page > 1) page--
                ToastUtils.show(it.msg)
            }
        }

        // On code 0, desc carries the row index as text: desc "3" marks item 3 as beckoning and
        // redraws only that row.
        viewModel.beckonResult.observe(viewLifecycleOwner) {
            when (it.code) {
                0 -> {
                    try {
                        val items = adapter.items
                        items[it.desc.toInt()].setIsBeckoning(1)
                        adapter.notifyItemChanged(it.desc.toInt())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                1002 -> {
                    // Code 1002 opens a recharge dialog whose pay listener does nothing after
                    // payment.
                    val dialog = RechargeDialog(requireActivity())
                    dialog.setPayListener(object : RechargeDialog.PaySuccessListener {
                        override fun onPayFinished() {
                        }
                    })
                    dialog.getDialog().show()
                }

                else -> ToastUtils.show(it.msg)
            }

        }
    }

    private fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // The counter moves before the request, so a failed load is undone by the list observer.
        page++
        viewModel.loadList(page, listType.toString())
    }

    private fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        page = 1
        viewModel.loadList(page, listType.toString())
    }

    private fun openOneKeyHiEdit(view: View) {
        startActivity(
            Intent(requireActivity(), OneKeyHiEditActivity::class.java)
        )
    }

    private fun showMenuDialog(view: View) {
        if (UserStatusChecker.redirectIfProfileIncomplete(requireActivity())) return
        OneKeyHiDialog(
            requireActivity()
        ).dialog.show()
    }

    override fun initData() {
        viewModel.loadList(page, listType.toString())
    }

    override fun initView() {
        arguments?.let {
            // Bundle.getInt returns 0 when the key is absent, so arguments without list_type set
            // listType to 0. Null arguments leave it at 1.
            listType = it.getInt("list_type")
        }
        // The adapter starts empty and receives the current user's id as an Int; observer results
        // fill it later.
        adapter = NearbyPeopleAdapter(ArrayList(), requireActivity(), UserInfoHelper.getUserInfo(requireActivity()).data.id.toInt())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter.setOnItemClickListener(object : NearbyPeopleAdapter.OnItemClickListener {
            override fun onItemClick(bean: NearbyPeopleBean.DataBean) {
                // Tapping one's own row opens the details screen marked self, with no userid. Any
                // other row passes the userid as text and is marked other.
                if (bean.getUserid() == UserInfoHelper.getUserInfo(requireActivity()).data.id.toInt()) {
                    startActivity(
                        Intent(requireActivity(), PersonalDetailsActivity::class.java)
                            .putExtra("isSelfOrOther", "self")
                    )
                } else {
                    startActivity(
                        Intent(requireActivity(), PersonalDetailsActivity::class.java)
                            .putExtra("userid", bean.getUserid().toString() + "")
                            .putExtra("isSelfOrOther", "other")
                    )
                }
            }

            override fun onChatClick(bean: NearbyPeopleBean.DataBean) {
                // When the profile checker returns true, no chat is started.
                if (UserStatusChecker.redirectIfProfileIncomplete(requireActivity())) return
                ChatActivity.startChat(
                    requireActivity(),
                    bean.getTexcode().toString() + "",
                    bean.getUsernick()
                )
            }

        })

    }

    override fun initListener() {
        // next page
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        // reload from the first page
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.openEditButton.setOnClickListener { openOneKeyHiEdit(it) }
        binding.menuButton.setOnClickListener { showMenuDialog(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNearbyPeopleBinding.inflate(inflater, container, false)
        // The observers use binding, so it is inflated first. Their callbacks also read adapter,
        // which is only set in initView, so results must not arrive before initView has run.
        observeData()
        return binding.root
    }
}
