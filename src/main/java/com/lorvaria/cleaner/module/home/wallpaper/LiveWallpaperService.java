/*
 * Runs a live wallpaper whose engine, outside preview, paints the current wallpaper bitmap and
 * overlays a 52dp ball with a number taken from the price tracker. Dragging the ball moves it
 * vertically and repaints at once, and a tap that is not a drag opens WallpaperAnimActivity. In
 * preview the engine instead paints the default preview bitmap and loops a Lottie animation,
 * redrawing the whole surface on every animation frame. The service owns one
 * WallpaperAnimController, which engines pause, resume and release, and it shares backgroundBitmap
 * and the drawing flag with all of its engines.
 */
package com.lorvaria.cleaner.module.home.wallpaper;

import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Analytics;
import unnamed.ConditionChecker2;
import unnamed.CleanRecordStore;
import unnamed.DensityUtils;
import unnamed.LiveWallpaperHelper;
import unnamed.PriceTracker;
import unnamed.StringDecoder;
import unnamed.WallpaperAnimController;

public class LiveWallpaperService extends WallpaperService {

    private static final String TAG = StringDecoder.decode("");
    /**
     * Guards the surface so that only one preview frame draws at a time; a frame that arrives
     * while another is drawing is dropped rather than queued.
     */
    private AtomicBoolean drawing = new AtomicBoolean(false);


    @Override
    public void  onCreate() {
        super.onCreate();
        LogUtils.d(TAG, StringDecoder.decode(""));
        // Created once per service; after any engine or onDestroy releases it, the field is null,
        // so each later use checks for null.
        animController = new WallpaperAnimController();
        animController.start();
        backgroundBitmap = LiveWallpaperHelper.getInstance().getDefaultPreview();
    }

    @Override
    public Engine onCreateEngine() {
        // Each call builds a new engine with this service as its context, and the engine reads the
        // service-level fields directly.
        return new LiveEngine(this);
    }

    private WallpaperAnimController animController;

    /**
     * One wallpaper engine: ballBounds serves as both the draw position and the hit area, and the
     * template does the actual surface drawing.
     */
    public class LiveEngine extends Engine {
        @NonNull
        private final Context context;
        private SurfaceViewTemplate template;

        public LiveEngine(@NonNull Context context) {
            this.context = context;
        }

        /**
         * Stops the old template's Lottie animation first so that its frame listener stops
         * painting onto the shared surface.
         */
        private void recreateTemplate() {
            if (template != null) {
                template.stopAnimation();
                template = null;
            }
            template = new SurfaceViewTemplate(context);
        }

        /**
         * Screen-space rectangle of the ball, placed in onCreate and shifted vertically while
         * dragging.
         */
        public Rect ballBounds = new Rect();

        /**
         * Paints a full frame onto a canvas the caller has already locked: the background at the
         * origin, then the ball at the top-left of ballBounds, then the number; the caller posts
         * the canvas.
         */
        private void drawBall(Canvas canvas) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.reset();

            Bitmap wallpaperBitmap = LiveWallpaperHelper.getInstance().getWallpaperBitmap();

            // Falls back to the system wallpaper drawable when the helper holds no bitmap.
            if (wallpaperBitmap == null) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                Drawable drawable = wallpaperManager.getDrawable();
                wallpaperBitmap = ((BitmapDrawable) drawable).getBitmap();
            }

            canvas.drawBitmap(wallpaperBitmap, 0, 0, null);

            Bitmap ballBitmap = getBallBitmap(R.drawable.ic_blue_ball);


            PriceTracker priceTracker = PriceTracker.instance;
            // compareTo returns -1, 0 or 1, so this branch runs when the price is at least the
            // decoded amount; only then can the condition check turn the ball red.
            int compare = priceTracker.getPrice().compareTo(new BigDecimal(StringDecoder.decode("")));
            if (compare == 1 || compare == 0) {
                ConditionChecker2 conditionChecker2 = ConditionChecker2.instance;
                boolean b = conditionChecker2.check(CleanRecordStore.getInstance().getRecord(), conditionChecker2.getThreshold());
                if (b) {
                    ballBitmap = getBallBitmap(R.drawable.ic_red_ball);
                } else {
                    ballBitmap = getBallBitmap(R.drawable.ic_blue_ball);
                }
            } else {
                ballBitmap = getBallBitmap(R.drawable.ic_blue_ball);
            }

            canvas.drawBitmap(ballBitmap, ballBounds.left, ballBounds.top, paint);

            // Text is 14dp, with its baseline at the ball's vertical center and its left edge 38dp
            // left of the ball's right edge, which is 14dp in from the left of a 52dp ball;
            // intValue truncates, so a price of 12.9 shows as 12.
            paint.setTextSize(DensityUtils.dpToPx(14));
            paint.setColor(Color.parseColor(StringDecoder.decode("")));
            canvas.drawText(priceTracker.getPrice().intValue() + StringDecoder.decode(""), ballBounds.right - DensityUtils.dpToPx(38), ballBounds.centerY(), paint);
        }


        private boolean isTouchInsideBall(MotionEvent event) {
            // Widens the ball by BALL_PADDING (8dp) on every side, edges included, so a 52dp ball
            // has a 68dp square touch area.
            return event.getY() >= ballBounds.top - BALL_PADDING &&
                    event.getY() <= ballBounds.bottom + BALL_PADDING &&
                    event.getX() >= ballBounds.left - BALL_PADDING &&
                    event.getX() <= ballBounds.right + BALL_PADDING;
        }


        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Without this onTouchEvent receives nothing, so neither drag nor tap would work.
            setTouchEventsEnabled(true);
            LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
            recreateTemplate();

            ballBounds = new Rect();
            // The ball starts flush with the right edge, its top 200dp above the screen bottom; on
            // a 1080x2400 screen at density 3 that is left 924, top 1800, right 1080, bottom 1956.
            ballBounds.left = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(52);
            ballBounds.top = ScreenUtils.getScreenHeight() - DensityUtils.dpToPx(200);
            ballBounds.right = ballBounds.left + DensityUtils.dpToPx(52);
            ballBounds.bottom = ballBounds.top + DensityUtils.dpToPx(52);

            // Preview engines skip the helper's pending resume.
            if (isPreview()) {
                return;
            }

            LiveWallpaperHelper liveWallpaperHelper = LiveWallpaperHelper.getInstance();
            liveWallpaperHelper.resumeIfPending(LiveWallpaperService.this);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
        }


        /**
         * Once true, visibility changes no longer call startDrawing, and preview animation frames
         * stop painting.
         */
        private boolean surfaceDestroyed = false;

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            surfaceDestroyed = true;
            LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
            // The controller belongs to the service, so releasing it here clears it for every
            // engine.
            if (animController != null) {
                animController.release();
                animController = null;
            }
        }


        /**
         * Per-gesture state: the touch-down point, whether the gesture began on the ball, and
         * whether the latest move counted as a drag.
         */
        private float touchDownX = 0f;
        private float touchDownY = 0f;
        private boolean dragging = false;
        private boolean moved = false;

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            if (isPreview()) {
                return;
            }

            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                touchDownX = event.getX();
                touchDownY = event.getY();
                // Only a gesture that starts within the padded ball area can drag it.
                dragging = isTouchInsideBall(event);
            }

            if (action == MotionEvent.ACTION_MOVE && dragging) {
                // Only vertical movement matters; the ball never moves horizontally.
                float deltaY = event.getY() - touchDownY;

                int bottom = ballBounds.height();
                // The ball's top follows the finger's Y, not the offset at which it was grabbed.
                int newTop = (int) (event.getY());

                moved = true;
                // A move that stays within 5dp of the down point clears moved and leaves the ball
                // in place, so small jitter still counts as a tap on release.
                if (Math.abs(deltaY) < DensityUtils.dpToPx(5)) {
                    LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    moved = false;
                    return;
                }

                // Clamps the top between a third of the screen height and 100dp above the bottom;
                // at 2400px high and density 3 that range is 800 to 2100.
                if (newTop < ScreenUtils.getScreenHeight() / 3) {
                    newTop = ScreenUtils.getScreenHeight() / 3;
                }

                if (newTop > ScreenUtils.getScreenHeight() - DensityUtils.dpToPx(100)) {
                    newTop = ScreenUtils.getScreenHeight() - DensityUtils.dpToPx(100);
                }

                ballBounds.top = newTop;
                // Keeps the height unchanged by rebuilding bottom from the saved height.
                ballBounds.bottom = newTop + bottom;

                // Repaints at once on the engine surface; failures while drawing or posting are
                // swallowed so the gesture carries on.
                SurfaceHolder holder = getSurfaceHolder();
                if (holder != null) {
                    Canvas canvas = holder.lockCanvas();
                    if (canvas != null) {
                        LogUtils.d(StringDecoder.decode(""), StringDecoder.decode("") + ballBounds.toString());
                        try {
                            drawBall(canvas);
                        } catch (Exception e) {
                        }
                        try {
                            holder.unlockCanvasAndPost(canvas);
                        } catch (Exception e) {
                        }
                    }
                }

                event.getX();
            }


            if (action == MotionEvent.ACTION_UP) {
                // A tap is an up event inside the padded ball area with no counted move.
                if (isTouchInsideBall(event) && !moved) {
                    LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));

                    Analytics.trackEvent(StringDecoder.decode(""));

                    Intent nagIntent = new Intent(LiveWallpaperService.this.getApplicationContext(), WallpaperAnimActivity.class);
                    nagIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Passes the ball's center Y less 52dp; with top 1800 and a 156px ball that is
                    // 1878 minus 156, which gives 1722.
                    nagIntent.putExtra(StringDecoder.decode(""), Float.valueOf(ballBounds.centerY()).floatValue() - DensityUtils.dpToPx(52));
                    try {
                        Context appContext = LiveWallpaperService.this.getApplicationContext();
                        // Launches through a PendingIntent with request code 100099, with the
                        // analytics hooks wrapping its creation; if creating or sending it throws,
                        // the intent is started directly instead.
                        PushAutoTrackHelper.hookIntentGetActivity(appContext, 100099, nagIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
                        PendingIntent activity = PendingIntent.getActivity(appContext, 100099, nagIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
                        PushAutoTrackHelper.hookPendingIntentGetActivity(activity, appContext, 100099, nagIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.send();
                    } catch (Exception e) {
                        LiveWallpaperService.this.getApplicationContext().startActivity(nagIntent);
                    }
                }

                // Clears gesture state so the next down starts fresh.
                dragging = false;
                moved = false;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            LogUtils.d(StringDecoder.decode(""), StringDecoder.decode("") + visible);
            if (template != null) {
                // A visible engine with a live surface repaints once: the ball frame outside
                // preview, the background and Lottie in preview.
                if (visible && !surfaceDestroyed) {
                    template.startDrawing();
                }
            }

            // Only preview engines pause or resume the shared controller on visibility.
            if (isPreview()) {
                if (animController != null) {
                    if (visible) {
                        animController.resume();
                    } else {
                        animController.pause();
                    }
                }
            }
        }

        /**
         * A SurfaceView never placed in a layout: getHolder is overridden to return the engine's
         * surface holder, so everything it draws lands on the wallpaper surface.
         */
        public class SurfaceViewTemplate extends SurfaceView implements SurfaceHolder.Callback {
            private SurfaceHolder holder;
            private Canvas canvas;
            private LottieDrawable lottieDrawable;

            public SurfaceViewTemplate(Context context) {
                this(context, null);
            }

            public SurfaceViewTemplate(Context context, AttributeSet attrs) {
                this(context, attrs, 0);
            }

            public SurfaceViewTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
                super(context, attrs, defStyleAttr);
            }


            @Override
            public SurfaceHolder getHolder() {
                return LiveEngine.this.getSurfaceHolder();
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (lottieDrawable != null) {
                    lottieDrawable.removeAllAnimatorListeners();
                    lottieDrawable.cancelAnimation();
                    lottieDrawable = null;
                }
            }

            /**
             * Locks the engine canvas, draws either the preview or the ball frame, and posts the
             * canvas in finally; exceptions during drawing are discarded.
             */
            public void startDrawing() {
                LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));

                try {
                    holder = getHolder();
                    holder.addCallback(this);
                    canvas = holder.lockCanvas();

                    if (isPreview()) {
                        LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
                        drawBackground();
                        startLottieAnimation();
                    }

                    if (!isPreview()) {
                        drawBall(canvas);
                    }
                } catch (Exception e) {
                } finally {
                    if (canvas != null) {
                        try {
                            holder.unlockCanvasAndPost(canvas);
                        } catch (Exception e) {

                        }
                    }
                }
            }

            private void drawBackground() {
                // Reloads the shared background and draws onto the canvas that startDrawing
                // locked.
                backgroundBitmap = LiveWallpaperHelper.getInstance().getDefaultPreview();
                canvas.drawBitmap(backgroundBitmap, 0, 0, null);
            }


            //设置动画属性(大小，位置)并开始播放
            private void startLottieAnimation() {
                // Offsets the drawable by 55dp by 80dp with 260 by 359dp bounds, loads the
                // composition synchronously on the calling thread, loops it forever and paints the
                // first frame onto the canvas that is already locked.
                if (lottieDrawable != null) {
                    lottieDrawable.cancelAnimation();
                }
                canvas.save();
                canvas.translate(DensityUtils.dpToPx(55), DensityUtils.dpToPx(80));
                lottieDrawable = new LottieDrawable();
                lottieDrawable.enableMergePathsForKitKatAndAbove(true);
                lottieDrawable.setCallback(this);
                lottieDrawable.setImagesAssetsFolder(StringDecoder.decode(""));
                lottieDrawable.setBounds(0, 0, DensityUtils.dpToPx(260), DensityUtils.dpToPx(359));
                LottieResult<LottieComposition> result = LottieCompositionFactory.fromAssetSync(getContext(), StringDecoder.decode(""));
                lottieDrawable.setComposition(result.getValue());
                lottieDrawable.setRepeatCount(ValueAnimator.INFINITE);

                // Frames draw through the holder captured at start, not through any later value of
                // the field.
                final SurfaceHolder holder = this.holder;
                lottieDrawable.addAnimatorUpdateListener(animation -> {
                    onAnimationFrame(holder, animation);
                });
                lottieDrawable.draw(canvas);

                canvas.restore();
                lottieDrawable.start();
            }


            private void onAnimationFrame(final SurfaceHolder holder, ValueAnimator valueAnimator) {
                // Runs on every Lottie frame; it does nothing unless the engine is a visible
                // preview whose surface still exists.
                if (!LiveEngine.this.isPreview() || !LiveEngine.this.isVisible() || surfaceDestroyed) {
                    return;
                }

                if (!drawing.compareAndSet(false, true)) {
                    return;
                }

                try {
                    // Repaints background and animation at the same 55dp by 80dp offset that
                    // startLottieAnimation uses, so frames line up with the first one.
                    canvas = holder.lockCanvas();
                    backgroundBitmap = LiveWallpaperHelper.getInstance().getDefaultPreview();
                    canvas.drawBitmap(backgroundBitmap, 0, 0, null);

                    canvas.save();
                    canvas.translate(DensityUtils.dpToPx(55), DensityUtils.dpToPx(80));
                    lottieDrawable.draw(canvas);
                    canvas.restore();

                    holder.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Clears the flag even when locking or drawing throws, so later frames are not
                    // blocked for good.
                    drawing.set(false);
                }


            }

            public void stopAnimation() {
                // Calls SurfaceView's detach hook directly, then tears down Lottie the same way as
                // surfaceDestroyed.
                super.onDetachedFromWindow();
                if (lottieDrawable != null) {
                    lottieDrawable.removeAllAnimatorListeners();
                    lottieDrawable.cancelAnimation();
                    lottieDrawable = null;
                }
            }
        }
    }

    // Decodes the drawable scaled so that its width becomes 52dp.
    private Bitmap getBallBitmap(@DrawableRes int resId) {
        // The bounds-only pass fills outWidth; the decoder then scales by inTargetDensity over
        // inDensity, so with outWidth 200 and 52dp equal to 156px the factor is 156/200.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resId, options);

        options.inJustDecodeBounds = false;

        options.inDensity = options.outWidth;

        options.inTargetDensity = DensityUtils.dpToPx(52);

        Bitmap newBitmap = BitmapFactory.decodeResource(getResources(), resId, options);

        return newBitmap;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the controller if no engine has released it already.
        if (animController != null) {
            animController.release();
            animController = null;
        }
        LogUtils.d(TAG, StringDecoder.decode(""));
    }

    /**
     * Extra touch margin around the ball, worked out once when the class loads.
     */
    public static final int BALL_PADDING = DensityUtils.dpToPx(8);
    /**
     * Shared by all engines and overwritten by drawBackground and by every preview frame.
     */
    private Bitmap backgroundBitmap;
}
