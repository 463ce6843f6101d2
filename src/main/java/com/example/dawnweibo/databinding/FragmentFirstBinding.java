/*
 * Binds the fragment_first layout, exposing its empty-state text, error group with message and
 * retry button, loading indicator and post RecyclerView as fields set once at construction.
 * inflate inflates the layout without attaching, optionally adds it to the parent, then hands the
 * root to bind. bind looks up the six views by id in a fixed order and builds the binding only
 * when every one is found; otherwise it throws.
 */
package com.example.dawnweibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.dawnweibo.R;

public final class FragmentFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout errorGroup;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final RecyclerView postList;

  @NonNull
  public final Button retryButton;

  private FragmentFirstBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyView,
      @NonNull LinearLayout errorGroup, @NonNull TextView errorMessage,
      @NonNull ProgressBar loadingIndicator, @NonNull RecyclerView postList,
      @NonNull Button retryButton) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorGroup = errorGroup;
    this.errorMessage = errorMessage;
    this.loadingIndicator = loadingIndicator;
    this.postList = postList;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater compute layout params from parent; the
    // addView below attaches only when asked, so a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to look up, so a break exits with id naming the first
    // missing view in lookup order, and later views are not checked. For example, if both
    // error_message and retry_button were absent, only error_message would be reported.
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_group;
      LinearLayout errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.post_list;
      RecyclerView postList = ViewBindings.findChildViewById(rootView, id);
      if (postList == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentFirstBinding((ConstraintLayout) rootView, emptyView, errorGroup,
          errorMessage, loadingIndicator, postList, retryButton);
    }
    // Turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
