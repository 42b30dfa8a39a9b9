// Stand-in for Play In-App Review's ReviewInfo (an app-store service, not rebuilt here).
package com.google.android.play.core.review;

public final class ReviewInfo {
}
