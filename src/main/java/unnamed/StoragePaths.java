/*
 * Holds storage path constants, set once when Paths is first used: the external storage root and a
 * base directory under it.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public interface StoragePaths {

    interface Paths {
        String externalRoot = Environment.getExternalStorageDirectory().getPath();
        String baseDirectory = externalRoot + File.separator + StringDecoder.decode("");
    }

}
