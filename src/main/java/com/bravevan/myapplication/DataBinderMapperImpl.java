/*
 * Builds RowFeedBindingImpl for a row_feed view and answers the reverse lookups that data binding
 * makes.
 */
package com.bravevan.myapplication;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.bravevan.myapplication.databinding.RowFeedBindingImpl;

/** Makes the app's data bindings from their layouts, as the data-binding compiler would. */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String ROW_FEED = "layout/row_feed_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Both the layout id and the root's tag must match; any other view gets null.
    if (layoutId == R.layout.row_feed && ROW_FEED.equals(view.getTag())) {
      return new RowFeedBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has several roots, so the multi-view form never builds a binding.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 means the tag names no known layout.
    return ROW_FEED.equals(tag) ? R.layout.row_feed : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return id == BR.item ? "item" : null;
  }
}
