// Stand-in for App Indexing's Action (Google Play services, not rebuilt here).
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Action {
  public static final String TYPE_VIEW = "http://schema.org/ViewAction";

  public static Action newAction(String type, String name, Uri webUrl, Uri appUri) {
    return new Action();
  }
}
