/*
 * Binds the ongoing_notification_expand_layout layout, mixing optional and required views under a
 * RelativeLayout root. bind looks up every child by id. The six lookups before content_layout and
 * the final trailing_text lookup may return null and are stored as they are. content_layout,
 * primary_text, subtitle_text and time_text must exist. A successful bind does not guarantee the
 * @Nullable fields, so callers must null-check them before use.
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

public final class OngoingNotificationExpandLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Nullable because bind stores whatever the expand_icon_image lookup returns without checking
   * it.
   */
  @Nullable
  public final ImageView iconImage;

  @Nullable
  public final ImageView secondIcon;

  @Nullable
  public final LinearLayout layoutOne;

  @Nullable
  public final LinearLayout layoutTwo;

  @Nullable
  public final ProgressBar progressBar;

  @Nullable
  public final LinearLayout layoutThree;

  /**
   * Required: a missing content_layout aborts bind before any text view is checked.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  /**
   * Bound from trailing_text and left null when that view is absent.
   */
  @Nullable
  public final TextView actionText;

  private OngoingNotificationExpandLayoutBinding(@NonNull RelativeLayout root,
      @Nullable ImageView iconImage, @Nullable ImageView secondIcon,
      @Nullable LinearLayout layoutOne, @Nullable LinearLayout layoutTwo,
      @Nullable ProgressBar progressBar, @Nullable LinearLayout layoutThree,
      @NonNull RelativeLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView timeText, @Nullable TextView actionText) {
    this.root = root;
    this.iconImage = iconImage;
    this.secondIcon = secondIcon;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.progressBar = progressBar;
    this.layoutThree = layoutThree;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static OngoingNotificationExpandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OngoingNotificationExpandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent supplies only layout params; addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ongoing_notification_expand_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OngoingNotificationExpandLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.expand_icon_image;
      // Optional lookups still overwrite id but never break, so after the block id always names a
      // required view.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.second_icon_image;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);

      id = R.id.extra_layout;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);

      id = R.id.info_layout;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bottom_layout;
      LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      // First required check: if content_layout and primary_text are both missing, only
      // content_layout is reported.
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

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.trailing_text;
      // This lookup comes after all required views, so a missing trailing_text never stops a
      // binding that got this far.
      TextView actionText = ViewBindings.findChildViewById(rootView, id);

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new OngoingNotificationExpandLayoutBinding((RelativeLayout) rootView, iconImage, secondIcon,
          layoutOne, layoutTwo, progressBar, layoutThree, contentLayout, titleText, subtitleText,
          timeText, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; the message is the decoded prefix followed by the full
    // resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
