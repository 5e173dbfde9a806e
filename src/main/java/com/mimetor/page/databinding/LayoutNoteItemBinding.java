/*
 * Abstract binding for layout_note_item that holds the bound NoteItem and the time TextView. Every
 * static bind and inflate factory ends in ViewDataBinding with R.layout.layout_note_item. The
 * non-deprecated factories supply DataBindingUtil's default component. A concrete subclass
 * implements setItem and must store into mItem, because getItem and the click handling read that
 * field.
 */
package com.mimetor.page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimetor.page.R;

import unnamed.NoteItem;

public abstract class LayoutNoteItemBinding extends ViewDataBinding {
    /**
     * Bindable variable for the row; it may be null, and getItem returns whatever was last
     * assigned here.
     */
    @Bindable
    public NoteItem mItem;
    @NonNull
    public final TextView tvTime;

    /**
     * The int is passed through to ViewDataBinding unchanged, and textView becomes tvTime, the
     * view that shows the note's time.
     */
    public LayoutNoteItemBinding(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
        this.tvTime = textView;
    }

    public static LayoutNoteItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations store the item in mItem and schedule a rebind rather than updating views
     * immediately.
     */
    public abstract void setItem(@Nullable NoteItem noteItem);

    @NonNull
    public static LayoutNoteItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public NoteItem getItem() {
        return this.mItem;
    }

    @Deprecated
    public static LayoutNoteItemBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast relies on the view having been inflated from layout_note_item, since that
        // layout id is what ViewDataBinding binds against.
        return (LayoutNoteItemBinding) ViewDataBinding.bind(obj, view, R.layout.layout_note_item);
    }

    @Deprecated
    @NonNull
    public static LayoutNoteItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The attach flag z is forwarded as-is, so the caller decides whether the inflated root is
        // added to viewGroup.
        return (LayoutNoteItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_note_item, viewGroup, z, obj);
    }

    @NonNull
    public static LayoutNoteItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutNoteItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Null parent and false attach mean the returned root is detached and has no parent layout
        // params.
        return (LayoutNoteItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_note_item, null, false, obj);
    }
}
