/*
 * Binds the dialog_puzzle_t layout to typed fields: a title TextView, a Spinner, a CheckBox and
 * seven label TextViews under a RelativeLayout root. The two inflate overloads create the tree and
 * delegate to bind. bind resolves all ten children by id in declared order and builds the binding
 * through the private constructor only if every one is present. Any absence ends in a
 * NullPointerException naming the missing resource, so a returned binding never has null fields.
 */
package com.dravorio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravorio.superball.R;

import strings.StringDecoder;

public final class DialogPuzzleTBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot with the narrower RelativeLayout type instead of plain View.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final CheckBox checkBox;

  /**
   * The seven labels are distinct views, bound from puzzle_label_one through puzzle_label_seven in
   * that order.
   */
  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSeven;

  private DialogPuzzleTBinding(@NonNull RelativeLayout root, @NonNull TextView titleText,
      @NonNull Spinner spinner, @NonNull CheckBox checkBox, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour,
      @NonNull TextView labelFive, @NonNull TextView labelSix, @NonNull TextView labelSeven) {
    this.root = root;
    this.titleText = titleText;
    this.spinner = spinner;
    this.checkBox = checkBox;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPuzzleTBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPuzzleTBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent for layout params; the explicit
    // addView below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_puzzle_t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPuzzleTBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.puzzle_title_text;
      // All ten lookups are required; if puzzle_spinner and puzzle_label_three are both absent,
      // the block breaks at the spinner and only it is reported.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.puzzle_spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.puzzle_check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.puzzle_label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.puzzle_label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.puzzle_label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.puzzle_label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.puzzle_label_five;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.puzzle_label_six;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.puzzle_label_seven;
      TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout and throws
      // ClassCastException otherwise.
      return new DialogPuzzleTBinding((RelativeLayout) rootView, titleText, spinner, checkBox,
          labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id holds a required view's id; the message is the decoded
    // prefix plus its full resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
