/*
 * Exposes the sight search screen's views as typed public fields, so callers need no findViewById
 * calls. inflate creates the view tree from the layout resource and passes its root to bind. bind
 * walks the required ids in a fixed order and stops at the first one that has no matching view.
 * Otherwise it feeds every found view, plus the root itself, by position into the private
 * constructor. All fields are final and set once there, so an instance never changes which views
 * it points to.
 */
package hu.jalmetra.turabarat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.jalmetra.EContentViewer.MyCheckBox;
import hu.jalmetra.EContentViewer.widgets.DialogSelect;
import hu.jalmetra.turabarat.R;

public final class ActivitySightSearchPageBinding implements ViewBinding {
  /**
   * rootView and rlRoot end up holding the same object, because bind casts the root for both; they
   * are two names for one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * For the two DialogSelect fields, actvTelepules and tajegyseg, bind only checks that a view
   * with each id exists. A view of another class under that id fails with ClassCastException at
   * the assignment in bind, not with the missing-id message.
   */
  @NonNull
  public final DialogSelect actvTelepules;

  @NonNull
  public final Button btRefresh;

  @NonNull
  public final RelativeLayout btnMap;

  @NonNull
  public final RelativeLayout btnSearch;

  @NonNull
  public final RelativeLayout btnSearch2;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final MyCheckBox cbPoziciom;

  @NonNull
  public final MyCheckBox cbSelectAll;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final LinearLayout llCategoryList;

  @NonNull
  public final LinearLayout llPoziciom;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RelativeLayout rlLastUpdate;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SeekBar seekBar2;

  @NonNull
  public final LinearLayout seekbarLayoutPoziciom;

  @NonNull
  public final LinearLayout seekbarLayoutTelepules;

  @NonNull
  public final DialogSelect tajegyseg;

  @NonNull
  public final LinearLayout telepulesLayout;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv10p;

  @NonNull
  public final TextView tv20;

  @NonNull
  public final TextView tv20p;

  @NonNull
  public final TextView tv30;

  @NonNull
  public final TextView tv30p;

  @NonNull
  public final TextView tvLastUpdate;

  @NonNull
  public final TextView tvPoziciom;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTavolsag;

  @NonNull
  public final TextView tvTavolsag2;

  /**
   * Every argument is matched by position, and many share a type: twelve TextViews, seven
   * LinearLayouts and six RelativeLayouts. Swapping two of them in the call inside bind would
   * still compile but wire a field to the wrong view. The parameter list, the assignments and that
   * call must stay in the same order.
   */
  private ActivitySightSearchPageBinding(@NonNull RelativeLayout rootView,
      @NonNull DialogSelect actvTelepules, @NonNull Button btRefresh,
      @NonNull RelativeLayout btnMap, @NonNull RelativeLayout btnSearch,
      @NonNull RelativeLayout btnSearch2, @NonNull LinearLayout buttonLayout,
      @NonNull MyCheckBox cbPoziciom, @NonNull MyCheckBox cbSelectAll, @NonNull LinearLayout list,
      @NonNull LinearLayout llCategoryList, @NonNull LinearLayout llPoziciom,
      @NonNull ProgressBar pb, @NonNull RelativeLayout rlLastUpdate, @NonNull RelativeLayout rlRoot,
      @NonNull SeekBar seekBar, @NonNull SeekBar seekBar2,
      @NonNull LinearLayout seekbarLayoutPoziciom,
      @NonNull LinearLayout seekbarLayoutTelepules, @NonNull DialogSelect tajegyseg,
      @NonNull LinearLayout telepulesLayout, @NonNull TextView tv0, @NonNull TextView tv10,
      @NonNull TextView tv10p, @NonNull TextView tv20, @NonNull TextView tv20p,
      @NonNull TextView tv30, @NonNull TextView tv30p, @NonNull TextView tvLastUpdate,
      @NonNull TextView tvPoziciom, @NonNull TextView tvSelectAll, @NonNull TextView tvTavolsag,
      @NonNull TextView tvTavolsag2) {
    this.rootView = rootView;
    this.actvTelepules = actvTelepules;
    this.btRefresh = btRefresh;
    this.btnMap = btnMap;
    this.btnSearch = btnSearch;
    this.btnSearch2 = btnSearch2;
    this.buttonLayout = buttonLayout;
    this.cbPoziciom = cbPoziciom;
    this.cbSelectAll = cbSelectAll;
    this.list = list;
    this.llCategoryList = llCategoryList;
    this.llPoziciom = llPoziciom;
    this.pb = pb;
    this.rlLastUpdate = rlLastUpdate;
    this.rlRoot = rlRoot;
    this.seekBar = seekBar;
    this.seekBar2 = seekBar2;
    this.seekbarLayoutPoziciom = seekbarLayoutPoziciom;
    this.seekbarLayoutTelepules = seekbarLayoutTelepules;
    this.tajegyseg = tajegyseg;
    this.telepulesLayout = telepulesLayout;
    this.tv0 = tv0;
    this.tv10 = tv10;
    this.tv10p = tv10p;
    this.tv20 = tv20;
    this.tv20p = tv20p;
    this.tv30 = tv30;
    this.tv30p = tv30p;
    this.tvLastUpdate = tvLastUpdate;
    this.tvPoziciom = tvPoziciom;
    this.tvSelectAll = tvSelectAll;
    this.tvTavolsag = tvTavolsag;
    this.tvTavolsag2 = tvTavolsag2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater creates no LayoutParams for the root from its layout_
   * attributes; they take effect only once the root is added to a container.
   */
  @NonNull
  public static ActivitySightSearchPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySightSearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sight_search_page, parent, false);
    // attachToParent is handled here rather than by the inflater; passing true with a null parent
    // fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySightSearchPageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared. The required view missing first in that
    // order is the one reported, and the views after it are never searched.
    missingId: {
      id = R.id.actvTelepules;
      DialogSelect actvTelepules = ViewBindings.findChildViewById(rootView, id);
      if (actvTelepules == null) {
        break missingId;
      }

      id = R.id.bt_refresh;
      Button btRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btRefresh == null) {
        break missingId;
      }

      id = R.id.btnMap;
      RelativeLayout btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      RelativeLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnSearch2;
      RelativeLayout btnSearch2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch2 == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cbPoziciom;
      MyCheckBox cbPoziciom = ViewBindings.findChildViewById(rootView, id);
      if (cbPoziciom == null) {
        break missingId;
      }

      id = R.id.cbSelectAll;
      MyCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_category_list;
      LinearLayout llCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryList == null) {
        break missingId;
      }

      id = R.id.llPoziciom;
      LinearLayout llPoziciom = ViewBindings.findChildViewById(rootView, id);
      if (llPoziciom == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rl_last_update;
      RelativeLayout rlLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlLastUpdate == null) {
        break missingId;
      }

      // rlRoot gets no lookup and no null check: it is the root cast to RelativeLayout. A root of
      // another class throws ClassCastException here, after the thirteen earlier lookups
      // succeeded.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekBar_2;
      SeekBar seekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar2 == null) {
        break missingId;
      }

      id = R.id.seekbar_layout_poziciom;
      LinearLayout seekbarLayoutPoziciom = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLayoutPoziciom == null) {
        break missingId;
      }

      id = R.id.seekbar_layout_telepules;
      LinearLayout seekbarLayoutTelepules = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLayoutTelepules == null) {
        break missingId;
      }

      id = R.id.tajegyseg;
      DialogSelect tajegyseg = ViewBindings.findChildViewById(rootView, id);
      if (tajegyseg == null) {
        break missingId;
      }

      id = R.id.telepules_layout;
      LinearLayout telepulesLayout = ViewBindings.findChildViewById(rootView, id);
      if (telepulesLayout == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv10p;
      TextView tv10p = ViewBindings.findChildViewById(rootView, id);
      if (tv10p == null) {
        break missingId;
      }

      id = R.id.tv20;
      TextView tv20 = ViewBindings.findChildViewById(rootView, id);
      if (tv20 == null) {
        break missingId;
      }

      id = R.id.tv20p;
      TextView tv20p = ViewBindings.findChildViewById(rootView, id);
      if (tv20p == null) {
        break missingId;
      }

      id = R.id.tv30;
      TextView tv30 = ViewBindings.findChildViewById(rootView, id);
      if (tv30 == null) {
        break missingId;
      }

      id = R.id.tv30p;
      TextView tv30p = ViewBindings.findChildViewById(rootView, id);
      if (tv30p == null) {
        break missingId;
      }

      id = R.id.tv_last_update;
      TextView tvLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdate == null) {
        break missingId;
      }

      id = R.id.tvPoziciom;
      TextView tvPoziciom = ViewBindings.findChildViewById(rootView, id);
      if (tvPoziciom == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvTavolsag;
      TextView tvTavolsag = ViewBindings.findChildViewById(rootView, id);
      if (tvTavolsag == null) {
        break missingId;
      }

      id = R.id.tvTavolsag_2;
      TextView tvTavolsag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTavolsag2 == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned a view, so no field of the new instance
      // is null.
      return new ActivitySightSearchPageBinding((RelativeLayout) rootView, actvTelepules, btRefresh,
          btnMap, btnSearch, btnSearch2, buttonLayout, cbPoziciom, cbSelectAll, list, llCategoryList,
          llPoziciom, pb, rlLastUpdate, rlRoot, seekBar, seekBar2, seekbarLayoutPoziciom,
          seekbarLayoutTelepules, tajegyseg, telepulesLayout, tv0, tv10, tv10p, tv20, tv20p, tv30,
          tv30p, tvLastUpdate, tvPoziciom, tvSelectAll, tvTavolsag, tvTavolsag2);
    }
    // id still holds the id whose lookup failed, because each step assigns it just before
    // searching. getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
