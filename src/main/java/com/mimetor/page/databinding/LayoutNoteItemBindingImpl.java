/*
 * Binds a NoteItem to a RelativeLayout root, a content TextView and the time TextView, and routes
 * root clicks back to the item. setItem sets dirty bit 1 and requests a rebind. executeBindings
 * snapshots and clears the flags under the lock, reads content and time from the item, and applies
 * them through BindingAdapters and TextViewBindingAdapter. Bit 2 is set by invalidateAll, which
 * the constructor calls. That bit also installs the click callback, which forwards each click to
 * the current item's onClick.
 */
package com.mimetor.page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mimetor.page.generated.callback.OnClickListener;

import unnamed.BindingAdapters;
import unnamed.BR;
import unnamed.NoteItem;

public class LayoutNoteItemBindingImpl extends LayoutNoteItemBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 means the item changed and bit 2 means a full invalidation; the initial -1 is
     * overwritten with 2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private final View.OnClickListener mCallback1;

    public LayoutNoteItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views, which the private constructor reads as index 0 root, 1
        // content text and 2 tvTime.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        NoteItem item = this.mItem;
        boolean hasItem = item != null;
        if (hasItem) {
            item.onClick();
        }
    }

    @Override
    public void executeBindings() {
        String text;
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setItem arriving during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NoteItem item = this.mItem;
        String itemText = null;
        long time = 0;
        // Mask 3 covers both bits: after invalidateAll the flags are 2, 2 & 3 = 2, so listener and
        // item views are set; after setItem alone the flags are 1, so only item views update.
        long itemDirty = dirtyFlags & 3;
        if (itemDirty != 0) {
            // A null item leaves time at 0 and text null, so the views are overwritten with empty
            // values rather than left stale.
            if (item != null) {
                time = item.getTime();
                itemText = item.getContent();
            }
            text = itemText;
        } else {
            text = null;
        }
        // The listener is only set on full invalidation because mCallback1 is final and never
        // changes.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback1);
        }
        if (itemDirty != 0) {
            BindingAdapters.bindItem(this.mboundView0, item);
            TextViewBindingAdapter.setText(this.mboundView1, text);
            BindingAdapters.setTimeText(this.tvTime, time);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of OR-ing is enough, because mask 3 in executeBindings already
            // treats bit 2 as an item change.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void setItem(@Nullable NoteItem item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean z = true;
        // Any variable id other than BR.item is rejected with false and leaves the binding
        // untouched.
        if (BR.item != variableId) {
            return false;
        }
        setItem((NoteItem) variable);
        return z;
    }

    private LayoutNoteItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Tags left by layout inflation are cleared once the views have been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        this.mCallback1 = new OnClickListener(this, 1);
        // Guarantees the first executeBindings installs the click listener and binds item views
        // even if setItem is never called.
        invalidateAll();
    }
}
