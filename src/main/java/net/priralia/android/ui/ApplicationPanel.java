/*
 * Draws an optional Component stretched over the whole view.
 */
package net.priralia.android.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.View;

public class ApplicationPanel extends View {
  protected Component mComponent;

  public ApplicationPanel(Context context) {
    super(context);
  }

  /**
   * Integer division: a 1920x1080 screen gives 1 + 1920/480 = 5, and any longer side of 2400 or
   * more gives 6.
   */
  public static int getResolution() {
    return Math.min(6, 1 + Math.max(Resources.getSystem().getDisplayMetrics().widthPixels,
        Resources.getSystem().getDisplayMetrics().heightPixels) / 480);
  }

  public void setComponent(Component component) {
    mComponent = component;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (mComponent != null) {
      // A 100-wide component in a 400-wide view is drawn four times larger.
      canvas.scale(getWidth() / (float) mComponent.getWidth(), getHeight() / (float) mComponent.getHeight());
      mComponent.onDraw(canvas);
    }
  }
}
