package com.quavafen.page.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import unnamed.BR

/**
 * A list of items of several kinds: each item names its data-binding layout (the view type) and is bound to the
 * layout's `item` variable. The list is diffed off the main thread.
 */
class MultiTypeAsyncAdapter : ListAdapter<MultiTypeAsyncAdapter.AdapterItem, MultiTypeAsyncAdapter.BindingHolder>(DIFF) {

    interface AdapterItem {
        /** The data-binding layout that shows this item. */
        fun getLayoutId(): Int

        fun isSameItem(other: AdapterItem): Boolean = this == other

        fun isSameContent(other: AdapterItem): Boolean = this == other
    }

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int = getItem(position).getLayoutId()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder =
        BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        holder.binding.setVariable(BR.item, getItem(position))
        holder.binding.executePendingBindings()
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<AdapterItem>() {
            override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean =
                oldItem.getLayoutId() == newItem.getLayoutId() && oldItem.isSameItem(newItem)

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean =
                oldItem.isSameContent(newItem)
        }
    }
}
