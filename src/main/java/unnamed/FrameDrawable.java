package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A drawable that shows a sequence of frames, one after another, and tells its listeners when a loop ends.
 */
public class FrameDrawable extends Drawable implements Animatable {
    public final List<IntCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private final WeakHandler handler = new WeakHandler(this);
    private final Bitmap[] frames;
    private final int frameDuration;
    private BitmapPainter painter;
    private int frameIndex;
    private int loop;
    private boolean running;

    public FrameDrawable(Bitmap[] frames, int frameDurationMs) {
        this.frames = frames;
        this.frameDuration = Math.max(1, frameDurationMs);
    }

    public void setPainter(BitmapPainter painter) {
        this.painter = painter;
        if (painter != null) {
            painter.setBounds(getBounds());
        }
    }

    public void addAnimationListener(IntCallback callback) {
        callbacks.add(callback);
    }

    public boolean removeAnimationListener(IntCallback callback) {
        return callbacks.remove(callback);
    }

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (!running || frames.length == 0) {
                return;
            }
            frameIndex++;
            if (frameIndex >= frames.length) {
                frameIndex = 0;
                handler.sendEmptyMessage(loop++);
            }
            handler.sendEmptyMessage(WeakHandler.INVALIDATE_WHAT);
            handler.postDelayed(this, frameDuration);
        }
    };

    @Override
    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(nextFrame, frameDuration);
        }
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(nextFrame);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (painter != null) {
            painter.setBounds(bounds);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (frames.length == 0 || frames[frameIndex] == null) {
            return;
        }
        if (painter != null) {
            painter.draw(canvas, paint, frames[frameIndex]);
        } else {
            canvas.drawBitmap(frames[frameIndex], null, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
