/*
 * A text entry screen that shows a live character count against 50 and hands the trimmed text back
 * to the screen that launched it. Submit either shows a toast and stays open, or sets RESULT_OK
 * with a "content" extra and closes. Back closes the screen without setting a result.
 */
package com.torteren.secondmoveliveproject.activity.onekeyHi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.utils.ToastUtils

import viewbinding.OneKeyTextEditBinding

class OneKeyTextEditActivity : BaseActivityNew() {

    private lateinit var binding: OneKeyTextEditBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OneKeyTextEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(binding.toolbar)
        // The binding must be inflated and set first, because initListeners reads its views.
        initParams()
        initListeners()
        initView()
        initData()
    }

    fun initParams() {

    }

    // 初始化监听器
    fun initListeners() {
        // 返回按钮点击事件
        binding.btnBack.setOnClickListener {
            onBackClick(it)
        }

        // 文本变更监听（实时更新字数统计）
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence counts as 0. Untrimmed characters are counted, so "  hi " shows
                // 5/50 even though submit returns "hi".
                val currentLength = s?.length ?: 0
                binding.tvCount.text = "$currentLength/50" // 显示当前字数/最大字数
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // 完成按钮点击事件
        binding.btnSubmit.setOnClickListener {
            onSubmitClick(it)
        }
    }

    // 初始化视图
    fun initView() {

    }

    // 初始化数据
    fun initData() {

    }

    // 返回按钮点击处理
    private fun onBackClick(v: View) {
        // No setResult here, so the caller receives Android's default RESULT_CANCELED and no data.
        finish()
    }

    // 完成按钮点击处理
    private fun onSubmitClick(v: View) {
        // 验证内容不为空
        val content = binding.etContent.text.toString().trim()
        // Input made only of whitespace trims to empty and is rejected the same way as blank
        // input.
        if (content.isEmpty()) {
            ToastUtils.show("请填写内容")
            return
        }

        // 回传数据给上一页
        val resultIntent = Intent().apply {
            // The caller must read the text from this "content" key in its result data.
            putExtra("content", content)
        }
        setResult(Activity.RESULT_OK, resultIntent)

        // 关闭当前页面
        finish()
    }
}
