/*
 * Stream entity source backed by a File. setFile or setFilePath must be called first. After that,
 * openSourceStream opens a new FileInputStream on each call and getSourceLength reports the file's
 * length in bytes.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FileDataSource extends StreamEntityBuilder {

  private File                file;

  @Override
  public InputStream openSourceStream() throws Throwable {
    return new FileInputStream(file);
  }

  @Override
  public long getSourceLength() throws Throwable {
    return file.length();
  }

  /**
   * @param file the file to set
   */
  public void setFile(File file) {
    this.file = file;
  }

  public void setFilePath(String filePath) {
    this.file = new File(filePath);
  }

  @Override
  public String toString() {
    return file.toString();
  }
}
