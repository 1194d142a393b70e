/*
 * Holds the search screen's views: the query box, the result list, the button for older results,
 * and the progress, error and empty-state views. inflate builds the view tree once and the private
 * constructor finds every view by id, so callers read fields instead of searching the tree.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.bravevan.myapplication.R;
import com.bravevan.myapplication.utils.custom_view.ErrorView;

/** Holds the views of the fragment_search layout. */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final Button searchOlderButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final TextView emptyText;

  /**
   * Each lookup searches the whole tree under rootView; the NonNull marks hold only while
   * fragment_search keeps every one of these ids.
   */
  private FragmentSearchBinding(@NonNull View rootView) {
    this.rootView = rootView;
    searchView = rootView.findViewById(R.id.search_view);
    resultsList = rootView.findViewById(R.id.results_list);
    searchOlderButton = rootView.findViewById(R.id.search_older_button);
    progressBar = rootView.findViewById(R.id.progress_bar);
    errorView = rootView.findViewById(R.id.error_view);
    emptyState = rootView.findViewById(R.id.empty_state);
    emptyText = rootView.findViewById(R.id.empty_text);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A fragment's onCreateView passes attachToParent as false, because the fragment manager adds
    // the view itself.
    return new FragmentSearchBinding(inflater.inflate(R.layout.fragment_search, parent, attachToParent));
  }
}
