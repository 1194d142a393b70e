/*
 * Holds the story screen's views: the swipe-to-refresh wrapper, the list and its container, the
 * loading spinner, and the error panel with its retry button. inflate builds the tree, and the
 * private constructor finds every view once by id.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.bravevan.myapplication.R;

/** Holds the views of the fragment_story_details layout. */
public final class FragmentStoryDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FrameLayout recyclerViewContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout linearLayoutError;

  @NonNull
  public final Button buttonRetry;

  private FragmentStoryDetailsBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // Lookups search the whole tree under rootView, so the nesting of these views does not matter
    // as long as each id exists.
    swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
    recyclerViewContainer = rootView.findViewById(R.id.recycler_view_container);
    recyclerView = rootView.findViewById(R.id.recycler_view);
    loading = rootView.findViewById(R.id.loading);
    linearLayoutError = rootView.findViewById(R.id.linear_layout_error);
    buttonRetry = rootView.findViewById(R.id.button_retry);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the layout root's layout_ attributes are dropped and the
    // container that adds the view supplies its layout params.
    return new FragmentStoryDetailsBinding(inflater.inflate(R.layout.fragment_story_details, null, false));
  }
}
