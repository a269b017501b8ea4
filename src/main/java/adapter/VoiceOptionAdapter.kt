/*
 * Lists voice greetings with their text and send count, plus a check icon shown in group-set or
 * edit mode. In group-set mode, tapping the check selects that row, or clears it if it is already
 * selected. selectedPosition is the one shared selection, so at most one row shows the selected
 * icon.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.bean.onekeyHi.OneKeyHiBean
import com.zvdglks.ljwfg.R
import databinding.VoiceOptionItemBinding

/**
 * Voice greetings; with isGroupSet the check button picks one (selectedPosition, -1 for none);
 * edit shows that button too.
 */
class VoiceOptionAdapter(
    val isGroupSet: Boolean = false,
    val items: ArrayList<OneKeyHiBean> = ArrayList(),
    var edit: Boolean = false
) : RecyclerView.Adapter<VoiceOptionAdapter.VoiceOptionViewHolder>() {

    var selectedPosition = -1

    inner class VoiceOptionViewHolder(val binding: VoiceOptionItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: VoiceOptionViewHolder, position: Int) {
        holder.binding.tvContent.text = "${items[position].content}"
        holder.binding.tvSendCount.text = "发送次数：${items[position].oneChatSendNum}"
        /**
         * In edit mode without isGroupSet, the icon shows but its click does nothing.
         */
        holder.binding.ivCheck.visibility = if (edit || isGroupSet) View.VISIBLE else View.GONE
        holder.binding.ivCheck.setImageResource(
            if (selectedPosition == position) R.drawable.ic_one_key_group_set_select else R.drawable.ic_one_key_group_set_noselect
        )
        holder.binding.ivCheck.setOnClickListener {
            if (isGroupSet) {
                // Example: with selectedPosition 2, a tap on row 2 gives -1, and a tap on row 4
                // gives 4.
                selectedPosition = if (selectedPosition == position) -1 else position
                // A full refresh redraws both the previously selected row and the newly selected
                // one.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceOptionViewHolder =
        VoiceOptionViewHolder(VoiceOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size
}
