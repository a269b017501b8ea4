/*
 * Shows the daily sign-in dialog: a streak headline, a four-column grid of day entries taken from
 * signBean, and a sign-in button. Tapping the button asks SignViewModel to sign in. The result
 * observer then either opens SignResultDialog and closes this dialog, or shows the error message.
 */
package com.app.dialog

import android.app.AlertDialog
import android.text.Html
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.torteren.secondmoveliveproject.bean.SignBean
import com.torteren.secondmoveliveproject.bean.SignInResultBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.dialog.DialogFactory
import com.torteren.secondmoveliveproject.dialog.SignResultDialog
import com.torteren.secondmoveliveproject.utils.ToastUtils
import databinding.SignDialogBinding
import kotlin.jvm.internal.FunctionAdapter
import signadapter.SignDayAdapter
import viewmodel.SignViewModel

internal class SignDialog(val activity: FragmentActivity, signBean: SignBean.DataBean) {
    private val binding = SignDialogBinding.inflate(activity.layoutInflater)
    val dialog: AlertDialog = DialogFactory.createAlertDialog(activity, binding.root, 20, false)
    private val viewModel: SignViewModel = SignViewModel()
    private lateinit var adapter: SignDayAdapter
    
    init {
        binding.btnClose.setOnClickListener { v: View? -> dismissDialog(v) }
        // onDay sits inside the font tag, so only the day count is coloured.
        binding.tvDays.text = Html.fromHtml("<html>已连续签到<font color='#FFE311'>" + signBean.onDay + "</font>天</html>")
        
        // An unchecked cast: signBean.list must be an ArrayList at runtime, or this line throws.
        adapter = SignDayAdapter(signBean.list as ArrayList<SignBean.DataBean.ListBean>)
        adapter.setSignedDays(signBean.onDay.toInt())
        binding.rvSign.adapter = adapter
        val manager = GridLayoutManager(activity, 4)
        binding.rvSign.layoutManager = manager
        // With four columns and position 5 spanning two, a row can hold 4, 5 and 6. Example: seven
        // entries lay out as [0, 1, 2, 3] and then [4, 5, 6].
        manager.setSpanSizeLookup(SignSpanSizeLookup())
        
        binding.btnSignIn.setOnClickListener { v: View? -> signIn(v) }
        // On success, the result dialog is shown before this one is dismissed; on failure, this
        // dialog stays open so the user can try again.
        viewModel.getSignInResult().observeForever(SignObserverFunction { result ->
            val bean = result as WrapperBean<SignInResultBean>
            if (bean.code == 0) {
                val resultDialog = SignResultDialog(activity, bean.data)
                resultDialog.getDialog().show()
                this.dialog.dismiss()
            } else {
                ToastUtils.show(bean.msg)
            }
        })
    }

    // The item at position 5 spans two columns
    private class SignSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (position == 5) 2 else 1
        }
    }

    private fun dismissDialog(view: View?) {
        dialog.dismiss()
    }

    private fun signIn(view: View?) {
        viewModel.signIn()
    }

    /**
     * Same wrapper as ObserverFunction in OneKeyHiDialog: equality and hash come from the wrapped
     * function.
     */
    private class SignObserverFunction(private val function: (Any) -> Unit) : Observer<Any>, FunctionAdapter {
        override fun onChanged(o: Any) {
            function.invoke(o)
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }
    }

}
