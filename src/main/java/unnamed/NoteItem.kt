package unnamed

import com.mimetor.page.R
import com.quavafen.page.adapter.MultiTypeAsyncAdapter

/** A note as a list item, shown by layout_note_item; a tap on the item goes to [onItemClick]. */
class NoteItem : MultiTypeAsyncAdapter.AdapterItem {
    var content: String? = null
    var time: Long = 0L
    var onItemClick: ((NoteItem) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.layout_note_item

    override fun isSameItem(other: MultiTypeAsyncAdapter.AdapterItem): Boolean =
        other is NoteItem && other.time == time

    override fun isSameContent(other: MultiTypeAsyncAdapter.AdapterItem): Boolean =
        other is NoteItem && other.time == time && other.content == content

    fun onClick() {
        onItemClick?.invoke(this)
    }
}
