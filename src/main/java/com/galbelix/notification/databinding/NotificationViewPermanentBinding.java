/*
 * Wraps the inflated permanent-notification layout and gives typed access to its root LinearLayout
 * and its twenty-one child views. Both inflate overloads inflate the layout resource and hand the
 * result to bind. bind looks up every child by id, fills the private constructor, and returns a
 * binding only when all of them are found. If any lookup fails, bind throws a NullPointerException
 * naming the first missing id, so callers never get a partly filled binding.
 */
package com.galbelix.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbelix.notification.R;

import unnamed.StringDecoder;

/**
 * Each field is final and set once in the constructor, so a binding always points at the same view
 * objects as the hierarchy it was built from.
 */
public final class NotificationViewPermanentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the root view itself, cast to LinearLayout, so it is the same object that getRoot
     * returns and not a separate child.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout itemBattery;

    @NonNull
    public final LinearLayout itemBoost;

    @NonNull
    public final LinearLayout itemClean;

    @NonNull
    public final LinearLayout itemCpu;

    @NonNull
    public final ImageView ivBattery;

    @NonNull
    public final ImageView ivBoost;

    @NonNull
    public final ImageView ivClean;

    @NonNull
    public final ImageView ivCpu;

    @NonNull
    public final ImageView ivRedBattery;

    @NonNull
    public final ImageView ivRedBoost;

    @NonNull
    public final ImageView ivRedClean;

    @NonNull
    public final ImageView ivRedCpu;

    @NonNull
    public final RelativeLayout llActionBattery;

    @NonNull
    public final RelativeLayout llActionBoost;

    @NonNull
    public final RelativeLayout llActionClean;

    @NonNull
    public final RelativeLayout llActionCpu;

    @NonNull
    public final TextView tvNotifyBattery;

    @NonNull
    public final TextView tvNotifyBoost;

    @NonNull
    public final TextView tvNotifyClean;

    @NonNull
    public final TextView tvNotifyCpuCooler;

    /**
     * Private, so bind is the only way to build an instance, and it calls this only after every
     * lookup has returned a non-null view.
     */
    private NotificationViewPermanentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull LinearLayout itemBattery,
            @NonNull LinearLayout itemBoost, @NonNull LinearLayout itemClean,
            @NonNull LinearLayout itemCpu, @NonNull ImageView ivBattery, @NonNull ImageView ivBoost,
            @NonNull ImageView ivClean, @NonNull ImageView ivCpu,
            @NonNull ImageView ivRedBattery, @NonNull ImageView ivRedBoost,
            @NonNull ImageView ivRedClean, @NonNull ImageView ivRedCpu,
            @NonNull RelativeLayout llActionBattery, @NonNull RelativeLayout llActionBoost,
            @NonNull RelativeLayout llActionClean, @NonNull RelativeLayout llActionCpu,
            @NonNull TextView tvNotifyBattery, @NonNull TextView tvNotifyBoost,
            @NonNull TextView tvNotifyClean, @NonNull TextView tvNotifyCpuCooler) {
        this.rootView = rootView;
        this.container = container;
        this.itemBattery = itemBattery;
        this.itemBoost = itemBoost;
        this.itemClean = itemClean;
        this.itemCpu = itemCpu;
        this.ivBattery = ivBattery;
        this.ivBoost = ivBoost;
        this.ivClean = ivClean;
        this.ivCpu = ivCpu;
        this.ivRedBattery = ivRedBattery;
        this.ivRedBoost = ivRedBoost;
        this.ivRedClean = ivRedClean;
        this.ivRedCpu = ivRedCpu;
        this.llActionBattery = llActionBattery;
        this.llActionBoost = llActionBoost;
        this.llActionClean = llActionClean;
        this.llActionCpu = llActionCpu;
        this.tvNotifyBattery = tvNotifyBattery;
        this.tvNotifyBoost = tvNotifyBoost;
        this.tvNotifyClean = tvNotifyClean;
        this.tvNotifyCpuCooler = tvNotifyCpuCooler;
    }

    /**
     * Returns the view given to bind; when inflate was used, this is the layout's own root and not
     * the parent it may have been added to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the caller must add the returned root to a
     * hierarchy itself if it is to be shown.
     */
    @NonNull
    public static NotificationViewPermanentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationViewPermanentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, because LayoutInflater with attach set to true returns
        // the parent instead of the layout root, and bind needs the layout root to cast and
        // search.
        View root = inflater.inflate(R.layout.notification_view_permanent, parent, false);
        // A true flag with a null parent fails here, so attaching requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root that was inflated elsewhere; the root must be a LinearLayout and must contain
     * every id looked up below.
     */
    @NonNull
    public static NotificationViewPermanentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type throws ClassCastException
            // rather than the missing-view NullPointerException.
            LinearLayout container = (LinearLayout) rootView;

            // The lookups run in this fixed order and each one writes id first, so the error
            // reports the earliest missing view; for example, if both item_clean and iv_cpu were
            // absent, only item_clean would be named.
            id = R.id.item_battery;
            LinearLayout itemBattery = rootView.findViewById(id);
            if (itemBattery == null) {
                break missingId;
            }

            id = R.id.item_boost;
            LinearLayout itemBoost = rootView.findViewById(id);
            if (itemBoost == null) {
                break missingId;
            }

            id = R.id.item_clean;
            LinearLayout itemClean = rootView.findViewById(id);
            if (itemClean == null) {
                break missingId;
            }

            id = R.id.item_cpu;
            LinearLayout itemCpu = rootView.findViewById(id);
            if (itemCpu == null) {
                break missingId;
            }

            id = R.id.iv_battery;
            ImageView ivBattery = rootView.findViewById(id);
            if (ivBattery == null) {
                break missingId;
            }

            id = R.id.iv_boost;
            ImageView ivBoost = rootView.findViewById(id);
            if (ivBoost == null) {
                break missingId;
            }

            id = R.id.iv_clean;
            ImageView ivClean = rootView.findViewById(id);
            if (ivClean == null) {
                break missingId;
            }

            id = R.id.iv_cpu;
            ImageView ivCpu = rootView.findViewById(id);
            if (ivCpu == null) {
                break missingId;
            }

            id = R.id.iv_red_battery;
            ImageView ivRedBattery = rootView.findViewById(id);
            if (ivRedBattery == null) {
                break missingId;
            }

            id = R.id.iv_red_boost;
            ImageView ivRedBoost = rootView.findViewById(id);
            if (ivRedBoost == null) {
                break missingId;
            }

            id = R.id.iv_red_clean;
            ImageView ivRedClean = rootView.findViewById(id);
            if (ivRedClean == null) {
                break missingId;
            }

            id = R.id.iv_red_cpu;
            ImageView ivRedCpu = rootView.findViewById(id);
            if (ivRedCpu == null) {
                break missingId;
            }

            id = R.id.ll_action_battery;
            RelativeLayout llActionBattery = rootView.findViewById(id);
            if (llActionBattery == null) {
                break missingId;
            }

            id = R.id.ll_action_boost;
            RelativeLayout llActionBoost = rootView.findViewById(id);
            if (llActionBoost == null) {
                break missingId;
            }

            id = R.id.ll_action_clean;
            RelativeLayout llActionClean = rootView.findViewById(id);
            if (llActionClean == null) {
                break missingId;
            }

            id = R.id.ll_action_cpu;
            RelativeLayout llActionCpu = rootView.findViewById(id);
            if (llActionCpu == null) {
                break missingId;
            }

            id = R.id.tv_notify_battery;
            TextView tvNotifyBattery = rootView.findViewById(id);
            if (tvNotifyBattery == null) {
                break missingId;
            }

            id = R.id.tv_notify_boost;
            TextView tvNotifyBoost = rootView.findViewById(id);
            if (tvNotifyBoost == null) {
                break missingId;
            }

            id = R.id.tv_notify_clean;
            TextView tvNotifyClean = rootView.findViewById(id);
            if (tvNotifyClean == null) {
                break missingId;
            }

            id = R.id.tv_notify_cpu_cooler;
            TextView tvNotifyCpuCooler = rootView.findViewById(id);
            if (tvNotifyCpuCooler == null) {
                break missingId;
            }

            // rootView is passed twice, once as the private root and once as the public container,
            // which is why the two fields always hold the same view.
            return new NotificationViewPermanentBinding((LinearLayout) rootView, container, itemBattery, itemBoost, itemClean, itemCpu, ivBattery, ivBoost, ivClean, ivCpu, ivRedBattery, ivRedBoost, ivRedClean, ivRedCpu, llActionBattery, llActionBoost, llActionClean, llActionCpu, tvNotifyBattery, tvNotifyBoost, tvNotifyClean, tvNotifyCpuCooler);
        }
        // Reached only through a break out of the block; the message is a decoded prefix joined
        // with the full resource name of the id that was last assigned before the break.
        throw new NullPointerException(StringDecoder.decode("").concat(rootView.getResources().getResourceName(id)));
    }
}
