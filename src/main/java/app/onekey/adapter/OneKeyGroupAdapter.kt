/*
 * Binds group entries to cards. Each card shows a type icon for text or voice content. When the
 * group has an image, the card also shows the loaded picture and, optionally, a shoot mark. The
 * host fills items and sets listener. A tap on any card calls onAction with no item or position,
 * so the host must track which group the cards belong to.
 */
package app.onekey.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.bean.onekeyHi.OneKeyHiGroupBean
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.zvdglks.ljwfg.R
import databinding.OneKeyGroupBinding

class OneKeyGroupAdapter(
    val items: ArrayList<OneKeyHiGroupBean> = ArrayList()
) : RecyclerView.Adapter<OneKeyGroupAdapter.GroupViewHolder>() {

    /**
     * Null until the host assigns it, and taps do nothing until then. The click lambda reads it at
     * tap time, so assigning it after binding still works.
     */
    var listener: ItemClickListener? = null

    inner class GroupViewHolder(val binding: OneKeyGroupBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        // Holders are recycled, so every bind first resets the image, shoot and type marks; only
        // the branches below turn them back on.
        holder.binding.ivBackground.visibility = View.VISIBLE
        holder.binding.ivImage.visibility = View.GONE
        holder.binding.ivShoot.visibility = View.GONE
        holder.binding.ivType.setImageDrawable(null)
        val bean = items[position]
        // The type icon shows the last content kind present in the group
        if (!bean.txt.isNullOrEmpty()) {
            holder.binding.ivType.setImageResource(R.drawable.ic_one_key_item_text)
        }
        if (!bean.voice.isNullOrEmpty()) {
            holder.binding.ivType.setImageResource(R.drawable.ic_one_key_item_voice)
        }
        // The image never changes the type icon. It only reveals ivImage, which the reset above
        // hid.
        if (!bean.image.isNullOrEmpty()) {
            holder.binding.ivImage.visibility = View.VISIBLE
            ImageLoader.loadImage(bean.image,holder.binding.ivImage)
            // Only an imageShoot of exactly 1 shows the mark. Any other value, including the
            // default, keeps it hidden.
            holder.binding.ivShoot.visibility = if (bean.imageShoot == 1) View.VISIBLE else View.GONE
        }
        // A fresh listener replaces the old one on every bind. It carries no position, so
        // recycling a holder cannot leave a stale index behind.
        holder.binding.root.setOnClickListener {
            listener?.onAction()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder =
        GroupViewHolder(
            OneKeyGroupBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount() = items.size

    interface ItemClickListener {
        fun onAction()
    }

}
