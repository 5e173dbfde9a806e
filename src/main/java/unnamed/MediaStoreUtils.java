/*
 * Removes one image from the media index by its path. It first confirms the file exists, then
 * deletes matching rows from the external images table and broadcasts an intent carrying the
 * file's Uri as data.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

public class MediaStoreUtils {


    //根据文件路径 将文件有MediaStore内删除
    public static boolean removeImageFromGallery(Context context, String internalUrl) {
        if (!TextUtils.isEmpty(internalUrl)) {
            File file = new File(internalUrl);
            if (!file.exists()) {
                // A path that no longer exists returns false with nothing deleted or broadcast,
                // and an empty or null path also returns false.
                return false;
            }
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver cr = context.getContentResolver();
            String where = StringDecoder.decode("") + internalUrl + StringDecoder.decode("");
            cr.delete(contentUri, where, null);
            Intent intent = new Intent(StringDecoder.decode(""));
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
            // The row count from cr.delete is not checked, so zero removed rows still returns
            // true.
            return true;
        }
        return false;
    }
}
