/*
 * Shows the user's text greetings in a vertical list and saves edits to them. The add button and a
 * row click both go through openEditor, which records the greeting being edited and launches
 * OneKeyTextEditActivity. On RESULT_OK, the returned content is sent to save with oneChatType 1,
 * along with the id when an existing greeting was edited. Each save result shows its message and
 * reloads the list, and a code-0 reply replaces the adapter's items.
 */
package com.torteren.secondmoveliveproject.fragment.onkeyHi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.onekey.adapter.OneKeyHiListAdapter
import app.ui.helper.UserInfoHelper
import com.torteren.secondmoveliveproject.activity.onekeyHi.OneKeyTextEditActivity
import com.torteren.secondmoveliveproject.bean.onekeyHi.OneKeyHiBean
import com.torteren.secondmoveliveproject.utils.ToastUtils
import databinding.FragmentOneKeyHiBinding
import viewmodel.OneKeyHiViewModel

/**
 * The text greetings of the editor; add opens the text editor, and in edit mode a row's check
 * button edits that greeting there. What the editor returns is saved on the server.
 */
class TextFragment : Fragment() {

    private lateinit var binding: FragmentOneKeyHiBinding
    private val adapter = OneKeyHiListAdapter()
    private val viewModel = OneKeyHiViewModel()
    /** The greeting being edited, null while adding one. */
    private var editing: OneKeyHiBean? = null

    /**
     * Registered in a property initializer, so it exists before the fragment is started, as the
     * Activity Result API requires.
     */
    private val editText = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val params = HashMap<String, Any>()
            params["userId"] = UserInfoHelper.getUserInfo(requireContext()).data.id
            params["oneChatType"] = 1
            // The editor has to put a "content" extra in its OK result; a missing intent or a
            // missing extra throws here.
            params["content"] = it.data!!.getStringExtra("content")!!
            // editing is read when the result arrives, so it still holds what the last openEditor
            // call set; a null from the add button means no id is sent.
            editing?.let { bean -> params["id"] = bean.id }
            viewModel.save(params)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOneKeyHiBinding.inflate(inflater, container, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter.listener = object : OneKeyHiListAdapter.OneKeyHiListListener {
            override fun onItemClick(bean: OneKeyHiBean, position: Int) {
                openEditor(bean)
            }

            override fun onDetailClick(bean: OneKeyHiBean, position: Int) {
            }
        }
        binding.tvAdd.setOnClickListener { openEditor(null) }
        viewModel.groupSetResult().observe(viewLifecycleOwner) {
            if (it.code == 0) {
                adapter.items.clear()
                adapter.items.addAll(it.data)
                adapter.notifyDataSetChanged()
            } else {
                ToastUtils.show(it.msg)
            }
        }
        viewModel.saveResult().observe(viewLifecycleOwner) {
            ToastUtils.show(it.msg)
            // The list is reloaded whatever the outcome, since only the message is used.
            load()
        }
        load()
        return binding.root
    }

    private fun openEditor(bean: OneKeyHiBean?) {
        // Set before launching so that the result callback knows which greeting the returned
        // content belongs to.
        editing = bean
        editText.launch(Intent(requireContext(), OneKeyTextEditActivity::class.java))
    }

    private fun load() {
        val params = HashMap<String, Any>()
        params["userId"] = UserInfoHelper.getUserInfo(requireContext()).data.id
        // This is the same type 1 that the save request uses, so the reload returns the list that
        // was just saved to.
        params["oneChatType"] = 1
        viewModel.loadGroupSet(params)
    }

    fun setEditMode(edit: Boolean) {
        adapter.edit = edit
        adapter.notifyDataSetChanged()
    }
}
