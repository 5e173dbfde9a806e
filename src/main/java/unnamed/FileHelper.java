package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.LinkedList;

public class FileHelper {

    public static void saveBitmapToGallery(Context context, Bitmap bmp, boolean showToast, String path, String title, Bitmap.CompressFormat compressFormat) {
        File file = new File(path);
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean saveSucceed = bmp.compress(compressFormat, 100, fos);
            try {
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (saveSucceed && showToast) {
                ToastUtils.showShort(StringDecoder.decode(""));
            }
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(), title, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            context.sendBroadcast(new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("")
                    + file.getAbsolutePath())));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除文件夹和文件夹里面的文件
     */
    public static boolean deleteDirectory(final String pPath) {
        String dirPath = pPath;
        if (!dirPath.endsWith(File.separator))
            dirPath = dirPath + File.separator;
        File dirFile = new File(dirPath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        if (files != null) {

            for (File file : files) {
                if (file.isFile()) {
                    flag = deleteFile(file.getAbsolutePath());
                    if (!flag)
                        break;
                } else {
                    flag = deleteDirectory(file
                            .getAbsolutePath());
                    if (!flag)
                        break;
                }
            }
        }
        if (!flag)
            return false;
        return dirFile.delete();
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean delete(String path) {
        return path != null && new File(path).isDirectory() ? deleteDirectory(path) : deleteFile(path);
    }

    /** The text of an asset, or an empty text when it cannot be read. */
    public static String readText(Context context, String assetName) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetName)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } catch (IOException | RuntimeException e) {
            Log.d("FileHelper", "asset not read: " + assetName);
        }
        return text.toString();
    }

    /**
     * 删除单个文件
     */
    public static boolean deleteFile(final String pPath) {
        if (pPath == null || "".equals(pPath.trim())) {
            return false;
        }
        File file = new File(pPath);
        if (file.exists()) {
             return file.delete();
        }
        return false;
    }

    /**
     * 拆分字符串后返回最后一段
     */
    public static String getLastSegment(String text) {
         String[] sss = text.split(StringDecoder.decode(""));
        if (sss != null && sss.length > 0) {
            return sss[sss.length - 1];
        }

        return null;
    }

    /**
     * 取得文件及所有子目录的大小
     */
    public static long getFileSize(File _folder) {
        return getFileSize(_folder, null);
    }

    public static void touchFile(String path) {
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        File markerFile = new File(path, StringDecoder.decode(""));
        if (!markerFile.exists()) {
            try {
                markerFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static long getFileSize(final File file, final FilenameFilter pFilter) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        final LinkedList<File> dirs = new LinkedList<File>();
        dirs.add(file);
        long result = 0;
        while (!dirs.isEmpty()) {
            final File dir = dirs.removeFirst();
            File[] files = dir.listFiles(pFilter);
            if (files == null) {
                continue;
            }
            for (File f : files) {
                if (f.isDirectory()) {
                    result += getFileSize(f, pFilter);
                } else {
                    result += f.length();
                }
            }

        }
        return result;
    }

    /**
     * 按路径读取文本文件
     */
    public static String readTextFile(String FileName) {
        String content = "";
        File file = new File(FileName);
        if (file.isDirectory()) {
            return content;
        }

        InputStream instream = null;
        try {
            instream = new FileInputStream(file);

            if (instream != null) {
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line;
                // 分行读取
                while ((line = buffreader.readLine()) != null) {
                    content += line + "\n";
                }
            }
        } catch (Exception e) {
            Log.d(StringDecoder.decode(""), e.getMessage());
        } finally {
            if (null != instream) {
                try {
                    instream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * 把Bitmap对象保存为本地文件
     */
    public static void saveBitmapToFile(Bitmap bm, String file, Bitmap.CompressFormat format) {
        FileOutputStream fos = null;
        try {
            try {
                File temp = new File(file);
                if (!temp.exists()) {
                    try {
                        File parentDir = temp.getParentFile();
                        if (parentDir != null && !parentDir.exists()) {
                            parentDir.mkdirs();
                        }
                        temp.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                fos = new FileOutputStream(file);
                bm.compress(format,
                        100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public static void appendLineToFile(String file, String line) {

        File f = new File(file);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }

        BufferedWriter bw = null;
        try {
            //この方式でFileOutputStreamオブジェクトを生成すると、元のログを保持したまま、新しいログをファイル末尾に追記します。(重要！！！)
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f, true)));
            bw.write(line, 0, line.length());
            bw.newLine();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        }
    }

    /**
     * 记录log
     *
     * @param file 文件名
     * @param msg  日志内容
     */
    public static void appendLog(String file, String msg) {
        String time = DateHelper.getCurrentTime();
        msg = time + " " + msg;
        appendLineToFile(file, msg);
    }
}
