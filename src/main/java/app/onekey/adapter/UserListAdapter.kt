/*
 * Shows each user bean as only an avatar, loaded from its pic field through
 * ImageLoader.loadAvatar. items is a public mutable list with no update method, so callers edit it
 * and notify the adapter themselves. There is no click or selection handling.
 */
package app.onekey.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.bean.onekeyHi.OneKeyUserList
import com.torteren.secondmoveliveproject.utils.ImageLoader
import databinding.UserListItemBinding

class UserListAdapter(
    val items: ArrayList<OneKeyUserList> = ArrayList()
) : RecyclerView.Adapter<UserListAdapter.UserListViewHolder>() {

    inner class UserListViewHolder(val binding: UserListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: UserListViewHolder, position: Int) {
        /**
         * Only pic is read from the bean; no other field reaches the view.
         */
        ImageLoader.loadAvatar(items[position].pic,holder.binding.ivAvatar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserListViewHolder {
        return UserListViewHolder(
            UserListItemBinding.inflate(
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
