/*
 * Shows entries as text rows with send count and reply rate. In group mode, the check mark keeps
 * one chosen row in selectedPosition, and every row is rebound on each tap. In edit mode, the
 * check mark and edit area appear, and check taps are forwarded to listener with the bean and
 * position. In plain mode, only the detail area shows, and its taps go to onDetailClick.
 */
package app.onekey.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.bean.onekeyHi.OneKeyHiBean
import com.zvdglks.ljwfg.R
import databinding.OneKeyHiListItemBinding

class OneKeyHiListAdapter(
    val isGroupSet: Boolean = false,
    val items: ArrayList<OneKeyHiBean> = ArrayList(),
    var edit: Boolean = false
) : RecyclerView.Adapter<OneKeyHiListAdapter.OneKeyHiListViewHolder>() {

    var listener: OneKeyHiListListener? = null
    /**
     * Holds the position of the chosen row, or -1 when none. It is used only when isGroupSet is
     * true.
     */
    var selectedPosition = -1

    inner class OneKeyHiListViewHolder(val binding: OneKeyHiListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Group mode uses its own pair of check images. Bind replaces this one with the
            // selected image when the row is chosen.
            if (isGroupSet)
                binding.ivCheck.setImageResource(R.drawable.ic_one_key_group_set_noselect)
        }
    }

    override fun onBindViewHolder(holder: OneKeyHiListViewHolder, position: Int) {
        holder.binding.tvContent.text = "${items[position].content}"
        holder.binding.tvSendCount.text = "发送次数：${items[position].oneChatSendNum}"
        // The percent is truncated: 5 replies out of 20 sends gives 0.25 * 100 = 25%.
        holder.binding.tvReplyRate.text = "回复率：${((items[position].oneChatReplyNum * 1.0f / items[position].oneChatSendNum) * 100).toInt() }%"
        holder.binding.ivSelected.setImageResource(if (items[position].selected) R.drawable.ic_one_key_select else R.drawable.ic_one_key_noselect_stroke)

        // Edit and group modes show both the check and the edit area and hide detail. Plain mode
        // does the reverse.
        if (this.edit || isGroupSet) {
            holder.binding.ivCheck.visibility = View.VISIBLE
            holder.binding.layoutEdit.visibility = View.VISIBLE
            holder.binding.layoutDetail.visibility = View.GONE
        } else {
            holder.binding.ivCheck.visibility = View.GONE
            holder.binding.layoutEdit.visibility = View.GONE
            holder.binding.layoutDetail.visibility = View.VISIBLE
        }

        // When choosing a group a click toggles the single selection
        holder.binding.ivCheck.setOnClickListener {
            if (isGroupSet) {
                // Tapping the chosen row again clears the choice to -1. Tapping another row moves
                // the choice to that row.
                selectedPosition = if (selectedPosition == position) -1 else position
                notifyDataSetChanged()
            } else {
                listener?.onItemClick(items[position], position)
            }
        }

        if (isGroupSet)
            if (selectedPosition == position) holder.binding.ivCheck.setImageResource(R.drawable.ic_one_key_group_set_select)
            else holder.binding.ivCheck.setImageResource(R.drawable.ic_one_key_group_set_noselect)

        // Only a oneChatstate of exactly 1 hides the state area.
        if (items[position].oneChatstate == 1) holder.binding.layoutState.visibility = View.GONE
            else holder.binding.layoutState.visibility = View.VISIBLE

        // The detail area is visible only in plain mode, so onDetailClick can fire only there.
        holder.binding.layoutDetail.setOnClickListener {
            listener?.onDetailClick(items[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OneKeyHiListViewHolder =
        OneKeyHiListViewHolder(
            OneKeyHiListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount(): Int = items.size

    interface OneKeyHiListListener {
        fun onItemClick(bean: OneKeyHiBean, position: Int)
        fun onDetailClick(bean: OneKeyHiBean, position: Int)
    }

}
