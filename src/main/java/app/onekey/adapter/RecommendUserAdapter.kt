/*
 * Binds recommended-user beans to rows showing avatar, nickname, age and address. The list is
 * private and fixed at construction, so the adapter offers no way to change it, and it keeps no
 * click handling or selection state.
 */
package app.onekey.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.bean.onekeyHi.RecommendHiUserBean
import com.torteren.secondmoveliveproject.utils.ImageLoader
import databinding.RecommendUserBinding

class RecommendUserAdapter(
    private val items: ArrayList<RecommendHiUserBean>
) : RecyclerView.Adapter<RecommendUserAdapter.RecommendUserViewHolder>() {

    inner class RecommendUserViewHolder(val binding: RecommendUserBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecommendUserViewHolder, position: Int) {
        ImageLoader.loadImage(items[position].pic,holder.binding.ivAvatar)
        holder.binding.tvNick.setText("${items[position].nick}")
        holder.binding.tvAge.setText("${items[position].age}")
        /**
         * A null address becomes an empty string, so the row shows blank text rather than the word
         * null.
         */
        holder.binding.tvAddress.setText("${items[position].address ?: ""}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendUserViewHolder {
        return RecommendUserViewHolder(
            RecommendUserBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
