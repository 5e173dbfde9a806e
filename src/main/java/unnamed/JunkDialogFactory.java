/*
 * Builds a DialogItem for one cleanable junk entry, choosing the header and content layout by the
 * entry's junk type. Each item gets an anonymous DialogItem.ViewBinder. Its bindHeader fills the
 * icon and name views, and its bindContent fills the size, path and description rows and makes
 * them visible. The binders read the captured entry and context when they are invoked, not when
 * the item is built. App icons load through the shared ImageLoader with one static set of display
 * options. A second builder makes a big-file item whose content is a fixed description.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.junkclean.IJunkType;
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * <pre>
 *     desc   : 用于生成各种垃圾对应的 DialogItem
 * </pre>
 *
 */

public class JunkDialogFactory {

    /**
     * Shared by every icon load here: images are cached on disk, and the same mipmap icon is shown
     * for an empty URI, while loading, and on failure.
     */
    private static final DisplayImageOptions DISPLAY_OPTIONS = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .showImageForEmptyUri(R.mipmap.xmoss_icon)
            .showImageOnLoading(R.mipmap.xmoss_icon)
            .showImageOnFail(R.mipmap.xmoss_icon)
            .build();

    public static DisplayImageOptions getDisplayOptions() {
        return DISPLAY_OPTIONS;
    }

    /**
     * <pre>
     *     desc   : 用于生成【垃圾专清】-清理对话框
     * </pre>
     *
     */
    public static DialogItem createJunkDialogItem(final Context context, JunkCleanInfo junkInfo) {
        // A null entry yields null instead of an item, as an unhandled type does, so callers must
        // accept a null result.
        if (junkInfo == null) {
            return null;
        }
        IJunkType type = junkInfo.getType();
        DialogItem dialogItem = null;
        // The type must not be null, since switching on a null enum value throws
        // NullPointerException.
        switch (type) {
            case CACHE:
                // Cache junk belongs to an app, so the header shows the app icon and name. The
                // content shows the total size and, for non-system entries, the file path.
                dialogItem = new DialogItem(context, new DialogItem.ViewBinder() {
                    @Override
                    public void bindHeader(ViewGroup view) {
                        ImageView imageView = (ImageView) view.findViewById(R.id.app_icon);
                        TextView textView = (TextView) view.findViewById(R.id.app_name);
                        textView.setText(junkInfo.getName());
                        // The icon URI is derived from the package name through
                        // UrlUtils.addOtherPrefix rather than from a file path.
                        String uri = UrlUtils.addOtherPrefix(junkInfo.getPackageName());
                        ImageLoader.getInstance().displayImage(uri, imageView, getDisplayOptions());
                    }

                    @Override
                    public void bindContent(ViewGroup view) {
                        Resources res = context.getResources();
                        TextView fileSizeView = (TextView) view.findViewById(R.id.content_file_size);
                        // The formatted size is inserted into the localized template with
                        // String.format, which uses the default locale.
                        String totalFileSize = String.format(res.getString(R.string.junk_clean_dialog_total_file_size), FileSizeFormatter2.formatSize(junkInfo.getFileSize()));
                        fileSizeView.setText(totalFileSize);
                        fileSizeView.setVisibility(View.VISIBLE);

                        TextView pathView = (TextView) view.findViewById(R.id.content_path);
                        // For system entries the path view is not touched, so it keeps whatever
                        // visibility the layout gives it.
                        if (!junkInfo.isSystem()) {
                            String path = String.format(res.getString(R.string.junk_clean_dialog_file_path), junkInfo.getPath());
                            pathView.setText(path);
                            pathView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            // APK files and ad junk share one binder. The header hides the icon and takes the
            // shorter height, and only APK files wrap the name in the APK title template.
            case APK_FILE:
            case AD_JUNK:
                dialogItem = new DialogItem(context, new DialogItem.ViewBinder() {
                    @Override
                    public void bindHeader(ViewGroup view) {
                        ImageView imageView = (ImageView) view.findViewById(R.id.app_icon);
                        TextView nameView = (TextView) view.findViewById(R.id.app_name);

                        // 重新设置头部尺寸
                        imageView.setVisibility(View.GONE);
                        Resources res = context.getResources();
                        if (junkInfo.getType() == IJunkType.APK_FILE) {
                            nameView.setText(String.format(res.getString(R.string.junk_clean_dialog_apk_title), junkInfo.getName()));
                        } else {
                            nameView.setText(junkInfo.getName());
                        }
                        // Replaces the header's layout params with full width and the
                        // common_dialog_top_without_icon_height dimension, since the icon row is
                        // hidden.
                        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, res.getDimensionPixelSize(R.dimen.common_dialog_top_without_icon_height)));
                    }

                    @Override
                    public void bindContent(ViewGroup view) {
                        Resources res = context.getResources();
                        TextView fileSizeView = (TextView) view.findViewById(R.id.content_file_size);
                        String totalFileSize = String.format(res.getString(R.string.junk_clean_dialog_total_file_size), FileSizeFormatter2.formatSize(junkInfo.getFileSize()));
                        fileSizeView.setText(totalFileSize);
                        fileSizeView.setVisibility(View.VISIBLE);
                    }
                });
                break;
            // Big files show the name without an icon, then the size and path; unlike cache
            // entries, the path is shown for every entry.
            case BIG_FILE:
                dialogItem = new DialogItem(context, new DialogItem.ViewBinder() {
                    @Override
                    public void bindHeader(ViewGroup view) {
                        ImageView imageView = (ImageView) view.findViewById(R.id.app_icon);
                        TextView nameView = (TextView) view.findViewById(R.id.app_name);

                        // 重新设置头部尺寸
                        imageView.setVisibility(View.GONE);

                        nameView.setText(junkInfo.getName());
                        Resources res = context.getResources();
                        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, res.getDimensionPixelSize(R.dimen.common_dialog_top_without_icon_height)));
                    }

                    @Override
                    public void bindContent(ViewGroup view) {
                        Resources res = context.getResources();
                        TextView fileSizeView = (TextView) view.findViewById(R.id.content_file_size);
                        String totalFileSize = String.format(res.getString(R.string.junk_clean_dialog_total_file_size), FileSizeFormatter2.formatSize(junkInfo.getFileSize()));
                        fileSizeView.setText(totalFileSize);
                        fileSizeView.setVisibility(View.VISIBLE);

                        TextView pathView = (TextView) view.findViewById(R.id.content_path);
                        String path = String.format(res.getString(R.string.junk_clean_dialog_file_path), junkInfo.getPath());
                        pathView.setText(path);
                        pathView.setVisibility(View.VISIBLE);
                    }
                });
                break;
            // Residual files follow the big-file layout and add a description row, filled from a
            // template with the entry's name.
            case RESIDUAL_FILE:
                dialogItem = new DialogItem(context, new DialogItem.ViewBinder() {

                    @Override
                    public void bindHeader(ViewGroup view) {
                        ImageView imageView = (ImageView) view.findViewById(R.id.app_icon);
                        TextView nameView = (TextView) view.findViewById(R.id.app_name);

                        // 重新设置头部尺寸
                        imageView.setVisibility(View.GONE);

                        nameView.setText(junkInfo.getName());
                        Resources res = context.getResources();
                        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, res.getDimensionPixelSize(R.dimen.common_dialog_top_without_icon_height)));
                    }

                    @Override
                    public void bindContent(ViewGroup view) {
                        Resources res = context.getResources();
                        TextView fileSizeView = (TextView) view.findViewById(R.id.content_file_size);
                        String totalFileSize = String.format(res.getString(R.string.junk_clean_dialog_total_file_size), FileSizeFormatter2.formatSize(junkInfo.getFileSize()));
                        fileSizeView.setText(totalFileSize);
                        fileSizeView.setVisibility(View.VISIBLE);

                        TextView pathView = (TextView) view.findViewById(R.id.content_path);
                        String path = String.format(res.getString(R.string.junk_clean_dialog_file_path), junkInfo.getPath());
                        pathView.setText(path);
                        pathView.setVisibility(View.VISIBLE);

                        TextView descView = (TextView) view.findViewById(R.id.content_desc);
                        String desc = String.format(res.getString(R.string.junk_clean_dialog_residual_file_desc), junkInfo.getName());
                        descView.setText(desc);
                        descView.setVisibility(View.VISIBLE);
                    }
                });
                break;
            // Memory entries show the app icon and name, and report size through the RAM template
            // instead of the file-size one.
            case MEMORY:
                dialogItem = new DialogItem(context, new DialogItem.ViewBinder() {
                    @Override
                    public void bindHeader(ViewGroup view) {
                        ImageView imageView = (ImageView) view.findViewById(R.id.app_icon);
                        TextView nameView = (TextView) view.findViewById(R.id.app_name);

                        String uri = UrlUtils.addOtherPrefix(junkInfo.getPackageName());
                        ImageLoader.getInstance().displayImage(uri, imageView, getDisplayOptions());
                        nameView.setText(junkInfo.getName());
                    }

                    @Override
                    public void bindContent(ViewGroup view) {
                        Resources res = context.getResources();
                        TextView fileSizeView = (TextView) view.findViewById(R.id.content_file_size);
                        String totalFileSize = String.format(res.getString(R.string.junk_clean_dialog_total_ram_size), FileSizeFormatter2.formatSize(junkInfo.getFileSize()));
                        fileSizeView.setText(totalFileSize);
                        fileSizeView.setVisibility(View.VISIBLE);

                        TextView descView = (TextView) view.findViewById(R.id.content_desc);
                        // A fixed string resource rather than a format template, so nothing from
                        // the entry goes into this description.
                        descView.setText(R.string.junk_clean_dialog_running_app_desc);
                        descView.setVisibility(View.VISIBLE);

                        // The detail and ignore views are only made visible here; this factory
                        // attaches no listener to them.
                        view.findViewById(R.id.content_detail).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.content_ignore).setVisibility(View.VISIBLE);
                    }
                });
                break;
            // Any other type leaves dialogItem null, so the method returns null.
            default:
                break;
        }

        return dialogItem;
    }

    /**
     * <pre>
     *     desc   : 用于生成【垃圾专清】-清理大文件对话框
     * </pre>
     *
     */
    public static DialogItem createBigFileDialogItem(Context context, JunkCleanInfo junkInfo) {
        // Builds the big-file variant whatever type junkInfo has; the header matches the icon-less
        // layout, and the content holds only a fixed description, with no size or path.
        return new DialogItem(context, new DialogItem.ViewBinder() {

            @Override
            public void bindHeader(ViewGroup view) {
                ImageView imageView = (ImageView) view.findViewById(R.id.app_icon);
                TextView nameView = (TextView) view.findViewById(R.id.app_name);

                // 重新设置头部尺寸
                imageView.setVisibility(View.GONE);

                nameView.setText(junkInfo.getName());
                Resources res = context.getResources();
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, res.getDimensionPixelSize(R.dimen.common_dialog_top_without_icon_height)));
            }

            @Override
            public void bindContent(ViewGroup view) {
                TextView descView = (TextView) view.findViewById(R.id.content_desc);
                descView.setText(R.string.junk_clean_dialog_big_file_secondary_config_desc);
                descView.setVisibility(View.VISIBLE);
            }
        });
    }

}
