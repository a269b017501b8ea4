/*
 * Lists circles as plain padded text rows, each shown as "#" followed by its minGroupName, and
 * reports a tapped row's circle to the optional listener. Rows are built in code, with no layout
 * file, and a null listener makes taps do nothing.
 */
package circle

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.bean.circle.CircleBean

/**
 * The circles a dynamic may be published to, one name a row.
 */
class CircleSelectAdapter(private val circles: List<CircleBean>) : RecyclerView.Adapter<CircleSelectAdapter.Holder>() {

    interface CircleSelectListener {
        fun onCircleSelected(circle: CircleBean)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    var listener: CircleSelectListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        // Converts 16 dp to pixels and truncates the result, so at density 2.75 each side gets 44
        // px.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = "#" + circles[position].minGroupName
        // The position is read at tap time rather than captured at bind time, so the listener gets
        // the item the row shows now.
        holder.text.setOnClickListener { listener?.onCircleSelected(circles[holder.bindingAdapterPosition]) }
    }

    override fun getItemCount() = circles.size
}
