/*
 * Walks the user through three steps, choosing one text, one voice and one image greeting, and
 * then submits the chosen ids together. Each step has its own list and adapter, and that adapter's
 * selectedPosition records the choice. Only the current step's list is visible, and refreshStepUi
 * redraws the icons and lists whenever step changes. Lists are fetched one at a time:
 * fetchGroupSet records the step in loadingStep, the groupSetResult observer fills that step's
 * adapter, and a fetch asked for in the meantime is replayed afterwards for whatever step is
 * current by then.
 */
package com.torteren.secondmoveliveproject.activity.onekeyHi

import app.onekey.adapter.OneKeyHiAdapter
import app.onekey.adapter.OneKeyHiListAdapter
import adapter.VoiceOptionAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.zvdglks.ljwfg.R
import databinding.ActivityOneKeyHiGroupSetBinding
import app.ui.helper.UserInfoHelper
import viewmodel.OneKeyHiViewModel

class OneKeyHiGroupSetActivity:BaseActivityNew() {
    private lateinit var binding: ActivityOneKeyHiGroupSetBinding
    private lateinit var vm: OneKeyHiViewModel
    // 0 = text, 1 = voice, 2 = image
    private var step = 0
    /**
     * Each adapter keeps its own items and selectedPosition, where -1 means nothing is chosen, so
     * a choice survives moving between steps.
     */
    private lateinit var textAdapter: OneKeyHiListAdapter
    private lateinit var voiceAdapter: VoiceOptionAdapter
    private lateinit var imageAdapter: OneKeyHiAdapter
    // The step whose list is being fetched, -1 for none. One request at a time, so each answer
    // goes to the list of the step it was asked for; a fetch asked meanwhile waits for it.
    private var loadingStep = -1
    /**
     * Set when fetchGroupSet is called while a request is pending. Several such calls merge into
     * one follow-up fetch.
     */
    private var fetchAgain = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOneKeyHiGroupSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fitStatusBar(binding.titleBar)

        // observeViewModel creates vm, so it has to run before onResume calls fetchGroupSet.
        observeViewModel()
        bindClickListeners()
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the edit screen reloads the current step's
        // list.
        fetchGroupSet()
    }

    private fun initView() {
        textAdapter = OneKeyHiListAdapter(true)
        voiceAdapter = VoiceOptionAdapter(true)
        imageAdapter = OneKeyHiAdapter(true)
        binding.rvText.adapter = textAdapter
        binding.rvText.layoutManager = LinearLayoutManager(this)
        binding.rvVoice.adapter = voiceAdapter
        binding.rvVoice.layoutManager = LinearLayoutManager(this)
        binding.rvImage.adapter = imageAdapter
        binding.rvImage.layoutManager = GridLayoutManager(this, 3)
    }

    private fun initData() {

    }

    private fun observeViewModel() {
        vm = OneKeyHiViewModel()
        // Results go to the list of the step they were requested for. A reload keeps the chosen
        // greeting chosen by its id, or clears the choice when it is gone.
        vm.groupSetResult().observe(this) {
            // loadingStep is cleared before any handling, so the replayed fetch at the end of this
            // observer is not queued again.
            val forStep = loadingStep
            loadingStep = -1
            if (it.code == 0) {
                when (forStep) {
                    0 -> {
                        // The chosen id is read before the list is cleared. For example, a choice
                        // at position 2 with id 7 becomes position 0 if id 7 comes back first, and
                        // -1 if id 7 is no longer in the list.
                        val chosen = textAdapter.items.getOrNull(textAdapter.selectedPosition)?.id
                        textAdapter.items.clear()
                        textAdapter.items.addAll(it.data)
                        textAdapter.selectedPosition = textAdapter.items.indexOfFirst { bean -> bean.id == chosen }
                        textAdapter.notifyDataSetChanged()
                        if (it.data.isEmpty()) {
                            // A hidden list is shown again only by refreshStepUi on a later step
                            // change.
                            binding.rvText.visibility = View.GONE
                        }
                    }
                    1 -> {
                        val chosen = voiceAdapter.items.getOrNull(voiceAdapter.selectedPosition)?.id
                        voiceAdapter.items.clear()
                        voiceAdapter.items.addAll(it.data)
                        voiceAdapter.selectedPosition = voiceAdapter.items.indexOfFirst { bean -> bean.id == chosen }
                        voiceAdapter.notifyDataSetChanged()
                        if (it.data.isEmpty()) {
                            binding.rvVoice.visibility = View.GONE
                        }
                    }
                    2 -> {
                        val chosen = imageAdapter.items.getOrNull(imageAdapter.selectedPosition)?.id
                        imageAdapter.items.clear()
                        imageAdapter.items.addAll(it.data)
                        imageAdapter.selectedPosition = imageAdapter.items.indexOfFirst { bean -> bean.id == chosen }
                        imageAdapter.notifyDataSetChanged()
                        if (it.data.isEmpty()) {
                            binding.rvImage.visibility = View.GONE
                        }
                    }
                }
                // The empty layout follows only the latest response for the step shown, and
                // refreshStepUi hides it again on every step change.
                if (forStep == step) {
                    if (it.data.isEmpty()) {
                        binding.layoutEmpty.visibility = View.VISIBLE
                    } else {
                        binding.layoutEmpty.visibility = View.GONE
                    }
                }
            } else {
                // A failed load leaves the adapter's old items and choice unchanged.
                ToastUtils.show(it.msg)
            }
            // The replay uses the step current now, which may differ from the step that was
            // pending when the flag was set.
            if (fetchAgain) {
                fetchAgain = false
                fetchGroupSet()
            }
        }
        vm.submitResult().observe(this) {
            if (it.code == 0) {
                // On success the screen closes, and the message is shown in either case.
                finish()
            }
            ToastUtils.show(it.msg)
        }
    }

    private fun bindClickListeners() {
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.tvPrev.setOnClickListener { onPrevClick(it) }
        binding.tvNext.setOnClickListener { onNextClick(it) }
        binding.tvSkip.setOnClickListener { onSkipClick(it) }
        binding.tvEdit.setOnClickListener { onEditClick(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onPrevClick(view: View) {
        goPrevStep()
    }

    private fun onNextClick(view: View) {
        goNextStep(true)
    }

    private fun onSkipClick(view: View) {
        goNextStep(false)
    }

    private fun onEditClick(view: View) {
        val intent = Intent(this, OneKeyHiEditActivity::class.java)
        intent.putExtra(
            "select_menu",
            when (step) {
                0 -> 0
                1 -> 1
                else -> 2
            },
        )
        startActivity(intent)
    }

    private fun fetchGroupSet() {
        // A call made while a request is in flight only sets the flag. This keeps each response
        // matched to the step it was asked for.
        if (loadingStep != -1) {
            fetchAgain = true
            return
        }
        loadingStep = step
        val params = HashMap<String, Any>()
        params["userId"] = UserInfoHelper.getUserInfo(this).data.id
        // The type sent is step plus one: text 1, voice 2, image 3.
        params["oneChatType"] = when (step) {
            0 -> 1
            1 -> 2
            else -> 3
        }
        vm.loadGroupSet(params)
    }

    private fun submitSelection() {
        // Ids are added in the order text, voice, image, each followed by a comma. For example,
        // text id 5 and image id 9 with voice skipped give "5,9," and then "5,9".
        var ids = ""
        if (textAdapter.selectedPosition != -1) {
            ids += "${textAdapter.items[textAdapter.selectedPosition].id},"
        }
        if (voiceAdapter.selectedPosition != -1) {
            ids += "${voiceAdapter.items[voiceAdapter.selectedPosition].id},"
        }
        if (imageAdapter.selectedPosition != -1) {
            ids += "${imageAdapter.items[imageAdapter.selectedPosition].id},"
        }
        // This is empty only when no step has a choice, which the skip button makes possible.
        if (ids.isEmpty()) {
            ToastUtils.show("请选择搭讪组合")
            return
        }
        // drop the trailing comma
        ids = ids.substring(0, ids.length - 1)
        val params = HashMap<String, Any>()
        params["userId"] = UserInfoHelper.getUserInfo(this).data.id
        params["ids"] = ids
        vm.submit(params)
    }

    private fun goPrevStep() {
        when (step) {
            0 -> {
                // At the first step, going back leaves the screen instead of changing step.
                finish()
                return
            }
            1 -> step = 0
            2 -> step = 1
        }
        refreshStepUi()
    }

    /**
     * validate is true for the next button and false for skip. Skipping does not clear a choice
     * made earlier on that step, so that choice is still submitted.
     */
    private fun goNextStep(validate: Boolean) {
        when (step) {
            0 -> {
                if (validate && textAdapter.selectedPosition == -1) {
                    ToastUtils.show("请选择内容")
                    return
                }
                step = 1
            }
            1 -> {
                if (validate && voiceAdapter.selectedPosition == -1) {
                    ToastUtils.show("请选择内容")
                    return
                }
                step = 2
            }
            2 -> {
                if (validate && imageAdapter.selectedPosition == -1) {
                    ToastUtils.show("请选择内容")
                    return
                }
                // The last step submits instead of advancing, so step never goes past 2.
                submitSelection()
                return
            }
        }
        refreshStepUi()
    }

    private fun refreshStepUi() {
        // Every icon, list and label is reset first, and only the current step's controls are
        // highlighted after that.
        binding.layoutEmpty.visibility = View.GONE
        binding.ivText.setImageResource(R.drawable.ic_one_key_group_set_text)
        binding.ivVoice.setImageResource(R.drawable.ic_one_key_group_set_voice)
        binding.ivImage.setImageResource(R.drawable.ic_one_key_group_set_image)
        binding.tvNext.text = "下一步"
        binding.rvText.visibility = View.GONE
        binding.rvVoice.visibility = View.GONE
        binding.rvImage.visibility = View.GONE

        when (step) {
            0 -> {
                binding.ivText.setImageResource(R.drawable.ic_one_key_group_set_text_select)
                binding.rvText.visibility = View.VISIBLE
                // A list that already has items is not fetched again on a step change. Only
                // onResume reloads it.
                if (textAdapter.items.isNotEmpty()) return
            }

            1 -> {
                binding.ivVoice.setImageResource(R.drawable.ic_one_key_group_set_voice_select)
                binding.rvVoice.visibility = View.VISIBLE
                if (voiceAdapter.items.isNotEmpty()) return
            }

            2 -> {
                binding.ivImage.setImageResource(R.drawable.ic_one_key_group_set_image_select)
                binding.tvNext.text = "完成"
                binding.rvImage.visibility = View.VISIBLE
                if (imageAdapter.items.isNotEmpty()) return
            }
        }
        // load the current step's list only when it has nothing yet
        fetchGroupSet()
    }

    companion object
}
