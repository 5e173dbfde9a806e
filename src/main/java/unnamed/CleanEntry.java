/*
 * Holds one row of cleaning data: a title, a summary, a numeric index, size and count, several
 * display flags and a list of AdConfigItem. The fields are public and can also be read through
 * getters; only title and summary have setters.
 */
package unnamed;

import java.util.List;

public final class CleanEntry {

    public String title;
    public int index;
    /**
     * size and count are int, so they cannot hold values above Integer.MAX_VALUE, unlike the long
     * byte sizes used by CacheCleaner.
     */
    public int size;
    public int count;
    public String summary;
    public boolean expanded;
    public boolean enabled;
    public boolean visible;
    public boolean removable;
    public boolean checked;
    public boolean selectable;
    /**
     * getItems returns this list as it is, null if it was never assigned.
     */
    public List<AdConfigItem> items;

    public boolean isSelectable() {
        return selectable;
    }

    public List<AdConfigItem> getItems() {
        return items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getIndex() {
        return index;
    }

    public int getSize() {
        return size;
    }

    public int getCount() {
        return count;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRemovable() {
        return removable;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isVisible() {
        return visible;
    }
}
