package unnamed;

import com.liulishuo.filedownloader.stream.FileDownloadOutputStream;

/** The output a download writes its file through (FileDownloader's output stream). */
public interface FileOutput extends FileDownloadOutputStream {
}
