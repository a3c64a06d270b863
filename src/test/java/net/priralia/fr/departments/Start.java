/*
 * Serves as the Robolectric base for the game's tests: the field initializer runs the France
 * departments activity through its start-up, so each test gets a fresh activity.
 */
package net.priralia.fr.departments;

import java.io.FileOutputStream;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import net.priralia.mappuzzle.MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// Launches the app as Android does; start() saves its screen as target/screen.png.
@RunWith(RobolectricTestRunner.class)
public class Start {
  protected MapActivity mActivity = Robolectric.setupActivity(FranceDepartmentsMapActivity.class);

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void start() throws Exception {
    View screen = mActivity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    // PNG is lossless and ignores the quality argument.
    bitmap.compress(Bitmap.CompressFormat.PNG, 0, new FileOutputStream("target/screen.png"));
  }
}
