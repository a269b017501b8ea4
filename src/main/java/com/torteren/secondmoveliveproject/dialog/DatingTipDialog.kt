/*
 * Builds a tip dialog whose body is fixed HTML text with key words coloured. Html.fromHtml renders
 * that text into the content view, and the close icon dismisses the dialog.
 */
package com.torteren.secondmoveliveproject.dialog

import android.text.Html
import android.view.View
import androidx.fragment.app.FragmentActivity
import databinding.DatingTipDialogBinding

class DatingTipDialog(private val context: FragmentActivity) {
    val binding = DatingTipDialogBinding.inflate(context.layoutInflater)
    val dialog = DialogFactory.createDialogWithMargin(
        context,
        binding.root,
        20,
        true
    )

    init {
        binding.ivClose.setOnClickListener(::dismissDialog)

        // The inline font tags colour the key words, and the p tag starts a new paragraph. These
        // become styled spans only because the string is passed through Html.fromHtml below.
        val str = "小技巧：展示你的优势特质，拥有独特的特质是吸引女性的关键。如果你" +
                "<font color='#FB1E9D'>经济状况</font>优越，不妨多分享高品质生活的照片，或展示你成功事业的一面。如果你" +
                "<font color='#FB1E9D'>长相</font>出众，自拍照片可以吸引更多的关注。如果你" +
                "<font color='#FB1E9D'>身材</font>健硕，不妨展示肌肉、腹肌，以及健康的身体线条照片。如果你" +
                "<font color='#FB1E9D'>情商高</font>，通过文字动态分享智慧、幽默和温暖的言辞，能够吸引更多有共鸣的女性。" +
                "<p>请务必始终保持" +
                "<font color='#FB1E9D'>真实性</font>，诚实是建立有意义关系的基础。展示自己的优势特质很好，但一定要保持真实。女性喜欢真诚和坦率的交往，所以不要过分美化自己。在展示自己的同时，也要展示真实的一面，这样更容易吸引寻找真正合拍的灵魂伴侣！"

        binding.tvTipContent.text = Html.fromHtml(str)
    }

    fun dismissDialog(view: View) {
        dialog.dismiss()
    }

}
