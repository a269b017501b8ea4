/*
 * Lists the user's greeting groups and lets them pick one, configure a new one, or delete one. The
 * view model pushes group lists and delete results through observers that refill the adapter and
 * toggle the empty view. The edit button switches the adapter into selection mode, and the shared
 * selectedPosition decides what the action button does. onCreate must run observeData before
 * onResume, because onResume reloads through the view model it creates.
 */
package com.torteren.secondmoveliveproject.activity.onekeyHi

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.onekeyHi.OneKeyHiGroupBean
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.zvdglks.ljwfg.R
import app.onekey.adapter.SelectableGroupAdapter
import viewmodel.OneKeyHiGroupViewModel
import org.greenrobot.eventbus.EventBus
import databinding.OneKeyHiGroupBinding

class OneKeyHiGroupActivity: BaseActivityNew() {

    private lateinit var binding: OneKeyHiGroupBinding
    private lateinit var viewModel: OneKeyHiGroupViewModel
    private lateinit var adapter: SelectableGroupAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OneKeyHiGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar(binding.titleBar)
        observeData()
        bindClickListeners()

        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list after returning from the configuration
        // screen.
        viewModel.loadGroups()
    }

    fun initView(){
        adapter = SelectableGroupAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter.listener = object : SelectableGroupAdapter.SelectionListener {
            override fun onSelected(bean: OneKeyHiGroupBean) {
                // The chosen bean goes out through the default EventBus to whichever subscriber
                // waits for it, then this screen closes.
                EventBus.getDefault().post(bean)
                finish()
            }

            override fun onSelectionModeChanged() {
                refreshButtons()
            }
        }
    }

    fun initData(){

    }

    fun observeData() {
        viewModel = OneKeyHiGroupViewModel()
        // A nonzero code leaves the current list untouched and only shows the message.
        viewModel.groupList().observe(this) { bean ->
            if (bean.code == 0) {
                adapter.items.clear()
                adapter.items.addAll(bean.data)
                adapter.notifyDataSetChanged()
                // An empty result hides the list and shows the empty view; any data restores the
                // list.
                if (bean.data.isEmpty()) {
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                    binding.emptyView.showEmpty()
                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                }
            } else {
                ToastUtils.showToast(bean.msg)
            }

        }
        // The message is shown whether or not the delete succeeded. On success the selection
        // clears and the list reloads, but selection mode stays on.
        viewModel.deleteResult().observe(this) {
            if (it.code == 0) {
                adapter.selectedPosition = -1
                viewModel.loadGroups()
                refreshButtons()
            }
            ToastUtils.showToast(it.msg)
        }
    }


    fun bindClickListeners() {
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.tvAction.setOnClickListener { onActionClick(it) }
        binding.tvEdit.setOnClickListener { onEditClick(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * In selection mode this deletes the selected group, otherwise it opens the configuration
     * screen.
     */
    private fun onActionClick(view: View) {
        if (adapter.selectionMode) {
            // This needs selectedPosition to be a valid index, and refreshButtons disables the
            // button while it is -1.
            val id = adapter.items[adapter.selectedPosition].id
            viewModel.deleteGroup(id)
        } else {
            val intent = Intent(this, OneKeyHiGroupSetActivity::class.java)
            startActivity(intent)
        }
    }

    private fun onEditClick(view: View) {
        // Every row is redrawn so the adapter can show or hide selection state.
        adapter.selectionMode = !adapter.selectionMode
        adapter.notifyDataSetChanged()
        // Leaving selection mode also drops any selection, so a later edit session starts with
        // nothing picked.
        if (!adapter.selectionMode) {
            adapter.selectedPosition = -1
            binding.tvEdit.text = "编辑"
        }else{
            binding.tvEdit.text = "完成"
        }
        refreshButtons()
    }

    /**
     * The action button has three states: selection mode with nothing selected is disabled with
     * dimmed text; selection mode with a row selected is enabled in pink; normal mode is enabled
     * and opens configuration.
     */
    private fun refreshButtons() {
        if (adapter.selectionMode) {
            if (adapter.selectedPosition == -1) {
                binding.tvAction.text = "删除搭讪组合"
                binding.tvAction.isEnabled = false
                binding.tvAction.setBackgroundResource(R.drawable.shape_round_white8)
                binding.tvAction.setTextColor(resources.getColor(R.color.white45))
            } else {
                binding.tvAction.text = "删除搭讪组合"
                binding.tvAction.isEnabled = true
                binding.tvAction.setBackgroundResource(R.drawable.shape_round_pink)
                binding.tvAction.setTextColor(resources.getColor(R.color.white))
            }
        }else{
            binding.tvAction.text = "搭讪组合配置"
            binding.tvAction.isEnabled = true
            binding.tvAction.setBackgroundResource(R.drawable.shape_one_key_send)
            binding.tvAction.setTextColor(resources.getColor(R.color.white))
        }


    }
}
