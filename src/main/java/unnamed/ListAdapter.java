package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvaria.cleaner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** List of photo groups: a title row per group ({@link TitleItem}) followed by its photos ({@link ImageFileItem}) to tick. */
public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_IMAGE = 1;

    /** Told when the ticked photos change. */
    public interface SelectionListener {
        void onSelectionChanged(int count, long size);
    }

    private final List<BaseItem> items = new ArrayList<>();
    private final List<ImageFileItem> selected = new ArrayList<>();
    private final SelectionListener listener;

    public ListAdapter(SelectionListener listener) {
        this.listener = listener;
    }

    public void addItem(BaseItem item) {
        if (item instanceof ImageFileItem) {
            ((ImageFileItem) item).setParent(this);
        }
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void setItemSelected(ImageFileItem item, boolean isSelected) {
        selected.remove(item);
        if (isSelected) {
            selected.add(item);
        }
    }

    public List<ImageFileItem> getSelectedItems() {
        return new ArrayList<>(selected);
    }

    /** Drops the given photos, and the titles of groups left with fewer than two photos. */
    public void removeItems(List<ImageFileItem> removed) {
        items.removeAll(removed);
        selected.removeAll(removed);
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) instanceof TitleItem) {
                int photos = 0;
                for (int j = i + 1; j < items.size() && items.get(j) instanceof ImageFileItem; j++) {
                    photos++;
                }
                if (photos < 2) {
                    for (int k = 0; k <= photos; k++) {
                        items.remove(i);
                    }
                }
            }
        }
        refresh();
    }

    public void refresh() {
        notifyDataSetChanged();
        long size = 0;
        for (ImageFileItem item : selected) {
            size += item.getFileSize();
        }
        if (listener != null) {
            listener.onSelectionChanged(selected.size(), size);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = viewType == TYPE_TITLE ? R.layout.item_feature_title : R.layout.item_feature_app;
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseItem item = items.get(position);
        View view = holder.itemView;
        if (item instanceof TitleItem) {
            ((TextView) view.findViewById(R.id.tv_item_title)).setText(((TitleItem) item).title);
            return;
        }
        ImageFileItem image = (ImageFileItem) item;
        ImageView icon = view.findViewById(R.id.iv_item_icon);
        Glide.with(icon).load(new File(image.getFilePath())).into(icon);
        ((TextView) view.findViewById(R.id.tv_item_name)).setText(new File(image.getFilePath()).getName());
        ((TextView) view.findViewById(R.id.tv_item_info)).setText(
                android.text.format.Formatter.formatShortFileSize(view.getContext(), image.getFileSize()));
        CheckBox box = view.findViewById(R.id.cb_item);
        box.setOnCheckedChangeListener(null);
        box.setChecked(image.isSelected());
        box.setOnCheckedChangeListener((b, checked) -> image.setSelected(checked, true));
    }

    /** Title row of a group of similar photos. */
    public static class TitleItem extends BaseItem {
        private final String title;

        public TitleItem(String title) {
            super(TYPE_TITLE);
            this.title = title;
        }

        @Override
        public String getImageUrl() {
            return null;
        }

        @Override
        public boolean isSelected() {
            return false;
        }

        @Override
        public void setSelected(boolean selected, boolean notify) {
        }
    }
}
