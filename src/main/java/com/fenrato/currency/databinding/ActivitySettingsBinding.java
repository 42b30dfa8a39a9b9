/*
 * Finds the settings screen's views by id once and holds them as final fields, so SettingsActivity
 * reads them without further lookups. Both inflate overloads inflate R.layout.activity_settings
 * and hand its root to bind, which checks each required id in a fixed order and either builds the
 * binding or throws, naming the first id it could not find.
 */
package com.fenrato.currency.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrato.currency.R;

/**
 * Binding for R.layout.activity_settings, with the views that SettingsActivity reads.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts it to LinearLayout, so a layout with
   * another root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final Button consentAdsBtn;

  @NonNull
  public final LinearLayout consentAdsLL;

  @NonNull
  public final TextView generalTV;

  @NonNull
  public final Button privacyBtn;

  @NonNull
  public final Button rateBtn;

  @NonNull
  public final Button sendEmailBtn;

  @NonNull
  public final Button sendToFriendBtn;

  @NonNull
  public final TextView titleTV;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull Button consentAdsBtn, @NonNull LinearLayout consentAdsLL,
      @NonNull TextView generalTV, @NonNull Button privacyBtn, @NonNull Button rateBtn,
      @NonNull Button sendEmailBtn, @NonNull Button sendToFriendBtn, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.consentAdsBtn = consentAdsBtn;
    this.consentAdsLL = consentAdsLL;
    this.generalTV = generalTV;
    this.privacyBtn = privacyBtn;
    this.rateBtn = rateBtn;
    this.sendEmailBtn = sendEmailBtn;
    this.sendToFriendBtn = sendToFriendBtn;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is what bind needs; the root is added by hand afterwards when asked. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the error message names the view that
    // was missing.
    int id;
    // A missing view breaks out of this labelled block, skipping the constructor call and reaching
    // the throw below; because the lookups run in order, only the first missing id is reported.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.consentAdsBtn;
      Button consentAdsBtn = ViewBindings.findChildViewById(rootView, id);
      if (consentAdsBtn == null) {
        break missingId;
      }

      id = R.id.consentAdsLL;
      LinearLayout consentAdsLL = ViewBindings.findChildViewById(rootView, id);
      if (consentAdsLL == null) {
        break missingId;
      }

      id = R.id.generalTV;
      TextView generalTV = ViewBindings.findChildViewById(rootView, id);
      if (generalTV == null) {
        break missingId;
      }

      id = R.id.privacyBtn;
      Button privacyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyBtn == null) {
        break missingId;
      }

      id = R.id.rateBtn;
      Button rateBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateBtn == null) {
        break missingId;
      }

      id = R.id.sendEmailBtn;
      Button sendEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailBtn == null) {
        break missingId;
      }

      id = R.id.sendToFriendBtn;
      Button sendToFriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendToFriendBtn == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((LinearLayout) rootView, backBtn, consentAdsBtn,
          consentAdsLL, generalTV, privacyBtn, rateBtn, sendEmailBtn, sendToFriendBtn, titleTV);
    }
    // Turns the numeric id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
