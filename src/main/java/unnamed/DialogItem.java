package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvaria.cleaner.R;

/** The detail dialog of one junk entry: a header (icon, name) and a content part, each filled by the binder. */
public class DialogItem {

    public interface ViewBinder {
        void bindHeader(ViewGroup view);

        void bindContent(ViewGroup view);
    }

    private final Context context;
    private final ViewBinder binder;

    public DialogItem(Context context, ViewBinder binder) {
        this.context = context;
        this.binder = binder;
    }

    /** Inflates the dialog's view and lets the binder fill it. */
    public View createView() {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_junk_item, null, false);
        binder.bindHeader(root.findViewById(R.id.ll_junk_dialog_header));
        binder.bindContent(root.findViewById(R.id.ll_junk_dialog_content));
        return root;
    }

    public Dialog show() {
        Dialog dialog = new AlertDialog.Builder(context)
                .setView(createView())
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
        return dialog;
    }
}
