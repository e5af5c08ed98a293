/*
 * Binds the ongoing_notification_normal_layout layout to typed fields under a RelativeLayout root.
 * bind requires content_layout, primary_text and subtitle_text and throws a NullPointerException
 * naming the first one absent. normal_icon_image, info_layout, progress_bar and trailing_text are
 * optional and become null fields when missing. This binding shares several ids with the
 * expand-layout binding, but here trailing_text feeds timeText.
 */
package com.dravorio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravorio.superball.R;

import strings.StringDecoder;

public final class OngoingNotificationNormalLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @Nullable
  public final ImageView iconImage;

  @Nullable
  public final LinearLayout layoutOne;

  @Nullable
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Nullable, unlike subtitleText, because bind never checks the trailing_text lookup.
   */
  @Nullable
  public final TextView timeText;

  private OngoingNotificationNormalLayoutBinding(@NonNull RelativeLayout root,
      @Nullable ImageView iconImage, @Nullable LinearLayout layoutOne,
      @Nullable ProgressBar progressBar, @NonNull RelativeLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @Nullable TextView timeText) {
    this.root = root;
    this.iconImage = iconImage;
    this.layoutOne = layoutOne;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static OngoingNotificationNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OngoingNotificationNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only provides layout params; addView below attaches the
    // root, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ongoing_notification_normal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OngoingNotificationNormalLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.normal_icon_image;
      // Optional lookups overwrite id without breaking, so after the block id always holds a
      // required view's id.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.info_layout;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      // A missing content_layout fails the bind before the text views are examined.
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.trailing_text;
      // The last lookup is optional, so a tree lacking only trailing_text still binds, with
      // timeText null.
      TextView timeText = ViewBindings.findChildViewById(rootView, id);

      // Casting to RelativeLayout throws ClassCastException if the root element has another type.
      return new OngoingNotificationNormalLayoutBinding((RelativeLayout) rootView, iconImage, layoutOne,
          progressBar, contentLayout, titleText, subtitleText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix joined to the full resource name of the missing id.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
