package unnamed;

import com.liulishuo.filedownloader.model.ConnectionModel;

/** One connection (byte range) of a download, as FileDownloader's ConnectionModel. */
public class ConnectionItem extends ConnectionModel {
}
