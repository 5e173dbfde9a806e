/*
 * Volley GET request that buffers the whole response body in memory and, on delivery, writes it to
 * filePath in 10 KB chunks. Progress and failures are reported to the DownloadCallback on the main
 * looper. parseNetworkResponse passes the raw bytes through unchanged, deliverResponse writes the
 * file, and the constructor's error listener covers network failures.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloadRequest extends Request<byte[]> {

    private String filePath;
    private DownloadCallback callback;
    public FileDownloadRequest(String url, String filePath, DownloadCallback callback) {
        // Network errors are reposted to the main looper, so callback.onFail runs there.
        super(Method.GET, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError volleyError) {

                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> callback.onFail(volleyError.getMessage()));
            }
        });


        Logger2.logMessage(StringDecoder.decode("") + url);
        this.filePath = filePath;
        this.callback = callback;
        // Caching is off, so each download fetches the body from the network instead of reusing a
        // cached body.
        setShouldCache(false);
        applyRetryPolicy();
    }


    /**
     * A 60 s timeout, zero retries and a zero backoff multiplier give exactly one attempt.
     */
    private void applyRetryPolicy() {
        //retry的机制
        setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, 0));
    }

    private void reportProgress(int progress) {
        callback.onProgress(progress, filePath);
    }

    private void reportError(IOException e) {
        callback.onFail(e.getMessage());
    }

    @Override
    public void deliverResponse(byte[] bytes) {
        Handler handler = new Handler(Looper.getMainLooper());

        try {
            // Progress is measured against the length of the in-memory body, so it tracks the
            // write to disk, not the network transfer.
            long contentLength = bytes.length;

            //输入流
            InputStream is = new ByteArrayInputStream(bytes);
            //创建文件
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
                file.createNewFile();
            }

            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            int bufferSize = 1024 * 10;
            byte[] buffer = new byte[bufferSize];

            int offset = 0;

            long total = 0;
            //上次记录进度回调的时间
            long upTime = 0L;
            while ((offset = is.read(buffer)) != -1) {
                total += offset;
                bufferedOutputStream.write(buffer, 0, offset);

                //大约每200ms回调一次
                long curTime = System.currentTimeMillis();
                int percentage = (int) ((float) total * 1.0f / contentLength * 100);
                // Posts when more than 200 ms have passed since the last post, or at 100%. Because
                // upTime starts at 0, the first chunk always posts. Example: a 25,600-byte body is
                // read as 10,240, 10,240 and 5,120 bytes, giving 40 (posted as the first chunk),
                // 80 (posted only if 200 ms have passed) and 100 (always posted). An empty body
                // never enters the loop and reports no progress.
                if (curTime > upTime + 200 || percentage == 100) {
                    handler.post(() -> reportProgress(percentage));
                    upTime = curTime;
                }
            }

            bufferedOutputStream.flush();
            bufferedOutputStream.close();
            is.close();


        } catch (IOException e) {
            e.printStackTrace();
            // I/O failures are printed and then reported to onFail on the main looper.
            handler.post(() -> reportError(e));
        }
    }

    @Override
    public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

}
