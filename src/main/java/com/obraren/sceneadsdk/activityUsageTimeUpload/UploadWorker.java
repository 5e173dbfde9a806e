package com.obraren.sceneadsdk.activityUsageTimeUpload;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityUsageTracker;
import unnamed.StringDecoder;

/**
 * 上报 ActivityUsageTracker 交来的页面使用时长与当天打开次数
 */
public class UploadWorker extends Worker {

    public UploadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        JSONObject properties = new JSONObject();
        try {
            properties.put(ActivityUsageTracker.INPUT_DURATION_KEY, getInputData().getInt(ActivityUsageTracker.INPUT_DURATION_KEY, 0));
            properties.put(ActivityUsageTracker.INPUT_COUNT_KEY, getInputData().getInt(ActivityUsageTracker.INPUT_COUNT_KEY, 0));
        } catch (JSONException e) {
            return Result.failure();
        }
        StatisticsManager.getIns(getApplicationContext()).doStatistics(StringDecoder.decode(""), properties);
        return Result.success();
    }
}
