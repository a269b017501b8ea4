/*
 * Shows recharge packages in a RecyclerView and lets the user pick one. Each row shows the item's
 * name, diamond amount and bonus, and the single selected row is drawn with white text and a
 * highlighted background. Selection lives only in selectedPosition. A tap reports the tapped bean
 * to the optional listener, stores the position, then rebinds every row so the old highlight is
 * cleared.
 */
package com.torteren.secondmoveliveproject.utils

import android.app.Activity
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.bean.JewelListDataBean
import com.zvdglks.ljwfg.R
import databinding.ItemJewelRechargeBinding

class JewelRechargeAdapter(
    private val activity: Activity,
    val items: ArrayList<JewelListDataBean.DataBean.ListBean>
) :
    RecyclerView.Adapter<JewelRechargeAdapter.JewelViewHolder>() {
    private var listener: OnItemClickListener? = null
    /**
     * -1 means nothing is selected yet; no row matches it, so all rows start in the unselected
     * style.
     */
    private var selectedPosition = -1

    fun interface OnItemClickListener {
        fun onItemSelected(bean: JewelListDataBean.DataBean.ListBean)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onBindViewHolder(holder: JewelViewHolder, position: Int) {
        //同步更新选中状态
        with(holder.getBinding()) {
            tvDes.text = items[position].name
            tvJewel.text = items[position].diamonds
            // The bonus label wraps the give value in fixed Chinese text.
            tvAddGold.text = "送" + items[position].give + "钻石"

            if (selectedPosition == position) {//选中状态
                tvJewel.setTextColor(activity.resources.getColor(R.color.white))
                tvDes.setTextColor(activity.resources.getColor(R.color.white))
                tvAddGold.setTextColor(activity.resources.getColor(R.color.white))
                cl.setBackgroundResource(R.drawable.recharge_item_bg_select)
            } else {//未选中状态
                tvJewel.setTextColor(activity.resources.getColor(R.color.textColor))
                tvDes.setTextColor(activity.resources.getColor(R.color.textColor))
                tvAddGold.setTextColor(activity.resources.getColor(R.color.textColor))
                cl.setBackgroundResource(R.drawable.recharge_item_bg)
            }
        }
        // The lambda captures the position at bind time. The listener runs before the selection
        // changes, and notifyDataSetChanged then redraws every row; for example, tapping row 2
        // after row 0 repaints row 0 as unselected and row 2 as selected.
        holder.itemView.setOnClickListener {
            listener?.onItemSelected(items[position])
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JewelViewHolder {
        return JewelViewHolder(
            ItemJewelRechargeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    inner class JewelViewHolder(private val binding: ItemJewelRechargeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): ItemJewelRechargeBinding {
            return binding
        }
    }
}
