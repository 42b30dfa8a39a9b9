// Stand-in for androidx.viewbinding, of which no version is served here.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
