package com.obraren.toolmodularui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvaria.cleaner.R
import com.obraren.toolmodularui.bean.ModularBean
import unnamed.RouterFacade

/**
 * A server-driven page: a list of modules (each a titled group of items that open a route), with an optional head
 * and foot view. Subclasses give the model and ask it for data.
 */
abstract class ModularFragment : Fragment() {

    private var modularModel: ModularViewModel? = null
    private val adapter = ModularAdapter()

    open fun inflateLayout(): Int = R.layout.fragment_modular

    open fun headView(): View? = null

    open fun footView(): View? = null

    /** Lets a page shift the list under an overlaying head by `offset` pixels. */
    open fun overlayItemDecoration(offset: Int) {}

    abstract fun initModel(): ModularViewModel

    abstract fun requestData()

    fun getModel(): ModularViewModel? = modularModel

    /** Shows the modules again with their texts brought up to date. */
    fun updateData() {
        modularModel?.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(inflateLayout(), container, false)
        val model = initModel()
        modularModel = model
        adapter.head = headView()
        adapter.foot = footView()
        val list = root.findViewById<RecyclerView>(R.id.modular_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        model.beans.observe(viewLifecycleOwner) { adapter.setBeans(it.filterNotNull()) }
        requestData()
        return root
    }

    private class ModularAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var head: View? = null
        var foot: View? = null
        private var beans: List<ModularBean> = emptyList()

        fun setBeans(data: List<ModularBean>) {
            beans = data
            notifyDataSetChanged()
        }

        private val headCount get() = if (head != null) 1 else 0

        override fun getItemCount(): Int = headCount + beans.size + (if (foot != null) 1 else 0)

        override fun getItemViewType(position: Int): Int = when {
            head != null && position == 0 -> TYPE_HEAD
            position >= headCount + beans.size -> TYPE_FOOT
            else -> TYPE_MODULE
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = when (viewType) {
                TYPE_HEAD -> head!!
                TYPE_FOOT -> foot!!
                else -> LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
            }
            (view.parent as? ViewGroup)?.removeView(view)
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (getItemViewType(position) != TYPE_MODULE) return
            val bean = beans[position - headCount]
            val box = holder.itemView as LinearLayout
            box.removeAllViews()
            val context = box.context
            val padding = (12 * context.resources.displayMetrics.density).toInt()
            if (!TextUtils.isEmpty(bean.title)) {
                box.addView(TextView(context).apply {
                    text = bean.title
                    setPadding(padding, padding, padding, 0)
                })
            }
            bean.innerList?.forEach { inner ->
                box.addView(TextView(context).apply {
                    text = listOfNotNull(inner.titleOne, inner.spanTwo ?: inner.titleTwo, inner.titleThree)
                        .joinToString("  ")
                    parseColor(inner.textColor)?.let { setTextColor(it) }
                    setPadding(padding, padding, padding, padding)
                    setOnClickListener {
                        if (!TextUtils.isEmpty(inner.action)) {
                            RouterFacade.getInstance().build(inner.action).navigation()
                        }
                    }
                })
            }
        }

        private fun parseColor(color: String?): Int? = try {
            if (color.isNullOrEmpty()) null else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }

        companion object {
            const val TYPE_HEAD = 1
            const val TYPE_MODULE = 2
            const val TYPE_FOOT = 3
        }
    }
}
