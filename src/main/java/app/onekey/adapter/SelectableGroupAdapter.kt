/*
 * Shows group beans as rows whose image, text and voice parts each appear only when that field is
 * present, so one row can show any mix of the three. In selection mode a tap stores the row in
 * selectedPosition, rebinds the whole list and then calls onSelectionModeChanged. Outside
 * selection mode a tap passes the bean to onSelected. Callers that change selectionMode must
 * trigger a rebind themselves for the select icons to show or hide.
 */
package app.onekey.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.bean.onekeyHi.OneKeyHiGroupBean
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.zvdglks.ljwfg.R
import databinding.SelectableGroupBinding

class SelectableGroupAdapter(val items: ArrayList<OneKeyHiGroupBean> = ArrayList()) :
    RecyclerView.Adapter<SelectableGroupAdapter.SelectableGroupViewHolder>() {

    var selectionMode = false
    /**
     * Stays -1 until a row is tapped in selection mode; unlike the hi adapters, a second tap on
     * the same row keeps it selected.
     */
    var selectedPosition = -1
    var listener: SelectionListener? = null

    override fun onBindViewHolder(holder: SelectableGroupViewHolder, position: Int) {
        val binding = holder.binding
        // Each part sets its visibility in both branches, so a recycled row never keeps a part
        // from another bean.
        if (items[position].image.isNullOrEmpty()) {
            binding.layoutImage.visibility = View.GONE
        } else {
            binding.layoutImage.visibility = View.VISIBLE
            ImageLoader.loadImage(items[position].image, binding.ivImage)
            binding.ivShoot.visibility =
                if (items[position].imageShoot == 1) View.VISIBLE else View.GONE
        }
        if (items[position].txt.isNullOrEmpty()) {
            binding.tvText.visibility = View.GONE
        } else {
            binding.tvText.visibility = View.VISIBLE
            binding.tvText.text = "${items[position].txt}"
        }
        if (items[position].voice.isNullOrEmpty()) {
            binding.layoutVoice.visibility = View.GONE
        } else {
            binding.layoutVoice.visibility = View.VISIBLE
            // voiceSize is printed with an s suffix, so 12 shows as 12s.
            binding.tvVoiceSize.text = "${items[position].voiceSize}s"
        }
        if (selectionMode) {
            binding.ivSelect.visibility = View.VISIBLE
        } else {
            binding.ivSelect.visibility = View.GONE
        }
        // The icon is set even while it is hidden, so turning selection mode on and rebinding
        // shows the right state at once.
        if (selectedPosition == position) {
            binding.ivSelect.setImageResource(R.drawable.ic_one_key_select)
        } else {
            binding.ivSelect.setImageResource(R.drawable.ic_one_key_noselect_stroke)
        }

        // In selection mode a click marks the item, otherwise it is handed to the listener
        binding.root.setOnClickListener {
            if (selectionMode) {
                selectedPosition = position
                notifyDataSetChanged()
                // The listener is called after selectedPosition is updated, so it can read the new
                // choice.
                listener?.onSelectionModeChanged()
            } else {
                listener?.onSelected(items[position])
            }
        }
    }

    override fun getItemCount() = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SelectableGroupViewHolder(
            SelectableGroupBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    inner class SelectableGroupViewHolder(val binding: SelectableGroupBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface SelectionListener {
        fun onSelected(bean: OneKeyHiGroupBean)
        fun onSelectionModeChanged()
    }
}
