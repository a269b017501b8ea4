/*
 * Builds a dialog listing the given circles in a vertical RecyclerView under a fixed title, on a
 * white column passed to DialogFactory. Kotlin properties initialise in declaration order, so
 * adapter must exist before list uses it and root before dialog wraps it.
 */
package dialogs

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import circle.CircleSelectAdapter
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.dialog.DialogFactory
import com.zvdglks.ljwfg.R

/**
 * Chooses the circle of a dynamic from the user's circles.
 */
class CircleSelectDialog(activity: Activity, circles: ArrayList<CircleBean>) {

    private val adapter = CircleSelectAdapter(circles)
    val list = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        // Qualified because inside apply, a bare adapter means the RecyclerView's own property.
        adapter = this@CircleSelectDialog.adapter
    }
    private val root = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundResource(R.color.white)
        addView(TextView(activity).apply {
            text = "选择圈子"
            // 16dp converted to pixels; at density 2.0 this is 32.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        })
        addView(list)
    }
    val dialog = DialogFactory.createDialogWithMargin(activity, root, 30, true)

    fun setListener(listener: CircleSelectAdapter.CircleSelectListener) {
        // Sets the listener on the same adapter the list shows, so it can be set after the dialog
        // is built.
        adapter.listener = listener
    }
}
