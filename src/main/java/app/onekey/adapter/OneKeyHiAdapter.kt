/*
 * Shows entries as a three-column grid of image cards with send count and reply rate, in one of
 * two modes. With isGroupSet, the check mark picks at most one entry, stored in selectedPosition,
 * and every row is rebound to redraw the marks. Otherwise the check mark is shown only while edit
 * is true. Its taps and detail taps are passed to listener with the bean and position. Card size
 * is computed once, when the adapter is built, from the screen width. It is applied as each holder
 * is created.
 */
package app.onekey.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.torteren.secondmoveliveproject.bean.onekeyHi.OneKeyHiBean
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.zvdglks.ljwfg.R
import databinding.OneKeyHiItemBinding

class OneKeyHiAdapter(
    val isGroupSet: Boolean = false,
    val items: ArrayList<OneKeyHiBean> = ArrayList(),
    var edit: Boolean = false
) : RecyclerView.Adapter<OneKeyHiAdapter.OneKeyHiViewHolder>() {

    var listener: OneKeyHiListener? = null
    /**
     * The 190 is replaced by the init block below, which runs after this initializer in
     * declaration order and before any holder exists. For example, a 1080px screen with 48dp =
     * 144px gives (1080 - 144) / 3 = 312.
     */
    private var itemWidth = 190
    /**
     * Group-mode choice, or -1 when nothing is chosen. It stores a position, not an item.
     */
    var selectedPosition = -1

    inner class OneKeyHiViewHolder(val binding: OneKeyHiItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The card is 1.5 times as tall as it is wide, so 312 wide gives 468 tall. The image is
         * square at the card width. In group mode the check starts unselected until bind sets it.
         */
        init {
            binding.cardContainer.layoutParams.width = itemWidth
            binding.cardContainer.layoutParams.height = itemWidth * 3 / 2
            binding.ivImage.layoutParams.height = itemWidth
            if (isGroupSet) binding.ivCheck.setImageResource(R.drawable.ic_one_key_noselect)
        }
    }

    override fun onBindViewHolder(holder: OneKeyHiViewHolder, position: Int) {
        holder.binding.ivShoot.visibility = if (items[position].imageShoot == 1) View.VISIBLE else View.GONE
        ImageLoader.loadImage(
            items[position].content,
            holder.binding.ivImage
        )
        holder.binding.tvSendCount.text = "发送次数：${items[position].oneChatSendNum}"
        // The percent is truncated toward zero. For example, 3 replies out of 8 sends gives 0.375
        // * 100 = 37.5, shown as 37%.
        holder.binding.tvReplyRate.text = "回复率：${((items[position].oneChatReplyNum * 1.0f / items[position].oneChatSendNum) * 100).toInt() }%"
        // This reflects the bean's own selected flag, independent of selectedPosition.
        holder.binding.ivSelected.setImageResource(if (items[position].selected) R.drawable.ic_one_key_select else R.drawable.ic_one_key_noselect_stroke)

        // Edit and group modes replace the detail area with the check mark, so detail taps are
        // only possible in plain mode.
        if (this.edit || isGroupSet) {
            holder.binding.ivCheck.visibility = View.VISIBLE
            holder.binding.layoutDetail.visibility = View.GONE
        } else {
            holder.binding.ivCheck.visibility = View.GONE
            holder.binding.layoutDetail.visibility = View.VISIBLE
        }

        // When choosing a group a click toggles the single selection
        holder.binding.ivCheck.setOnClickListener {
            if (isGroupSet) {
                selectedPosition = if (selectedPosition == position) -1 else position
                // Rebinding every row lets the previously chosen card drop its selected image as
                // well.
                notifyDataSetChanged()
            } else {
                listener?.onItemClick(items[position], position)
            }
        }

        // Only group mode sets the check image on each bind. Edit mode leaves whatever the layout
        // provides.
        if (isGroupSet)
            if (selectedPosition == position) holder.binding.ivCheck.setImageResource(R.drawable.ic_one_key_select)
            else holder.binding.ivCheck.setImageResource(R.drawable.ic_one_key_noselect)

        // The state area is hidden only when oneChatstate is exactly 1. Any other value shows it.
        if (items[position].oneChatstate == 1) holder.binding.layoutState.visibility = View.GONE
            else holder.binding.layoutState.visibility = View.VISIBLE

        holder.binding.layoutDetail.setOnClickListener {
            listener?.onDetailClick(items[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OneKeyHiViewHolder =
        OneKeyHiViewHolder(
            OneKeyHiItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount(): Int = items.size

    interface OneKeyHiListener {
        fun onItemClick(bean: OneKeyHiBean, position: Int)
        fun onDetailClick(bean: OneKeyHiBean, position: Int)
    }

    init {
        // Three columns across the screen, minus 48dp of spacing
        itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(48F)) / 3
    }


}
