/*
 * Gives typed, non-null references to the views of the main layout so callers can skip repeated id
 * lookups. Both inflate overloads build the tree from R.layout.main, attach it to a parent only if
 * asked, and pass the root to bind. bind looks up each required child by id in a fixed order. It
 * stops at the first one that is absent and throws a NullPointerException naming that id;
 * otherwise it hands every view to the private constructor. An instance keeps nothing but these
 * final references, and getRoot returns the top of the tree.
 */
package com.fenrato.currency.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrato.currency.R;
import com.fenrato.currency.SquareButton;
import com.fenrato.currency.SquareImageButton;
import com.fenrato.currency.Views.Custom.DynamicListView;

public final class MainBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind, kept by a cast rather than found by id; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ad;

  @NonNull
  public final SquareButton button0;

  @NonNull
  public final SquareButton button1;

  @NonNull
  public final SquareButton button2;

  @NonNull
  public final SquareButton button3;

  @NonNull
  public final SquareButton button4;

  @NonNull
  public final SquareButton button5;

  @NonNull
  public final SquareButton button6;

  @NonNull
  public final SquareButton button7;

  @NonNull
  public final SquareButton button8;

  @NonNull
  public final SquareButton button9;

  /**
   * The clear, operator, keyword, remove, star and store keys are typed SquareImageButton, while
   * the digit keys and buttonDot are SquareButton, so code that walks the keys as one group must
   * allow for both types.
   */
  @NonNull
  public final SquareImageButton buttonClear;

  @NonNull
  public final SquareImageButton buttonDivide;

  /**
   * Unlike the other keys this is a plain TextView, so it has no SquareButton behaviour.
   */
  @NonNull
  public final TextView buttonDone;

  @NonNull
  public final SquareButton buttonDot;

  @NonNull
  public final SquareImageButton buttonKeyword;

  @NonNull
  public final SquareImageButton buttonMinus;

  @NonNull
  public final SquareImageButton buttonMultiple;

  @NonNull
  public final SquareImageButton buttonPlus;

  @NonNull
  public final SquareImageButton buttonRemove;

  @NonNull
  public final SquareImageButton buttonStar;

  @NonNull
  public final SquareImageButton buttonStore;

  /**
   * Typed as the app's own DynamicListView; bind only checks that it exists and sets no adapter or
   * listener on it.
   */
  @NonNull
  public final DynamicListView currencyList;

  @NonNull
  public final LinearLayout keyboardLL;

  @NonNull
  public final LinearLayout mainInterface;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView settingsBtn;

  @NonNull
  public final LinearLayout settingsLL;

  /**
   * Bound here with no refresh listener; whoever uses the binding has to attach one for the
   * gesture to do anything.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  private MainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ad,
      @NonNull SquareButton button0, @NonNull SquareButton button1, @NonNull SquareButton button2,
      @NonNull SquareButton button3, @NonNull SquareButton button4, @NonNull SquareButton button5,
      @NonNull SquareButton button6, @NonNull SquareButton button7, @NonNull SquareButton button8,
      @NonNull SquareButton button9, @NonNull SquareImageButton buttonClear,
      @NonNull SquareImageButton buttonDivide, @NonNull TextView buttonDone,
      @NonNull SquareButton buttonDot, @NonNull SquareImageButton buttonKeyword,
      @NonNull SquareImageButton buttonMinus, @NonNull SquareImageButton buttonMultiple,
      @NonNull SquareImageButton buttonPlus, @NonNull SquareImageButton buttonRemove,
      @NonNull SquareImageButton buttonStar, @NonNull SquareImageButton buttonStore,
      @NonNull DynamicListView currencyList, @NonNull LinearLayout keyboardLL,
      @NonNull LinearLayout mainInterface, @NonNull EditText searchEditText,
      @NonNull ImageView settingsBtn, @NonNull LinearLayout settingsLL,
      @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.ad = ad;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.buttonClear = buttonClear;
    this.buttonDivide = buttonDivide;
    this.buttonDone = buttonDone;
    this.buttonDot = buttonDot;
    this.buttonKeyword = buttonKeyword;
    this.buttonMinus = buttonMinus;
    this.buttonMultiple = buttonMultiple;
    this.buttonPlus = buttonPlus;
    this.buttonRemove = buttonRemove;
    this.buttonStar = buttonStar;
    this.buttonStore = buttonStore;
    this.currencyList = currencyList;
    this.keyboardLL = keyboardLL;
    this.mainInterface = mainInterface;
    this.searchEditText = searchEditText;
    this.settingsBtn = settingsBtn;
    this.settingsLL = settingsLL;
    this.swiperefresh = swiperefresh;
  }

  /**
   * Returns the LinearLayout the binding was built on, not a copy and not a parent it may have
   * been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to resolve the layout's root layout_ attributes
   * against, so they are dropped; use the three-argument form when a parent is known.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand below, because inflating
    // with true would return the parent rather than the new root, and bind needs the new root.
    View root = inflater.inflate(R.layout.main, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout: the cast happens only when the binding is constructed, so a
   * root of another type passes every lookup and then fails with ClassCastException.
   */
  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block gives one shared exit for every failed lookup: break leaves id holding the
    // id that failed, and the code after the block turns it into the error message. For example,
    // if buttonDone is absent, id is R.id.buttonDone when control reaches the throw.
    missingId: {
      id = R.id.ad;
      LinearLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      // Lookups run in this order, so when several views are absent only the first in the sequence
      // is reported; if button3 and buttonStar are both gone, the message names button3.
      id = R.id.button0;
      SquareButton button0 = ViewBindings.findChildViewById(rootView, id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button1;
      SquareButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      SquareButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      SquareButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      SquareButton button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      SquareButton button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button6;
      SquareButton button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      SquareButton button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button8;
      SquareButton button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button9;
      SquareButton button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.buttonClear;
      SquareImageButton buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.buttonDivide;
      SquareImageButton buttonDivide = ViewBindings.findChildViewById(rootView, id);
      if (buttonDivide == null) {
        break missingId;
      }

      id = R.id.buttonDone;
      TextView buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.buttonDot;
      SquareButton buttonDot = ViewBindings.findChildViewById(rootView, id);
      if (buttonDot == null) {
        break missingId;
      }

      id = R.id.buttonKeyword;
      SquareImageButton buttonKeyword = ViewBindings.findChildViewById(rootView, id);
      if (buttonKeyword == null) {
        break missingId;
      }

      id = R.id.buttonMinus;
      SquareImageButton buttonMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonMinus == null) {
        break missingId;
      }

      id = R.id.buttonMultiple;
      SquareImageButton buttonMultiple = ViewBindings.findChildViewById(rootView, id);
      if (buttonMultiple == null) {
        break missingId;
      }

      id = R.id.buttonPlus;
      SquareImageButton buttonPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlus == null) {
        break missingId;
      }

      id = R.id.buttonRemove;
      SquareImageButton buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.buttonStar;
      SquareImageButton buttonStar = ViewBindings.findChildViewById(rootView, id);
      if (buttonStar == null) {
        break missingId;
      }

      id = R.id.buttonStore;
      SquareImageButton buttonStore = ViewBindings.findChildViewById(rootView, id);
      if (buttonStore == null) {
        break missingId;
      }

      id = R.id.currencyList;
      DynamicListView currencyList = ViewBindings.findChildViewById(rootView, id);
      if (currencyList == null) {
        break missingId;
      }

      id = R.id.keyboardLL;
      LinearLayout keyboardLL = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLL == null) {
        break missingId;
      }

      id = R.id.mainInterface;
      LinearLayout mainInterface = ViewBindings.findChildViewById(rootView, id);
      if (mainInterface == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.settingsBtn;
      ImageView settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      id = R.id.settingsLL;
      LinearLayout settingsLL = ViewBindings.findChildViewById(rootView, id);
      if (settingsLL == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      // Reached only when every lookup above has found its view, so each argument is non-null.
      return new MainBinding((LinearLayout) rootView, ad, button0, button1, button2, button3,
          button4, button5, button6, button7, button8, button9, buttonClear, buttonDivide,
          buttonDone, buttonDot, buttonKeyword, buttonMinus, buttonMultiple, buttonPlus,
          buttonRemove, buttonStar, buttonStore, currencyList, keyboardLL, mainInterface,
          searchEditText, settingsBtn, settingsLL, swiperefresh);
    }
    // getResourceName gives the id in package:type/entry form, so a missing buttonDone yields a
    // message ending in ":id/buttonDone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
