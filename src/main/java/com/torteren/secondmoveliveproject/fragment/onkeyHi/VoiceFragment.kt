/*
 * Lists the current user's voice greetings and lets a host switch the rows into edit mode.
 * onCreateView hides the add button and wires the adapter into a vertical list. It then observes
 * the view model's group-set result and asks for the user's set with oneChatType 2. A result with
 * code 0 replaces the adapter's rows, and any other code shows its msg as a toast.
 */
package com.torteren.secondmoveliveproject.fragment.onkeyHi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.VoiceOptionAdapter
import app.ui.helper.UserInfoHelper
import com.torteren.secondmoveliveproject.utils.ToastUtils
import databinding.FragmentOneKeyHiBinding
import viewmodel.OneKeyHiViewModel

/**
 * The voice greetings of the editor; edit mode turns on their check buttons.
 */
class VoiceFragment : Fragment() {

    private lateinit var binding: FragmentOneKeyHiBinding
    private val adapter = VoiceOptionAdapter()
    private val viewModel = OneKeyHiViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOneKeyHiBinding.inflate(inflater, container, false)
        binding.tvAdd.visibility = View.GONE
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Observed with the view's lifecycle owner, so updates stop when the view is destroyed and
        // a recreated view registers anew.
        viewModel.groupSetResult().observe(viewLifecycleOwner) {
            if (it.code == 0) {
                adapter.items.clear()
                adapter.items.addAll(it.data)
                adapter.notifyDataSetChanged()
            } else {
                ToastUtils.show(it.msg)
            }
        }
        val params = HashMap<String, Any>()
        params["userId"] = UserInfoHelper.getUserInfo(requireContext()).data.id
        params["oneChatType"] = 2
        viewModel.loadGroupSet(params)
        return binding.root
    }

    /**
     * The adapter is created with the fragment, so this may run before the view exists, and the
     * flag then holds when rows first bind. Every row is redrawn so each one picks up the flag.
     */
    fun setEditMode(edit: Boolean) {
        adapter.edit = edit
        adapter.notifyDataSetChanged()
    }
}
