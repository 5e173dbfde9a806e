package unnamed

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvaria.cleaner.R

/** Makes the clean result view of a result type (see CleanResultHelper). */
class CleanResultViewFactory(private val type: Int) {

    fun create(parent: ViewGroup): CleanResultView = CleanResultView(parent.context)
}

/** A clean result: the summary line, its footer, and the suggested next features. */
class CleanResultView(context: Context) : LinearLayout(context) {

    private val summaryView: TextView
    private val footerView: TextView
    private val itemsView: LinearLayout

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_clean_result, this, true)
        summaryView = findViewById(R.id.tv_clean_result_summary)
        footerView = findViewById(R.id.tv_clean_result_footer)
        itemsView = findViewById(R.id.ll_clean_result_items)
    }

    fun bind(summary: Pair<SpannableStringBuilder, String>, items: List<CleanResultItem>, type: Int) {
        summaryView.text = summary.first
        footerView.text = summary.second
        footerView.visibility = if (summary.second.isEmpty()) View.GONE else View.VISIBLE
        itemsView.removeAllViews()
        for (item in items) {
            val row = LayoutInflater.from(context).inflate(R.layout.item_clean_result, itemsView, false)
            val icon = row.findViewById<ImageView>(R.id.iv_clean_result_icon)
            if (item.icon != 0) icon.setImageResource(item.icon) else icon.visibility = View.GONE
            row.findViewById<TextView>(R.id.tv_clean_result_title).text = item.title
            row.findViewById<TextView>(R.id.tv_clean_result_value).text = item.value + item.label
            row.findViewById<TextView>(R.id.tv_clean_result_action).text = item.action
            itemsView.addView(row)
        }
    }
}
