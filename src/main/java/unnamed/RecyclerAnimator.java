package unnamed;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerAnimator {
    void onRemoveFinished(RecyclerView.ViewHolder viewHolder);
    void onAddFinished(RecyclerView.ViewHolder viewHolder);
    void animateRemove(RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorListener listener);
    void animateAdd(RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorListener listener);
}
