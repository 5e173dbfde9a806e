package unnamed;

import java.io.File;

/** The app's folder on shared storage, its picture folder and its properties file. */
public interface StoragePaths2 {
    String directoryPath = StoragePaths.Paths.baseDirectory;
    String imageDirPath = directoryPath + File.separator + StringDecoder.decode("");
    String propertiesPath = directoryPath + File.separator + StringDecoder.decode("");
}
