/*
 * Shows a dialog that lists users to greet and the message group to greet them with, and sends one
 * request that greets every listed user. The constructor wires three view-model LiveData
 * observers, the button clicks and EventBus, then asks the view model to load users and groups.
 * Loaded users fill userAdapter, and loaded groups pass through refreshGroup into showGroup, which
 * stores the group and splits it into txt, image and voice items for adapter. EventBus messages
 * can replace the shown group while the dialog lives, and dismissing the dialog unregisters it.
 * sendInvite reads group and userAdapter.items, so it depends on both loads having delivered.
 */
package com.app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.activity.onekeyHi.OneKeyHiEditActivity
import com.torteren.secondmoveliveproject.activity.onekeyHi.OneKeyHiGroupActivity
import com.torteren.secondmoveliveproject.base.BaseAppLication
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.onekeyHi.OneKeyHiGroupBean
import com.torteren.secondmoveliveproject.bean.onekeyHi.OneKeyUserList
import com.torteren.secondmoveliveproject.dialog.DialogFactory
import com.torteren.secondmoveliveproject.event.RefreshOneKeyHiEvent
import com.torteren.secondmoveliveproject.utils.ToastUtils
import databinding.OneKeyHiDialogBinding
import app.ui.helper.OneKeyHiGroup
import app.ui.helper.UserInfoHelper
import app.onekey.adapter.OneKeyGroupAdapter
import app.onekey.adapter.UserListAdapter
import kotlin.jvm.internal.FunctionAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewmodel.OneKeyHiGroupViewModel
import java.util.HashMap

class OneKeyHiDialog(val activity: FragmentActivity) {

    /**
     * Inflated before dialog is built, because the dialog is created from binding.root.
     */
    val binding: OneKeyHiDialogBinding = OneKeyHiDialogBinding.inflate(activity.layoutInflater)
    val dialog: Dialog = DialogFactory.create(binding.root)
    private var viewModel: OneKeyHiGroupViewModel = OneKeyHiGroupViewModel()
    /**
     * Assigned only in setupViews; the observers and showGroup read both adapters, so none of them
     * may run before setupViews.
     */
    lateinit var adapter: OneKeyGroupAdapter
    lateinit var userAdapter: UserListAdapter
    /**
     * The group currently shown, set only by showGroup; while it is null, sendInvite refuses to
     * send.
     */
    private var group: OneKeyHiGroupBean? = null

    init {
        // Registered here and unregistered only in onDismiss, so each instance stays subscribed
        // until its dialog is dismissed.
        EventBus.getDefault().register(this)
        dialog.setOnDismissListener(DialogInterface.OnDismissListener { dialog -> onDismiss(dialog) })

        // The casts are unchecked: the observer relies on the view model posting a WrapperBean,
        // where code 0 means success and msg carries the error text otherwise.
        viewModel.getUserListData().observeForever(ObserverFunction { o ->
            val bean: WrapperBean<ArrayList<OneKeyUserList>> = o as WrapperBean<ArrayList<OneKeyUserList>>
            run {
                if (bean.code == 0) {
                    if (bean.data == null || bean.data.isEmpty()) {
                        ToastUtils.show("暂无可打招呼用户")
                    } else {
                        // Appends rather than replaces, so a second delivery adds its users after
                        // the ones already shown.
                        userAdapter.items.addAll(bean.data)
                        userAdapter.notifyDataSetChanged()
                    }
                } else {
                    ToastUtils.show(bean.msg)
                }
            }
            Unit
        })

        // On success the dialog closes; on failure the send button that sendInvite disabled is
        // re-enabled so the user can retry. The message is shown in both cases.
        viewModel.getSayHiResult().observeForever(ObserverFunction { o ->
            val bean: WrapperBean<Any> = o as WrapperBean<Any>
            run {
                if (bean.code == 0) {
                    dialog.dismiss()
                } else {
                    binding.btnSend.isEnabled = true
                }
                ToastUtils.show(bean.msg)
            }
            Unit
        })

        // Chooses the group to show: with no saved group, the first entry; if the saved id is
        // still in the list, the saved group; otherwise the saved group is cleared and the first
        // entry, or null, is shown. Example: saved id 7 and list ids [3, 7] keeps group 7, while
        // list ids [3, 5] clears 7 and shows group 3.
        viewModel.getGroupListData().observeForever(ObserverFunction { o ->
            val bean: WrapperBean<ArrayList<OneKeyHiGroupBean>> = o as WrapperBean<ArrayList<OneKeyHiGroupBean>>
            run {
                if (bean.code == 0) {
                    if (OneKeyHiGroup.getGroup() == null) {
                        // With no saved group and an empty list, nothing is shown and group stays
                        // null.
                        if (bean.data.isNotEmpty()) {
                            refreshGroup(bean.data[0])
                        }
                    } else {
                        // Keep the saved group while it is still in the list, otherwise fall back to the first one
                        val id = OneKeyHiGroup.getGroup()!!.id
                        val matches = java.util.ArrayList<OneKeyHiGroupBean>()
                        for (g in bean.data) {
                            if (g.id == id) {
                                matches.add(g)
                            }
                        }
                        if (matches.size > 0) {
                            // Passes the saved object, not the matching list entry, so newer list
                            // content for that id is not displayed.
                            refreshGroup(OneKeyHiGroup.getGroup())
                        } else {
                            OneKeyHiGroup.clearIfIdMatches(id)
                            if (bean.data == null || bean.data.isEmpty()) {
                                refreshGroup(null)
                            } else {
                                refreshGroup(bean.data[0])
                            }
                        }
                    }
                } else {
                    // If the load fails, the saved group is shown, which may be null.
                    refreshGroup(OneKeyHiGroup.getGroup())
                }
            }
            Unit
        })

        binding.btnClose.setOnClickListener {
            dismissDialog(it)
        }

        binding.btnGroup.setOnClickListener {
            openGroupActivity(it)
        }

        binding.btnSend.setOnClickListener {
            sendInvite(it)
        }

        setupViews()
        // Both loads are asynchronous, and their results arrive through the observers above.
        viewModel.loadUserList()
        if (group == null) {
            viewModel.loadGroupList()
        }
    }

    /**
     * Any OneKeyHiGroupBean posted on EventBus becomes both the saved and the shown group. MAIN
     * delivery keeps the adapter updates on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventMessage(bean: OneKeyHiGroupBean) {
        OneKeyHiGroup.setGroup(bean)
        showGroup(bean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventMessage(event: RefreshOneKeyHiEvent) {
        // The event carries no data, so the dialog re-reads the saved group.
        showGroup(OneKeyHiGroup.getGroup())
    }

    fun onDismiss(dialog: DialogInterface) {
        EventBus.getDefault().unregister(this)
    }

    fun dismissDialog(view: View) {
        dialog.dismiss()
    }

    fun openGroupActivity(view: View) {
        val intent: Intent = Intent(activity, OneKeyHiGroupActivity::class.java)
        activity.startActivity(intent)
    }

    fun sendInvite(view: View) {
        if (userAdapter.items.isEmpty()) {
            ToastUtils.show("暂无可搭讪用户")
            return
        }
        if (group == null) {
            ToastUtils.show("请选择搭讪组合")
            return
        }

        // Blocks repeat taps until the say-hi observer either re-enables the button or dismisses
        // the dialog.
        binding.btnSend.isEnabled = false

        val params: HashMap<String, Any> = HashMap<String, Any>()
        params["userId"] = UserInfoHelper.getUserInfo(BaseAppLication.getContext()).data.id
        params["myTengxuncode"] = UserInfoHelper.getUserInfo(BaseAppLication.getContext()).data.tengxuncode
        params["groupsId"] = group!!.id
        // The codes are joined with a trailing comma, which is then cut off. Example: codes "a"
        // and "b" give "a,b," and then "a,b". The empty check above guarantees at least one comma,
        // so the substring end is never negative.
        var tengxuncodes: String = ""
        for (user in userAdapter.items) {
            tengxuncodes += user.tengxuncode + ","
        }
        // Drop the trailing comma
        tengxuncodes = tengxuncodes.substring(0, tengxuncodes.length - 1)
        params["tengxuncodes"] = tengxuncodes

        viewModel.sendOneKeyHi(params)
    }

    fun refreshGroup(group: OneKeyHiGroupBean?) {
        showGroup(group)
    }

    fun setupViews() {
        userAdapter = UserListAdapter()
        binding.rvUser.adapter = userAdapter
        // Users are laid out five per row.
        binding.rvUser.layoutManager = GridLayoutManager(activity, 5)

        adapter = OneKeyGroupAdapter()
        binding.rvGroup.adapter = adapter
        binding.rvGroup.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // onAction receives no position, so the edit screen is opened without knowing which item
        // was tapped.
        adapter.listener = object : OneKeyGroupAdapter.ItemClickListener {
            override fun onAction() {
                val intent: Intent = Intent(activity, OneKeyHiEditActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Splits a group into up to three single-field beans in the fixed order txt, image (with
     * imageShoot), voice, so each part becomes its own item; empty fields are skipped. Example: a
     * group with txt and voice set and an empty image yields two items.
     */
    fun showGroup(group: OneKeyHiGroupBean?) {
        this.group = group
        adapter.items.clear()
        if (group == null) {
            adapter.notifyDataSetChanged()
        } else {
            if (!TextUtils.isEmpty(group.txt)) {
                var g = OneKeyHiGroupBean()
                g.txt = group.txt
                adapter.items.add(g)
            }
            if (!TextUtils.isEmpty(group.image)) {
                var g = OneKeyHiGroupBean()
                g.image = group.image
                g.imageShoot = group.imageShoot
                adapter.items.add(g)
            }
            if (!TextUtils.isEmpty(group.voice)) {
                var g = OneKeyHiGroupBean()
                g.voice = group.voice
                adapter.items.add(g)
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Wraps a lambda as an Observer. equals and hashCode delegate to the wrapped function, so two
     * wrappers around the same lambda compare equal.
     */
    class ObserverFunction(private val function: (Any) -> Unit) : Observer<Any>, FunctionAdapter {
        override fun onChanged(o: Any) {
            function.invoke(o)
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other
                .getFunctionDelegate()
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }
    }
}
