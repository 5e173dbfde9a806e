package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * android 沉浸式状态栏实现
 */
public class TranslucentBarHelper {

	/**
	 * System property read via reflection on 4.4 and above; used to override navigation bar detection.
	 */
	private static String romProperty;

	static {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				Class<?> clazz = Class.forName(StringDecoder.decode(""));
				Method get = clazz.getDeclaredMethod(StringDecoder.decode(""), String.class);
				get.setAccessible(true);
				romProperty = (String) get.invoke(null, StringDecoder.decode(""));
			} catch (Throwable e) {
				romProperty = null;
			}
		}
	}

	/**
	 * Get the system property read in the static block
	 *
	 * @return the property value, or null if it could not be read
	 */
	public static String getActionBarHeight() {
		return romProperty;
	}

	/**
	 * Shadow color for the color view overlay
	 */
	public static final int SHADOW_COLOR = 0x99000000;
	private final BarConfig config;

	private View statusBarView;
	private View navBarView;

	private boolean statusBarVisible;
	private boolean navBarVisible;

	private boolean translucentStatus;

	private boolean translucentNav;

	/**
	 * Constructor
	 *
	 * @param activity Activity
	 */
	@TargetApi (Build.VERSION_CODES.KITKAT)
	public TranslucentBarHelper(Activity activity) {

		Window win = activity.getWindow();
		ViewGroup decorView = (ViewGroup) win.getDecorView();

		// status bar
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus, android.R.attr.windowTranslucentNavigation});
			try {
				translucentStatus = a.getBoolean(0, false);
				translucentNav = a.getBoolean(1, false);
			} finally {
				a.recycle();
			}

			WindowManager.LayoutParams winParams = win.getAttributes();
			int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			if ((winParams.flags & bits) != 0) {
				translucentStatus = true;
			}
			bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
			if ((winParams.flags & bits) != 0) {
				translucentNav = true;
			}
		}

		config = new BarConfig(activity, translucentStatus, translucentNav);
		if (!config.isNavBarPresent()) {
			translucentNav = false;
		}

		if (translucentStatus) {
			addStatusBarView(activity, decorView);
		}
		if (translucentNav) {
			addNavBarView(activity, decorView);
		}
	}

	/**
	 * add navigation bar overlay view
	 *
	 * @param activity Activity
	 * @param decorView ViewGroup
	 */
	private void addNavBarView(Context activity, ViewGroup decorView) {
		navBarView = new View(activity);
		FrameLayout.LayoutParams params;
		if (config.isLargeScreen()) {
			params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
			params.gravity = Gravity.BOTTOM;
		} else {
			params = new FrameLayout.LayoutParams(config.getNavBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.RIGHT;
		}
		navBarView.setLayoutParams(params);
		navBarView.setBackgroundColor(SHADOW_COLOR);
		navBarView.setVisibility(View.GONE);
		decorView.addView(navBarView);
	}

	/**
	 * add status bar overlay view
	 *
	 * @param activity Activity
	 * @param decorView ViewGroup
	 */
	private void addStatusBarView(Context activity, ViewGroup decorView) {
		statusBarView = new View(activity);
		FrameLayout.LayoutParams params
				= new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
		params.gravity = Gravity.TOP;
		if (translucentNav && !config.isLargeScreen()) {
			params.rightMargin = config.getNavBarWidth();
		}
		statusBarView.setLayoutParams(params);
		statusBarView.setBackgroundColor(SHADOW_COLOR);
		statusBarView.setVisibility(View.GONE);
		decorView.addView(statusBarView);
	}

	/**
	 * Apply the specified drawable resource as tint color
	 * for the navigation bar.
	 *
	 * @param resId Resource id for the drawable
	 */
	public void setNavBarResource(int resId) {
		if (translucentNav) {
			navBarView.setBackgroundResource(resId);
		}
	}

	/**
	 * Get param for the config
	 *
	 * @return BarConfig
	 */
	public BarConfig getConfig() {
		return config;
	}

	/**
	 * Is navigation bar showing
	 *
	 * @return true if the navigation bar view is shown
	 */
	public boolean isNavBarVisible() {
		return navBarVisible;
	}

	/**
	 * Is status bar showing
	 *
	 * @return true if the status bar view is shown
	 */
	public boolean getNavBarHeight() {
		return statusBarVisible;
	}

	/**
	 * Apply the specified color as tint color
	 * for the navigation bar.
	 *
	 * @param color Color for the navigation bar
	 */
	public void setNavBarColor(int color) {
		if (translucentNav) {
			navBarView.setBackgroundColor(color);
		}
	}

	/**
	 * Apply the specified alpha to the navigation bar
	 *
	 * @param alpha alpha value for the navigation bar, between 0-1
	 */
	@TargetApi (Build.VERSION_CODES.HONEYCOMB)
	public void setNavBarAlpha(float alpha) {
		if (translucentNav && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			navBarView.setAlpha(alpha);
		}
	}

	/**
	 * Apply the specified drawable as tint drawable
	 * for the navigation bar
	 *
	 * @param background Background drawable for the tint view
	 */
	public void setNavBarDrawable(Drawable background) {
		if (translucentNav) {
			navBarView.setBackgroundDrawable(background);
		}
	}

	/**
	 * Control the visibility of the navigation bar
	 *
	 * @param visible visible or not
	 */
	public void setNavBarVisible(boolean visible) {
		this.navBarVisible = visible;
		if (translucentNav) {
			navBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Apply the specified alpha to the status bar
	 *
	 * @param alpha alpha vlaue for the status bar, between 0-1
	 */
	@TargetApi (Build.VERSION_CODES.HONEYCOMB)
	public void setStatusBarAlpha(float alpha) {
		if (translucentStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			statusBarView.setAlpha(alpha);
		}
	}

	/**
	 * Apply the specified color as tint color
	 * for the status bar.
	 *
	 * @param color Color for the status bar
	 */
	public void setStatusBarColor(int color) {
		if (translucentStatus) {
			statusBarView.setBackgroundColor(color);
		}
	}

	/**
	 * Apply the specified drawable as tint drawable
	 * for the status bar
	 *
	 * @param background Background drawable for the tint view
	 */
	public void setStatusBarDrawable(Drawable background) {
		if (translucentStatus) {
			statusBarView.setBackgroundDrawable(background);
		}
	}

	/**
	 * Apply the specified drawable resource as tint color
	 * for the status bar.
	 *
	 * @param resId Resource id for the drawable
	 */
	public void setStatusBarResource(int resId) {
		if (translucentStatus) {
			statusBarView.setBackgroundResource(resId);
		}
	}

	/**
	 * Control the visibility of the status bar
	 *
	 * @param visible visible or not
	 */
	public void setStatusBarVisible(boolean visible) {
		this.statusBarVisible = visible;
		if (translucentStatus) {
			statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Apply the specified alpha to all the tint color
	 *
	 * @param alpha alpha vlaue for the tint color, between 0-1
	 */
	public void setBarAlpha(float alpha) {
		setStatusBarAlpha(alpha);
		setNavBarAlpha(alpha);
	}

	/**
	 * Apply the specified color as tint color
	 * for all the views.
	 *
	 * @param color Color for the views
	 */
	public void setBarColor(int color) {
		setStatusBarColor(color);
		setNavBarColor(color);
	}

	/**
	 * Apply the specified drawable resource as tint color
	 * for all the views.
	 *
	 * @param resId Resource id for the drawable
	 */
	public void setBarResource(int resId) {
		setStatusBarResource(resId);
		setNavBarResource(resId);
	}

	/**
	 * Apply the specified drawable as tint drawable
	 * for all the views
	 *
	 * @param background Background drawable for the tint view
	 */
	public void setBarDrawable(Drawable background) {
		setStatusBarDrawable(background);
		setNavBarDrawable(background);
	}

	/**
	 * Class which describes system bar metrics.
	 */
	public static class BarConfig {

		/**
		 * Resource names used to look up system bar dimensions
		 */
		private static final String statusBarResName = StringDecoder.decode("");
		private static final String portraitNavBarResName = StringDecoder.decode("");
		private static final String landscapeNavBarResName = StringDecoder.decode("");
		private static final String navBarWidthResName = StringDecoder.decode("");
		private static final String showNavBarResName = StringDecoder.decode("");

		private final int statusBarHeight;
		private final int actionBarHeight;
		private final boolean hasNavBar;
		private final int navBarHeight;
		private final int navBarWidth;
		private final boolean portrait;
		private final float smallestWidthDp;
		private final boolean translucentStatusFlag;
		private final boolean translucentNavFlag;

		/**
		 * Get the height of the action bar.
		 */
		@TargetApi (14)
		private int getActionBarSize(Context context){
			int result = 0;
			int sdkInt = Build.VERSION.SDK_INT;
			if (sdkInt >= 14) {
				TypedValue tv = new TypedValue();
				context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
				result = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
			}
			return result;
		}

		/**
		 * Get the height of the system bar for the given resource
		 */
		private int getDimensionByName(Resources resources, String name){
			int height = 0;
			int resourceId = resources.getIdentifier(name, StringDecoder.decode(""), StringDecoder.decode(""));
			if (resourceId > 0) {
				height = resources.getDimensionPixelSize(resourceId);
			}
			return height;
		}

		/**
		 * Get the height of navigation bar if it's presented.
		 */
		@TargetApi (14)
		private int getNavBarHeightRes(Context context){
			Resources resources = context.getResources();
			int height = 0;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				if (detectNavBar(context)) {
					height = getDimensionByName(resources, portrait ? portraitNavBarResName : landscapeNavBarResName);
				}
			}
			return height;
		}

		/**
		 * Get the width of navigation bar if it's presented.
		 */
		@TargetApi (14)
		private int getNavBarWidthRes(Context context){
			Resources resources = context.getResources();
			int width = 0;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				if (detectNavBar(context)) {
					width = getDimensionByName(resources, navBarWidthResName);
				}
			}
			return width;
		}

		/**
		 * Does the device show a navigation bar?
		 *
		 * @return True if a navigation bar is present, False otherwise.
		 */
		@TargetApi (Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		private boolean detectNavBar(Context context){
			Resources resources = context.getResources();
			boolean hasNavBar;
			int resourceId = resources.getIdentifier(showNavBarResName, StringDecoder.decode(""), StringDecoder.decode(""));
			if (resourceId != 0) {
				boolean hasNav = resources.getBoolean(resourceId);
				// check override flag (see static block)
				if (StringDecoder.decode("").equals(TranslucentBarHelper.getActionBarHeight())) {
					hasNav = false;
				} else if (StringDecoder.decode("").equals(TranslucentBarHelper.getActionBarHeight())) {
					hasNav = true;
				}
				hasNavBar = hasNav;
			} else {
				hasNavBar = !ViewConfiguration.get(context).hasPermanentMenuKey();
			}
			return hasNavBar;
		}

		/**
		 * Get the smallest width dp of current screen
		 *
		 * @return width dps
		 */
		@SuppressLint("NewApi")
		private float getSmallestWidthDp(Activity activity){
			DisplayMetrics metrics = new DisplayMetrics();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
			} else {
				activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			}
			float widthDp = metrics.widthPixels / metrics.density;
			float heightDp = metrics.heightPixels / metrics.density;
			return Math.min(widthDp, heightDp);
		}

		/**
		 * Get the navigation bar width if it's presented.
		 *
		 * @return int pixels of navigation bar width or 0 if not presented
		 */
		public int getNavBarWidthIfSide() {
			if (translucentNavFlag && !isLargeScreen()) {
				return navBarWidth;
			}
			return 0;
		}

		/**
		 * Get the height of the action bar.
		 *
		 * @return int pixel of the action bar height
		 */
		public int getActionBarHeight() {
			return actionBarHeight;
		}

		/**
		 * Get the height of navigation bar if it's presented.
		 *
		 * @return the navigation bar height if it's presented, 0 if not presented
		 */
		public int getNavBarHeight() {
			return navBarHeight;
		}

		/**
		 * Get the width of navigation bar if it's presented in any configuration.
		 *
		 * @return int pixel of the navigation bar
		 */
		public int getNavBarWidth() {
			return navBarWidth;
		}

		/**
		 * Get the height of the navigation bar if it's presented.
		 *
		 * @return the navigation bar height if it's presented and the configuration
		 * is large, 0 if not presented or the configuration is not large
		 */
		public int getNavBarHeightIfBottom() {
			if (translucentNavFlag && isLargeScreen()) {
				return navBarHeight;
			}
			return 0;
		}

		/**
		 * Get top padding for status bar and action bar.
		 *
		 * @return int pixels height for the top padding.
		 */
		public int getTopPadding(boolean withActionBar) {
			int height = 0;
			if (translucentStatusFlag) {
				height += statusBarHeight;
			}
			if (withActionBar) {
				height += actionBarHeight;
			}
			return height;
		}

		/**
		 * Get the height of the status bar.
		 *
		 * @return int pixel height of the status bar
		 */
		public int getStatusBarHeight() {
			return statusBarHeight;
		}

		/**
		 * Is navigation bar present
		 *
		 * @return the hasNavBar
		 */
		public boolean isNavBarPresent() {
			return hasNavBar;
		}

		/**
		 * Is the smallest screen width at least 600dp or the orientation portrait
		 *
		 * @return true if so
		 */
		public boolean isLargeScreen() {
			if (smallestWidthDp >= 600) {
				return true;
			}
			if (portrait) {
				return true;
			}
			return false;
		}

		private BarConfig(Activity activity, boolean translucentStatusFlag, boolean translucentNavFlag) {
			Resources resources = activity.getResources();
			portrait = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
			smallestWidthDp = getSmallestWidthDp(activity);
			statusBarHeight = getDimensionByName(resources, statusBarResName);
			actionBarHeight = getActionBarSize(activity);
			navBarHeight = getNavBarHeightRes(activity);
			navBarWidth = getNavBarWidthRes(activity);
			hasNavBar = (navBarHeight > 0);
			this.translucentStatusFlag = translucentStatusFlag;
			this.translucentNavFlag = translucentNavFlag;
		}
	}
}
