// Stand-in for Google Mobile Ads' AdView (an ad service, not rebuilt here): a plain grey banner of
// the ad size that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
  private AdSize adSize = AdSize.BANNER;
  private String adUnitId;

  public AdView(Context context) {
    super(context);
    setBackgroundColor(Color.LTGRAY);
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void loadAd(AdRequest request) {
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float density = getResources().getDisplayMetrics().density;
    setMeasuredDimension(resolveSize((int) (adSize.getWidth() * density), widthMeasureSpec),
        resolveSize((int) (adSize.getHeight() * density), heightMeasureSpec));
  }
}
