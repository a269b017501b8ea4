/*
 * Lists payment options from ItemInfo entries with a check mark on one chosen row. The first entry
 * is selected by default, and a tap moves the choice and rebinds all rows. Callers read
 * selectedIndex to learn the choice, while only the adapter can change it.
 */
package com.torteren.secondmoveliveproject.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zvdglks.ljwfg.R
import databinding.ItemPayMethodBinding

class PayMethodAdapter(
        val items: ArrayList<ItemInfo> = arrayListOf()
) : RecyclerView.Adapter<PayMethodAdapter.PayMethodViewHolder>() {

    /**
     * Starts at 0 even when items is empty, so callers must check the list before using it as an
     * index.
     */
    var selectedIndex = 0
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayMethodViewHolder {
        return PayMethodViewHolder(
                ItemPayMethodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: PayMethodViewHolder, position: Int) {
        with(holder.getBinding()) {
            // Hides the divider on the last row only, so no line is drawn below the final option.
            horizontalView.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
            ivChecked.setImageResource(
                    if (position == selectedIndex) R.drawable.ic_pay_check else R.drawable.ic_pay_uncheck
            )
            tvPayName.text = items[position].name

            // 优先用 icon，为空时用本地资源
            val iconUrl = items[position].icon?.takeIf { it.isNotEmpty() }
            Glide.with(ivPayIcon.context)
                .load(iconUrl ?: items[position].iconRes)
                .into(ivPayIcon)

            tvDes.text = items[position].description ?: ""
        }
        holder.itemView.setOnClickListener {
            selectedIndex = position
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class PayMethodViewHolder(private val binding: ItemPayMethodBinding) : RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): ItemPayMethodBinding {
            return binding
        }
    }
}
