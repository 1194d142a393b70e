/*
 * Binds one feed row: it holds typed references to the thumbnail and four text views of the
 * row_feed layout, plus the StoryItem shown in them. The static factories either inflate that
 * layout or attach to a view already inflated from it. Every factory ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.row_feed, so the runtime returns the concrete subclass,
 * which supplies setItem and fills the views. Callers obtain a binding first and then call setItem
 * to show a story.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravevan.data.restructure.ui.stories.StoryItem;
import com.bravevan.myapplication.R;
import com.bravevan.myapplication.utils.custom_view.image_view.AdvanceImageView;

public abstract class RowFeedBinding extends ViewDataBinding {
  @NonNull
  public final AdvanceImageView feedImageViewThumbnail;

  @NonNull
  public final AppCompatTextView textViewAuthor;

  @NonNull
  public final AppCompatTextView textViewCategory;

  @NonNull
  public final AppCompatTextView textViewDate;

  @NonNull
  public final AppCompatTextView textViewTitle;

  /**
   * Only the subclass's setItem assigns this, and getItem just reads it back, so it stays null
   * until setItem runs.
   */
  @Bindable
  protected StoryItem mItem;

  /**
   * Subclasses pass in views they have already located in the inflated hierarchy, and
   * _localFieldCount tells the base class how many observable fields to watch.
   */
  protected RowFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdvanceImageView feedImageViewThumbnail, AppCompatTextView textViewAuthor,
      AppCompatTextView textViewCategory, AppCompatTextView textViewDate,
      AppCompatTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedImageViewThumbnail = feedImageViewThumbnail;
    this.textViewAuthor = textViewAuthor;
    this.textViewCategory = textViewCategory;
    this.textViewDate = textViewDate;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setItem(@Nullable StoryItem item);

  @Nullable
  public StoryItem getItem() {
    return mItem;
  }

  @NonNull
  public static RowFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so any custom adapters registered as the
    // default apply to this row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater.inflate: with attachToRoot false, root only
    // supplies layout parameters and the row is not added to it.
    return ViewDataBinding.<RowFeedBinding>inflateInternal(inflater, R.layout.row_feed, root, attachToRoot, component);
  }

  @NonNull
  public static RowFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false gives the row no parent layout parameters, and the
    // caller must add it to a container.
    return ViewDataBinding.<RowFeedBinding>inflateInternal(inflater, R.layout.row_feed, null, false, component);
  }

  public static RowFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.row_feed, so the cast only holds when view was inflated from
    // that layout.
    return (RowFeedBinding)bind(component, view, R.layout.row_feed);
  }
}
