/*
 * Converts a fixed 274 dp to the nearest whole pixel count: at density 1.5 that is 411 px.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

final class DisplayUtils {

  public static int dpToPx( Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    int dp = 274;
    float fpixels = metrics.density * dp;
    return Math.round(fpixels);
  }
}
