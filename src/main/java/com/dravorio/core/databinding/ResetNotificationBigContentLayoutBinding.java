/*
 * Binds the reset_notification_big_content_layout layout to typed fields under a RelativeLayout
 * root. bind resolves children by id in field order and requires only content_layout, title_text
 * and message_text. The icon, layout and primary_text lookups are optional and may leave null
 * fields. bodyLayout is not looked up at all but is the root itself, so it and getRoot return the
 * same view.
 */
package com.dravorio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravorio.superball.R;

import strings.StringDecoder;

public final class ResetNotificationBigContentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @Nullable
  public final ImageView iconImage;

  @Nullable
  public final ImageView secondIcon;

  /**
   * The same object as root, since bind assigns it from the cast rootView.
   */
  @NonNull
  public final RelativeLayout bodyLayout;

  @Nullable
  public final LinearLayout layoutOne;

  @Nullable
  public final LinearLayout layoutTwo;

  @Nullable
  public final RelativeLayout layoutThree;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Filled from the primary_text lookup and null when that view is missing.
   */
  @Nullable
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  private ResetNotificationBigContentLayoutBinding(@NonNull RelativeLayout root,
      @Nullable ImageView iconImage, @Nullable ImageView secondIcon,
      @NonNull RelativeLayout bodyLayout, @Nullable LinearLayout layoutOne,
      @Nullable LinearLayout layoutTwo, @Nullable RelativeLayout layoutThree,
      @NonNull RelativeLayout contentLayout, @Nullable TextView timeText,
      @NonNull TextView titleText, @NonNull TextView messageText) {
    this.root = root;
    this.iconImage = iconImage;
    this.secondIcon = secondIcon;
    this.bodyLayout = bodyLayout;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.contentLayout = contentLayout;
    this.timeText = timeText;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ResetNotificationBigContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetNotificationBigContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only contributes layout params; addView below attaches the
    // root and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.reset_notification_big_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetNotificationBigContentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.reset_icon_image;
      // Optional lookups change id without breaking, so after the block id is always one of the
      // three required ids.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.second_icon_image;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);

      // No lookup is done here: the root view itself serves as bodyLayout. If the root is not a
      // RelativeLayout, this cast fails with ClassCastException before any required check.
      RelativeLayout bodyLayout = (RelativeLayout) rootView;

      id = R.id.extra_layout;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);

      id = R.id.info_layout;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bottom_layout;
      RelativeLayout layoutThree = ViewBindings.findChildViewById(rootView, id);

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      // Checked first of the required views; if content_layout and message_text are both missing,
      // only content_layout is named.
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.primary_text;
      // Unchecked, so a missing primary_text does not stop title_text and message_text from being
      // validated.
      TextView timeText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ResetNotificationBigContentLayoutBinding((RelativeLayout) rootView, iconImage,
          secondIcon, bodyLayout, layoutOne, layoutTwo, layoutThree, contentLayout, timeText,
          titleText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the decoded prefix with the full resource name of the missing required
    // view.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
