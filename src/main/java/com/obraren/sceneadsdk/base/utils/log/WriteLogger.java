/*
 * Appends text lines to a log file in the app's external files directory. The constructor fixes
 * the file name and falls back to a default when the name is null or empty. Each writeContent call
 * schedules its own background I/O task. That task deletes the file once it grows past the size
 * limit and then appends the content plus a newline. Failures are not reported to the caller.
 */
package com.obraren.sceneadsdk.base.utils.log;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import java.io.File;

import unnamed.FileHelper;
import unnamed.StringDecoder;

public class WriteLogger {

    private final String mFileName;

    /**
     * 日志默认文件名
     */
    private static final String DEFAULT_LOG_FILE_NAME = StringDecoder.decode("");

    /**
     * 日志文件默认大小 {默认默认 256M}
     */
    private static final long DEFAULT_LOG_FILE_SIZE = 1024 * 1024 * 256L;

    public WriteLogger(@Nullable String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            mFileName = StringDecoder.decode("");
        } else {
            mFileName = fileName;
        }
    }

    /**
     * 写入内容
     */
    public void writeContent(final String content) {
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                Context context = ModuleService.getService(IModuleSceneAdService.class).getApplication();
                // With no application context there is no directory to use, so the content is
                // dropped.
                if (context == null) {
                    return null;
                }
                File file = new File(context.getExternalFilesDir(StringDecoder.decode("")), mFileName);
                long size = FileHelper.getFileSize(file);
                // The whole file is deleted rather than trimmed, so all earlier entries are lost
                // at once, and the append below creates the file again.
                if (file.exists() && size > DEFAULT_LOG_FILE_SIZE) {
                    FileHelper.deleteFile(file.getPath());
                }
                // The final true means append, so earlier lines are kept.
                FileIOUtils.writeFileFromString(file, content + "\n", true);
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }
}
