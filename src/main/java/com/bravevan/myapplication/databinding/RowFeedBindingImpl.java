/*
 * Fills the author, date and title views of a feed row from a StoryItem, and batches changes in a
 * dirty-flag bitmask. setItem ORs in bit 0x1, invalidateAll sets 0x2, and each then requests a
 * rebind. When the rebind runs, executeBindings takes and clears the mask under the object's lock,
 * reads the item's author names, relative time span and headline, and writes them to the three
 * text views. The thumbnail and category views are only located by id and never written here.
 * Because the constructor calls invalidateAll, the first pass always sets all three texts.
 */
package com.bravevan.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravevan.data.restructure.ui.stories.StoryItem;
import com.bravevan.myapplication.BR;
import com.bravevan.myapplication.R;

public class RowFeedBindingImpl extends RowFeedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with these ids fill slots 4 and 5 of the bindings array, which the private
        // constructor casts to the thumbnail and the category view.
        sViewsWithIds.put(R.id.feed_image_view_thumbnail, 4);
        sViewsWithIds.put(R.id.text_view_category, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RowFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy and returns six views by slot, and the private
        // constructor unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RowFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bravevan.myapplication.utils.custom_view.image_view.AdvanceImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewAuthor.setTag(null);
        this.textViewDate.setTag(null);
        this.textViewTitle.setTag(null);
        // setRootTag stores this binding on the root view, so later lookups from that view return
        // it.
        setRootTag(root);
        // This replaces the all-ones starting mask with 0x2, which passes the 0x3 test, so the
        // texts are set even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending item bit, and this is harmless because 0x2
                // alone already triggers a full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, because
            // invalidateAll leaves 0x2 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than the item variable's is reported back as not set.
        if (BR.item == variableId) {
            // A variable that is not a StoryItem makes this cast throw ClassCastException.
            setItem((com.bravevan.data.restructure.ui.stories.StoryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable StoryItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the item property are notified first, and requestRebind only schedules
        // executeBindings, so several setItem calls before it runs lead to a single pass.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so no observed field can change and nothing
        // is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step, so a setItem that arrives during
        // binding sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence itemRelativeTimeSpanString = null;
        com.bravevan.data.restructure.ui.stories.StoryItem item = mItem;
        java.lang.String itemAllAuthors = null;
        java.lang.CharSequence itemHeadLineWithKeyGetRootContext = null;

        // 0x3 covers both the item bit and the invalidate bit, so after setItem alone 0x1 & 0x3 =
        // 1 and the item is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all three values stay null, and the views receive null text.
                if (item != null) {
                    // read item.allAuthors
                    itemAllAuthors = item.getAllAuthors();
                    // read item.headLineWithKey(getRoot().getContext())
                    itemHeadLineWithKeyGetRootContext = item.headLineWithKey(getRoot().getContext());
                    // read item.getRelativeTimeSpanString()
                    itemRelativeTimeSpanString = item.getRelativeTimeSpanString();
                }
        }
        // This uses the same mask test as the read above, so the views are written only in a pass
        // that read the item.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewAuthor, itemAllAuthors);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDate, itemRelativeTimeSpanString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, itemHeadLineWithKeyGetRootContext);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
