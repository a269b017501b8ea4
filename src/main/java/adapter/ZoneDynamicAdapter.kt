/*
 * Lists a couple zone's dynamics below an extra first row that is a plain back text. Position 0
 * uses view type 0 and a TextView built in code whose click calls onClose. Every other position
 * uses item_zone_dynamic and maps to list entry position minus one. getItemCount adds one for the
 * back row, so an empty list still shows that row.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.bean.ZoneDynamicBean
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.zvdglks.ljwfg.R

/**
 * A couple zone's dynamics under a back row (onClose).
 */
class ZoneDynamicAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list: ArrayList<ZoneDynamicBean> = arrayListOf()
    var onClose: (() -> Unit)? = null

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNick: TextView = itemView.findViewById(R.id.tv_nick)
        val tvContent: TextView = itemView.findViewById(R.id.tv_content)
        val ivImage: ImageView = itemView.findViewById(R.id.iv_image)
        val tvTime: TextView = itemView.findViewById(R.id.tv_time)
    }

    /**
     * Replaces the list without notifying, so callers must refresh the adapter afterwards.
     */
    fun setList(list: ArrayList<ZoneDynamicBean>) {
        this.list = list
    }

    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val back = TextView(context)
            back.text = "返回"
            // Padding is in raw pixels, not dp.
            back.setPadding(24, 24, 24, 24)
            return object : RecyclerView.ViewHolder(back) {}
        }
        return Holder(LayoutInflater.from(context).inflate(R.layout.item_zone_dynamic, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only view type 0 gets a holder that is not a Holder, so this branch is the back row at
        // position 0.
        if (holder !is Holder) {
            holder.itemView.setOnClickListener { onClose?.invoke() }
            return
        }
        // Example: position 1 shows list[0] and position 3 shows list[2].
        val item = list[position - 1]
        holder.tvNick.text = item.nick
        holder.tvContent.text = item.message
        holder.tvTime.text = item.createTime
        ImageLoader.loadImage(item.image, holder.ivImage)
    }

    override fun getItemCount() = list.size + 1
}
