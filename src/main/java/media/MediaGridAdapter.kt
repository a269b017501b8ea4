/*
 * Backs a media grid with a list of string sources: a blank or whitespace-only entry renders as an
 * add slot, and any other entry is loaded as an image with a remove control. Taps go to one
 * optional listener, onAdd from the add control and onRemove with the row's current position from
 * the remove control. The list is public and mutable and nothing here notifies the adapter, so
 * callers that change items must notify it themselves.
 */
package media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.zvdglks.ljwfg.R

/**
 * The picked photos or video of the publish screen; a blank entry is the add slot.
 */
class MediaGridAdapter : RecyclerView.Adapter<MediaGridAdapter.Holder>() {

    interface OnItemActionListener {
        fun onAdd()
        fun onRemove(position: Int)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivMedia: ImageView = itemView.findViewById(R.id.iv_media)
        val tvAdd: TextView = itemView.findViewById(R.id.tv_add)
        val tvRemove: TextView = itemView.findViewById(R.id.tv_remove)
    }

    val items: MutableList<String> = arrayListOf()
    private var listener: OnItemActionListener? = null

    fun setOnItemActionListener(listener: OnItemActionListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_media_grid, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val blank = item.isBlank()
        holder.tvAdd.visibility = if (blank) View.VISIBLE else View.GONE
        holder.tvRemove.visibility = if (blank) View.GONE else View.VISIBLE
        if (!blank) {
            ImageLoader.loadImage(item, holder.ivMedia)
        }
        holder.tvAdd.setOnClickListener { listener?.onAdd() }
        // Reads bindingAdapterPosition at tap time rather than capturing position, so the index
        // stays right after earlier rows move; it can be RecyclerView.NO_POSITION (-1) while the
        // row is being removed.
        holder.tvRemove.setOnClickListener { listener?.onRemove(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items.size
}
