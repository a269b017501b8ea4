/*
 * Shows a warning dialog with three numbered rules. Each rule is rendered from HTML with a red
 * suffix, and tapping the confirm button closes the dialog.
 */
package com.torteren.secondmoveliveproject.dialog

import android.text.Html
import android.view.View
import com.torteren.secondmoveliveproject.base.BaseActivity
import databinding.ReportDialogBinding

class ReportWarningDialog(private val act: BaseActivity) {
    private val binding = ReportDialogBinding.inflate(act.layoutInflater)
    val dialog = DialogFactory.createDialog(
            act,
            binding.root,
            false
    )

    init {
        binding.btnConfirm.setOnClickListener(::dismissDialog)
        // Html.fromHtml turns the font tag into a red-coloured span for the suffix, while the rest
        // of the rule keeps the view's own colour.
        binding.tvRuleOne.text = Html.fromHtml("<html>1、发布淫秽色情信息<font color='#ff0000'> (封号处理)</font></html>")
        binding.tvRuleTwo.text = Html.fromHtml("<html>2、发布裸露色情照片<font color='#ff0000'> (封号处理)</font></html>")
        binding.tvRuleThree.text = Html.fromHtml("<html>3、不正当交友信息等国家明令禁止的内容<font color='#ff0000'> (封号处理)</font></html>")
    }

    fun dismissDialog(view: View) {
        dialog.dismiss()
    }

}
