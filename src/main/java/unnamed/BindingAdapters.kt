package unnamed

import android.view.View
import android.widget.TextView
import com.mimetor.page.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Binding adapters of the note item layout. */
object BindingAdapters {

    /** Keeps the bound note on its view, for whoever handles the view later. */
    @JvmStatic
    fun bindItem(view: View, item: NoteItem?) {
        view.setTag(R.id.note_item, item)
    }

    /** Shows a note's time as date and minute. */
    @JvmStatic
    fun setTimeText(view: TextView, time: Long) {
        view.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time))
    }
}
