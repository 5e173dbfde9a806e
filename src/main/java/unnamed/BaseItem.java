package unnamed;

/** A row of a {@link ListAdapter}: its view type, image and selection. */
public abstract class BaseItem {

    private final int viewType;

    public BaseItem(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public abstract String getImageUrl();

    public abstract boolean isSelected();

    /** @param notify whether the change came from the user (unused by plain items) */
    public abstract void setSelected(boolean selected, boolean notify);
}
