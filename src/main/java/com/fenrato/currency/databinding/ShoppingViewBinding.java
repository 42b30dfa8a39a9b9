/*
 * Gives typed, non-null references to the views of the shopping layout, whose root is a
 * ScrollView. The inflate overloads build the tree from R.layout.shopping_view, attach it only if
 * asked, and pass the root to bind. bind finds each required child by id in a fixed order. If one
 * is absent, it throws a NullPointerException naming the first such id; otherwise it passes them
 * all to the private constructor. The root is reached twice: once as the tree root for getRoot and
 * once as settingsBackgroundLL, which is the same object.
 */
package com.fenrato.currency.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrato.currency.R;

public final class ShoppingViewBinding implements ViewBinding {
  /**
   * The ScrollView passed to bind; the same reference is also stored in settingsBackgroundLL.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout allInAppLL;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout contentAllInAppLL;

  @NonNull
  public final LinearLayout contentCryptoCurrencyInAppLL;

  @NonNull
  public final LinearLayout contentCurrencyInAppLL;

  @NonNull
  public final LinearLayout cryptoInAppLL;

  @NonNull
  public final LinearLayout currencyInAppLL;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout listContentCryptoCurrency;

  @NonNull
  public final LinearLayout listContentMoreCurrency;

  @NonNull
  public final LinearLayout listContentUnlockApp;

  /**
   * The price TextViews are only located here; nothing in this class sets their text.
   */
  @NonNull
  public final TextView priceAllInApp;

  @NonNull
  public final TextView priceCryptoCurrencyInApp;

  @NonNull
  public final TextView priceCurrencyInApp;

  @NonNull
  public final LinearLayout rateLL;

  @NonNull
  public final TextView rateTextView;

  /**
   * Not a child view: bind assigns the root itself here, so changes made through this field affect
   * the view getRoot returns.
   */
  @NonNull
  public final ScrollView settingsBackgroundLL;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final LinearLayout titreAllInAppLL;

  @NonNull
  public final LinearLayout titreCryptoCurrencyInAppLL;

  @NonNull
  public final LinearLayout titreCurrencyInAppLL;

  /**
   * Private, so only bind creates instances, and bind reaches this call only after each lookup has
   * returned non-null.
   */
  private ShoppingViewBinding(@NonNull ScrollView rootView, @NonNull LinearLayout allInAppLL,
      @NonNull ImageView backBtn, @NonNull LinearLayout contentAllInAppLL,
      @NonNull LinearLayout contentCryptoCurrencyInAppLL,
      @NonNull LinearLayout contentCurrencyInAppLL, @NonNull LinearLayout cryptoInAppLL,
      @NonNull LinearLayout currencyInAppLL, @NonNull ImageView imageView13,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull LinearLayout listContentCryptoCurrency,
      @NonNull LinearLayout listContentMoreCurrency, @NonNull LinearLayout listContentUnlockApp,
      @NonNull TextView priceAllInApp, @NonNull TextView priceCryptoCurrencyInApp,
      @NonNull TextView priceCurrencyInApp, @NonNull LinearLayout rateLL,
      @NonNull TextView rateTextView, @NonNull ScrollView settingsBackgroundLL,
      @NonNull TextView textView3, @NonNull TextView textView5, @NonNull TextView textView7,
      @NonNull LinearLayout titreAllInAppLL, @NonNull LinearLayout titreCryptoCurrencyInAppLL,
      @NonNull LinearLayout titreCurrencyInAppLL) {
    this.rootView = rootView;
    this.allInAppLL = allInAppLL;
    this.backBtn = backBtn;
    this.contentAllInAppLL = contentAllInAppLL;
    this.contentCryptoCurrencyInAppLL = contentCryptoCurrencyInAppLL;
    this.contentCurrencyInAppLL = contentCurrencyInAppLL;
    this.cryptoInAppLL = cryptoInAppLL;
    this.currencyInAppLL = currencyInAppLL;
    this.imageView13 = imageView13;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.listContentCryptoCurrency = listContentCryptoCurrency;
    this.listContentMoreCurrency = listContentMoreCurrency;
    this.listContentUnlockApp = listContentUnlockApp;
    this.priceAllInApp = priceAllInApp;
    this.priceCryptoCurrencyInApp = priceCryptoCurrencyInApp;
    this.priceCurrencyInApp = priceCurrencyInApp;
    this.rateLL = rateLL;
    this.rateTextView = rateTextView;
    this.settingsBackgroundLL = settingsBackgroundLL;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.titreAllInAppLL = titreAllInAppLL;
    this.titreCryptoCurrencyInAppLL = titreCryptoCurrencyInAppLL;
    this.titreCurrencyInAppLL = titreCurrencyInAppLL;
  }

  /**
   * Returns the ScrollView root the binding was built on, which is also settingsBackgroundLL.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the layout root's layout_ attributes have nothing to be resolved
   * against and are dropped.
   */
  @NonNull
  public static ShoppingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand, because inflating with true would
    // return the parent instead of the new ScrollView root that bind requires.
    View root = inflater.inflate(R.layout.shopping_view, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView; it is cast partway through the lookups, so a root of another
   * type can fail with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ShoppingViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still set to the failing id, which the
    // lines after the block report. If priceCurrencyInApp is absent, id equals
    // R.id.priceCurrencyInApp at the throw.
    missingId: {
      id = R.id.allInAppLL;
      LinearLayout allInAppLL = ViewBindings.findChildViewById(rootView, id);
      if (allInAppLL == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.contentAllInAppLL;
      LinearLayout contentAllInAppLL = ViewBindings.findChildViewById(rootView, id);
      if (contentAllInAppLL == null) {
        break missingId;
      }

      id = R.id.contentCryptoCurrencyInAppLL;
      LinearLayout contentCryptoCurrencyInAppLL = ViewBindings.findChildViewById(rootView, id);
      if (contentCryptoCurrencyInAppLL == null) {
        break missingId;
      }

      id = R.id.contentCurrencyInAppLL;
      LinearLayout contentCurrencyInAppLL = ViewBindings.findChildViewById(rootView, id);
      if (contentCurrencyInAppLL == null) {
        break missingId;
      }

      id = R.id.cryptoInAppLL;
      LinearLayout cryptoInAppLL = ViewBindings.findChildViewById(rootView, id);
      if (cryptoInAppLL == null) {
        break missingId;
      }

      id = R.id.currencyInAppLL;
      LinearLayout currencyInAppLL = ViewBindings.findChildViewById(rootView, id);
      if (currencyInAppLL == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.listContentCryptoCurrency;
      LinearLayout listContentCryptoCurrency = ViewBindings.findChildViewById(rootView, id);
      if (listContentCryptoCurrency == null) {
        break missingId;
      }

      id = R.id.listContentMoreCurrency;
      LinearLayout listContentMoreCurrency = ViewBindings.findChildViewById(rootView, id);
      if (listContentMoreCurrency == null) {
        break missingId;
      }

      id = R.id.listContentUnlockApp;
      LinearLayout listContentUnlockApp = ViewBindings.findChildViewById(rootView, id);
      if (listContentUnlockApp == null) {
        break missingId;
      }

      id = R.id.priceAllInApp;
      TextView priceAllInApp = ViewBindings.findChildViewById(rootView, id);
      if (priceAllInApp == null) {
        break missingId;
      }

      id = R.id.priceCryptoCurrencyInApp;
      TextView priceCryptoCurrencyInApp = ViewBindings.findChildViewById(rootView, id);
      if (priceCryptoCurrencyInApp == null) {
        break missingId;
      }

      id = R.id.priceCurrencyInApp;
      TextView priceCurrencyInApp = ViewBindings.findChildViewById(rootView, id);
      if (priceCurrencyInApp == null) {
        break missingId;
      }

      id = R.id.rateLL;
      LinearLayout rateLL = ViewBindings.findChildViewById(rootView, id);
      if (rateLL == null) {
        break missingId;
      }

      id = R.id.rateTextView;
      TextView rateTextView = ViewBindings.findChildViewById(rootView, id);
      if (rateTextView == null) {
        break missingId;
      }

      // Taken by a cast with no lookup or null check, since it is the root itself. Because this
      // cast comes after rateTextView but before textView3, a non-ScrollView root whose textView3
      // is also missing throws ClassCastException here, not the NullPointerException below.
      ScrollView settingsBackgroundLL = (ScrollView) rootView;

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.titreAllInAppLL;
      LinearLayout titreAllInAppLL = ViewBindings.findChildViewById(rootView, id);
      if (titreAllInAppLL == null) {
        break missingId;
      }

      id = R.id.titreCryptoCurrencyInAppLL;
      LinearLayout titreCryptoCurrencyInAppLL = ViewBindings.findChildViewById(rootView, id);
      if (titreCryptoCurrencyInAppLL == null) {
        break missingId;
      }

      id = R.id.titreCurrencyInAppLL;
      LinearLayout titreCurrencyInAppLL = ViewBindings.findChildViewById(rootView, id);
      if (titreCurrencyInAppLL == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the root is cast once more for the rootView
      // argument.
      return new ShoppingViewBinding((ScrollView) rootView, allInAppLL, backBtn, contentAllInAppLL,
          contentCryptoCurrencyInAppLL, contentCurrencyInAppLL, cryptoInAppLL, currencyInAppLL,
          imageView13, imageView2, imageView3, imageView4, listContentCryptoCurrency,
          listContentMoreCurrency, listContentUnlockApp, priceAllInApp, priceCryptoCurrencyInApp,
          priceCurrencyInApp, rateLL, rateTextView, settingsBackgroundLL, textView3, textView5,
          textView7, titreAllInAppLL, titreCryptoCurrencyInAppLL, titreCurrencyInAppLL);
    }
    // getResourceName gives the failing id in package:type/entry form, so a missing backBtn
    // produces a message ending in ":id/backBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
