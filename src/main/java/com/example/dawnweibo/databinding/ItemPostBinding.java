/*
 * Binds one item_post view tree, exposing five like buttons, the row that contains them, an effect
 * overlay layer and the digest and time text views. Callers get an instance through inflate or
 * bind; inflate inflates item_post, optionally attaches it, and passes the root to bind. bind
 * looks up all nine child views in declaration order and returns a binding only when each exists,
 * throwing NullPointerException naming the first missing id otherwise.
 */
package com.example.dawnweibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.dawnweibo.R;
import com.google.android.material.button.MaterialButton;

public final class ItemPostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton likeButton1;

  @NonNull
  public final MaterialButton likeButton2;

  @NonNull
  public final MaterialButton likeButton3;

  @NonNull
  public final MaterialButton likeButton4;

  @NonNull
  public final MaterialButton likeButton5;

  @NonNull
  public final FrameLayout likeEffectLayer;

  @NonNull
  public final LinearLayout likeRow;

  @NonNull
  public final TextView postDigest;

  @NonNull
  public final TextView postTime;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so each
   * field is non-null for the life of the binding.
   */
  private ItemPostBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton likeButton1,
      @NonNull MaterialButton likeButton2, @NonNull MaterialButton likeButton3,
      @NonNull MaterialButton likeButton4, @NonNull MaterialButton likeButton5,
      @NonNull FrameLayout likeEffectLayer, @NonNull LinearLayout likeRow,
      @NonNull TextView postDigest, @NonNull TextView postTime) {
    this.rootView = rootView;
    this.likeButton1 = likeButton1;
    this.likeButton2 = likeButton2;
    this.likeButton3 = likeButton3;
    this.likeButton4 = likeButton4;
    this.likeButton5 = likeButton5;
    this.likeEffectLayer = likeEffectLayer;
    this.likeRow = likeRow;
    this.postDigest = postDigest;
    this.postTime = postTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check skips the return and lands on the throw, with id still holding
    // the id that failed; for example a layout lacking like_button_3 produces a message naming
    // like_button_3 even if later views are also missing.
    missingId: {
      id = R.id.like_button_1;
      MaterialButton likeButton1 = ViewBindings.findChildViewById(rootView, id);
      if (likeButton1 == null) {
        break missingId;
      }

      id = R.id.like_button_2;
      MaterialButton likeButton2 = ViewBindings.findChildViewById(rootView, id);
      if (likeButton2 == null) {
        break missingId;
      }

      id = R.id.like_button_3;
      MaterialButton likeButton3 = ViewBindings.findChildViewById(rootView, id);
      if (likeButton3 == null) {
        break missingId;
      }

      id = R.id.like_button_4;
      MaterialButton likeButton4 = ViewBindings.findChildViewById(rootView, id);
      if (likeButton4 == null) {
        break missingId;
      }

      id = R.id.like_button_5;
      MaterialButton likeButton5 = ViewBindings.findChildViewById(rootView, id);
      if (likeButton5 == null) {
        break missingId;
      }

      id = R.id.like_effect_layer;
      FrameLayout likeEffectLayer = ViewBindings.findChildViewById(rootView, id);
      if (likeEffectLayer == null) {
        break missingId;
      }

      id = R.id.like_row;
      LinearLayout likeRow = ViewBindings.findChildViewById(rootView, id);
      if (likeRow == null) {
        break missingId;
      }

      id = R.id.post_digest;
      TextView postDigest = ViewBindings.findChildViewById(rootView, id);
      if (postDigest == null) {
        break missingId;
      }

      id = R.id.post_time;
      TextView postTime = ViewBindings.findChildViewById(rootView, id);
      if (postTime == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so item_post's root must be a FrameLayout or this throws
      // ClassCastException.
      return new ItemPostBinding((FrameLayout) rootView, likeButton1, likeButton2, likeButton3,
          likeButton4, likeButton5, likeEffectLayer, likeRow, postDigest, postTime);
    }
    // getResourceName turns the numeric id into package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
