// Stand-in for Play In-App Review's ReviewManager (an app-store service, not rebuilt here): the
// request succeeds, and a launched flow only remembers the activity it was launched on.
package com.google.android.play.core.review;

import android.app.Activity;
import com.google.android.play.core.tasks.Task;

public class ReviewManager {
  private Activity launchedOn;

  public Task<ReviewInfo> requestReviewFlow() {
    return new Task<>(new ReviewInfo(), null);
  }

  public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
    launchedOn = activity;
    return new Task<>(null, null);
  }

  public Activity getLaunchedOn() {
    return launchedOn;
  }
}
