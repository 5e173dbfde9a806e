/*
 * A list item for one image file path that tracks selection and checked state. It links back to
 * its ListAdapter and a PhotoItem holder, and works out the file size lazily from disk.
 */
package unnamed;

import java.io.File;

public class ImageFileItem extends BaseItem {
    /**
     * 文件path
     */
    private String filePath = null;
    private boolean selected = false;
    private long fileSize = 0;
    private boolean checked;
    private ListAdapter parent = null;
    private PhotoItem holder = null;

    public ImageFileItem(String path, int viewType) {
        super(viewType);
        this.filePath = path;
    }

    @Override
    public String getImageUrl() {
        if (filePath != null) {
            // Returns null when there is no path, otherwise a fixed prefix followed by the path.
            return StringDecoder.decode("") + filePath;
        }
        return null;
    }


    /**
     * 获取文件大小
     */
    public long getFileSize() {
        // A fileSize of 0 means "not yet read". File.length gives 0 for a missing or empty file,
        // so such files are checked on disk again on every call.
        if (filePath != null && fileSize == 0) {
            fileSize = new File(filePath).length();
        }
        return fileSize;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected, boolean rr) {
        this.selected = selected;

        // Items with no adapter only store the flag. Attached items also push the change to the
        // adapter and refresh it.
        if (parent != null) {
            parent.setItemSelected(this, selected);
            parent.refresh();
        }

    }

    public String getFilePath() {
        return filePath;
    }


    public ListAdapter getParent() {
        return parent;
    }

    public PhotoItem getHolder() {
        return holder;
    }

    public void setChecked(boolean s) {
        checked = s;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setParent(ListAdapter folderAdapter) {
        this.parent = folderAdapter;
    }

    public void setHolder(PhotoItem holder) {
        this.holder = holder;
    }


}
