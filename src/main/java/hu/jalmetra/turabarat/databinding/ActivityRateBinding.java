/*
 * Ties the rating screen's layout to three typed child views. inflate creates the tree from the
 * layout resource and calls bind, which finds the save button, the text field and the ratings list
 * by id in that order before building the instance. A lookup that returns null ends bind with a
 * NullPointerException naming the missing id.
 */
package hu.jalmetra.turabarat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.jalmetra.turabarat.R;

public final class ActivityRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final EditText etRate;

  @NonNull
  public final LinearLayout llMyratings;

  private ActivityRateBinding(@NonNull LinearLayout rootView, @NonNull Button btSave,
      @NonNull EditText etRate, @NonNull LinearLayout llMyratings) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.etRate = etRate;
    this.llMyratings = llMyratings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the root take the parent's layout parameters without
    // being added twice; adding happens only through the explicit addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.et_rate;
      EditText etRate = ViewBindings.findChildViewById(rootView, id);
      if (etRate == null) {
        break missingId;
      }

      id = R.id.ll_myratings;
      LinearLayout llMyratings = ViewBindings.findChildViewById(rootView, id);
      if (llMyratings == null) {
        break missingId;
      }

      return new ActivityRateBinding((LinearLayout) rootView, btSave, etRate, llMyratings);
    }
    // Reached only through a break, so id is the id of the lookup that failed, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
