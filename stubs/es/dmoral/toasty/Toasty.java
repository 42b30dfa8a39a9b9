// Stand-in for Toasty, which no registry here serves: a plain Toast with the message.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public final class Toasty {
  public static Toast info(Context context, CharSequence message) {
    return Toast.makeText(context, message, Toast.LENGTH_SHORT);
  }
}
