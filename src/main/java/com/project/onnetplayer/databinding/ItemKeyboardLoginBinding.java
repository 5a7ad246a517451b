/*
 * Binds the item_keyboard_login layout, whose LinearLayout root also serves as llSerachKeypadItem
 * and holds the TextView tvSerachKeypadItem. inflate builds the tree and passes it to bind.
 * Because the root needs no lookup, the text view is the only child that can be reported missing.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

public final class ItemKeyboardLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root. bind casts rootView rather than searching for it by id.
   */
  @NonNull
  public final LinearLayout llSerachKeypadItem;

  @NonNull
  public final TextView tvSerachKeypadItem;

  private ItemKeyboardLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSerachKeypadItem, @NonNull TextView tvSerachKeypadItem) {
    this.rootView = rootView;
    this.llSerachKeypadItem = llSerachKeypadItem;
    this.tvSerachKeypadItem = tvSerachKeypadItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyboardLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyboardLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attachToParent controls whether the view is
    // attached.
    View root = inflater.inflate(R.layout.item_keyboard_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyboardLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // The root itself is taken, with no lookup, so this step cannot produce null and needs no
      // break. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llSerachKeypadItem = (LinearLayout) rootView;

      id = R.id.tv_serach_keypad_item;
      // The only required lookup, so a failure always reports tv_serach_keypad_item.
      TextView tvSerachKeypadItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSerachKeypadItem == null) {
        break missingId;
      }

      // The same LinearLayout is passed twice, once as the root and once as llSerachKeypadItem.
      return new ItemKeyboardLoginBinding((LinearLayout) rootView, llSerachKeypadItem,
          tvSerachKeypadItem);
    }
    // Turns the missing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
