// Stand-in for Google Mobile Ads' MobileAds (an ad service, not rebuilt here): nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
  public static void initialize(Context context) {
  }
}
