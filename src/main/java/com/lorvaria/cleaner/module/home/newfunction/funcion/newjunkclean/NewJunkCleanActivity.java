package com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaria.base.base.activity.BaseActivity;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.junkclean.IJunkType;
import com.lorvaria.cleaner.module.home.junkclean.bean.CleanResultDataBean;
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo;
import com.lorvaria.cleaner.module.home.junkclean.bean.ScanFileBean;
import com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.CleanResultHelper;
import unnamed.DialogItem;
import unnamed.FileSizeFormatter2;
import unnamed.JunkDialogFactory;
import unnamed.JunkScanner;

/**
 * Junk clean: scans the phone with JunkScanner, lists the junk found by type with sizes, lets the user choose what to
 * clean, cleans it, records the clean and opens the result page.
 */
public class NewJunkCleanActivity extends BaseActivity {

    public static final int MSG_TYPE_RESULT = 10001;
    public static final int MSG_SCAN_FINISHED = 10002;
    public static final int MSG_CLEAN_FINISHED = 10003;
    public static final int MSG_SCAN_PROGRESS = 10004;
    private static final long RESULT_PAGE_DELAY = 1500L;

    private static final List<IJunkType> TYPES = Arrays.asList(IJunkType.CACHE, IJunkType.MEMORY, IJunkType.APK_FILE,
            IJunkType.RESIDUAL_FILE, IJunkType.AD_JUNK, IJunkType.BIG_FILE);
    private static final int[] TYPE_NAMES = {R.string.junk_clean_type_cache, R.string.junk_clean_type_memory,
            R.string.junk_clean_type_apk, R.string.junk_clean_type_residual, R.string.junk_clean_type_ad,
            R.string.junk_clean_type_big_file};

    private JunkScanner scanner;
    private TextView totalSizeView;
    private TextView statusView;
    private ViewGroup groupsView;
    private FrameLayout resultView;
    private Button cleanButton;
    private boolean scanFinished;
    private boolean cleaning;
    private long cleanedSize;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (isFinishing()) {
                return;
            }
            switch (message.what) {
                case MSG_SCAN_PROGRESS:
                    statusView.setText(getString(R.string.junk_clean_scanning,
                            FileSizeFormatter2.formatSize(scanner.getTotalJunkSize())));
                    break;
                case MSG_TYPE_RESULT:
                    showResults();
                    break;
                case MSG_SCAN_FINISHED:
                    scanFinished = true;
                    showResults();
                    break;
                case MSG_CLEAN_FINISHED:
                    onCleanFinished();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_junk_clean);
        totalSizeView = findViewById(R.id.tv_junk_total_size);
        statusView = findViewById(R.id.tv_junk_status);
        groupsView = findViewById(R.id.ll_junk_groups);
        resultView = findViewById(R.id.fl_junk_result);
        cleanButton = findViewById(R.id.btn_junk_clean);
        findViewById(R.id.iv_junk_back).setOnClickListener(v -> finish());
        cleanButton.setOnClickListener(v -> startClean());
        if (!ImageLoader.getInstance().isInited()) {
            // the junk details show app icons through the image loader
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        totalSizeView.setText(FileSizeFormatter2.formatSize(0L));
        scanner = JunkScanner.getInstance(getApplicationContext());
        scanner.startScan(handler, TYPES);
    }

    /** Lists the junk found so far, by type. */
    private void showResults() {
        Map<IJunkType, ScanFileBean> results = scanner.getScanResults();
        groupsView.removeAllViews();
        for (int i = 0; i < TYPES.size(); i++) {
            ScanFileBean bean = results.get(TYPES.get(i));
            if (bean != null && bean.getItemList() != null && !bean.getItemList().isEmpty()) {
                addGroup(getString(TYPE_NAMES[i]), bean.getItemList());
            }
        }
        long total = scanner.getTotalJunkSize();
        totalSizeView.setText(FileSizeFormatter2.formatSize(total));
        if (scanFinished) {
            statusView.setText(R.string.junk_clean_found);
        }
        updateCleanButton();
    }

    private void addGroup(String name, ArrayList<JunkCleanInfo> items) {
        View group = LayoutInflater.from(this).inflate(R.layout.item_junk_group, groupsView, false);
        ((TextView) group.findViewById(R.id.tv_junk_group_name)).setText(name);
        TextView groupSize = group.findViewById(R.id.tv_junk_group_size);
        CheckBox groupCheck = group.findViewById(R.id.cb_junk_group);
        ViewGroup itemsView = group.findViewById(R.id.ll_junk_group_items);
        List<CheckBox> itemChecks = new ArrayList<>();
        long size = 0L;
        boolean allChosen = true;
        for (JunkCleanInfo info : items) {
            size += info.getFileSize();
            allChosen &= info.isChoosed();
            itemChecks.add(addEntry(itemsView, info, groupCheck, items));
        }
        groupSize.setText(FileSizeFormatter2.formatSize(size));
        groupCheck.setChecked(allChosen);
        groupCheck.setOnClickListener(v -> {
            boolean checked = groupCheck.isChecked();
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setIsChoosed(checked);
                itemChecks.get(i).setChecked(checked);
            }
            updateCleanButton();
        });
        groupsView.addView(group);
    }

    private CheckBox addEntry(ViewGroup parent, JunkCleanInfo info, CheckBox groupCheck, List<JunkCleanInfo> items) {
        View entry = LayoutInflater.from(this).inflate(R.layout.item_junk_entry, parent, false);
        ImageView icon = entry.findViewById(R.id.iv_junk_entry_icon);
        if (info.getIcon() != 0) {
            icon.setImageResource(info.getIcon());
        } else {
            icon.setImageResource(R.mipmap.xmoss_icon);
        }
        TextView nameView = entry.findViewById(R.id.tv_junk_entry_name);
        nameView.setText(info.getName() != null ? info.getName() : info.getPackageName());
        ((TextView) entry.findViewById(R.id.tv_junk_entry_size)).setText(FileSizeFormatter2.formatSize(info.getFileSize()));
        CheckBox check = entry.findViewById(R.id.cb_junk_entry);
        check.setChecked(info.isChoosed());
        check.setOnClickListener(v -> {
            info.setIsChoosed(check.isChecked());
            if (check.isChecked() && info.getType() == IJunkType.BIG_FILE) {
                JunkDialogFactory.createBigFileDialogItem(this, info).show();
            }
            boolean all = true;
            for (JunkCleanInfo item : items) {
                all &= item.isChoosed();
            }
            groupCheck.setChecked(all);
            updateCleanButton();
        });
        nameView.setOnClickListener(v -> {
            DialogItem dialog = JunkDialogFactory.createJunkDialogItem(this, info);
            if (dialog != null) {
                dialog.show();
            }
        });
        parent.addView(entry);
        return check;
    }

    /** Size of everything chosen. */
    private long getSelectedSize() {
        long total = 0L;
        for (ScanFileBean bean : scanner.getScanResults().values()) {
            if (bean.getItemList() != null) {
                for (JunkCleanInfo info : bean.getItemList()) {
                    if (info.isChoosed()) {
                        total += info.getFileSize();
                    }
                }
            }
        }
        return total;
    }

    private void updateCleanButton() {
        cleanButton.setText(getString(R.string.junk_clean_button, FileSizeFormatter2.formatSize(getSelectedSize())));
        cleanButton.setEnabled(scanFinished && !cleaning);
    }

    private void startClean() {
        if (cleaning) {
            return;
        }
        cleaning = true;
        cleanedSize = getSelectedSize();
        scanner.stopScan(handler);
        cleanButton.setEnabled(false);
        statusView.setText(R.string.junk_clean_cleaning);
        scanner.clean();
    }

    /** Records the clean, shows its result and opens the result page. */
    private void onCleanFinished() {
        scanner.saveCleanRecord(cleanedSize);
        groupsView.removeAllViews();
        findViewById(R.id.sv_junk_list).setVisibility(View.GONE);
        cleanButton.setVisibility(View.GONE);
        statusView.setText(R.string.junk_clean_finished);
        totalSizeView.setText(FileSizeFormatter2.formatSize(cleanedSize));
        resultView.setVisibility(View.VISIBLE);
        resultView.addView(CleanResultHelper.INSTANCE.createView(resultView, new CleanResultDataBean(cleanedSize),
                CleanResultHelper.TYPE_JUNK_SCAN));
        handler.postDelayed(() -> {
            if (!isFinishing()) {
                ResultPageActivity.start(0, FileSizeFormatter2.formatSize(cleanedSize), null);
                finish();
            }
        }, RESULT_PAGE_DELAY);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        scanner.stopScanAndClean(handler);
        super.onDestroy();
    }
}
