// Stand-in for App Indexing (Google Play services, not rebuilt here): indexing starts and ends with
// nothing sent.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {
  public static final Object API = new Object();
  public static final AppIndex AppIndexApi = new AppIndex();

  public void start(GoogleApiClient client, Action action) {
  }

  public void end(GoogleApiClient client, Action action) {
  }
}
