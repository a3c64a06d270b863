/*
 * Configures the shared map puzzle activity for the France departments game by supplying gallery
 * and background colors, label text styling, the game name, ad identifiers, a piece resource and
 * resolution-dependent scale and asset paths. Banner and interstitial flags both return false.
 * Options-menu choices are routed to puzzle actions inherited from MapActivity. Both scale lookups
 * key off ApplicationPanel.getResolution(), so the scale table and the path chain must stay in
 * step for every resolution index.
 */
package net.priralia.fr.departments;

import android.graphics.Color;
import android.graphics.Point;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import net.priralia.android.ui.ApplicationPanel;
import net.priralia.mappuzzle.MapActivity;

public class FranceDepartmentsMapActivity extends MapActivity {
  private static final String FRANCE_DEPARTMENTS_MAP_ADMOB_BANNER_ID = "ca-app-pub-0000000000000000/0000000000";
  private static final String FRANCE_DEPARTMENTS_GAME_NAME = "france-departments";
  private static final String FRANCE_DEPARTMENTS_MAP_INTERSTITIAL_PUBLISHER_ID = "ca-app-pub-0000000000000000/1111111111";
  public static int gGalleryPieceOutlineColor = Color.parseColor("#161f26");
  public static int gGalleryColor = Color.parseColor("#729bc0");
  /**
   * Indexed directly by the resolution value, so it covers indices 0 to 6, and any larger index
   * throws ArrayIndexOutOfBoundsException.
   */
  private static final float FRANCE_DEPARTMENTS_MAP_SCALES[] = { 0.50f, 0.3333f, 0.3333f, 0.5f, 0.8f, 1.0f, 1.0f};

  /**
   * @return the gGalleryPieceOutlineColor
   */
  @Override
  public int getGalleryPieceColor() {
    return gGalleryPieceOutlineColor;
  }

  /**
   * @return the gGalleryColor
   */
  @Override
  public int getGalleryColor() {
    return gGalleryColor;
  }

  @Override
  public boolean hasBannerAds() {
    return false;
  }

  @Override
  public boolean hasInterstitials() {
    return false;
  }

  @Override
  public float getScaleForResolution() {
    return FRANCE_DEPARTMENTS_MAP_SCALES[ApplicationPanel.getResolution()];
  }

  @Override
  public float getBaseTextSize() {
    return 30f;
  }

  @Override
  public boolean isLabelTextBold() {
    return true;
  }

  @Override
  public int getPreferredBackgroundColor() {
    return Color.parseColor("#a0c0dd");
  }

  @Override
  public String getInterstitialPublisherId() {
    return FRANCE_DEPARTMENTS_MAP_INTERSTITIAL_PUBLISHER_ID;
  }

  @Override
  public String getAdmobBannerPublisherId() {
    return FRANCE_DEPARTMENTS_MAP_ADMOB_BANNER_ID;
  }

  @Override
  public String getGameName() {
    return FRANCE_DEPARTMENTS_GAME_NAME;
  }

  @Override
  public String getScalePathForResolution(float scale) {
    // Resolutions 5 and 6 map to scale2560/, 4 to the x80 directory, 0 and 3 to the x50 one, and
    // 1, 2 and any other value to the x33 one. This lines up with the 1.0, 0.8, 0.5 and 0.3333
    // entries of the scale table. The scale argument is not read.
    return ApplicationPanel.getResolution() == 6 ? "scale2560/" :
           ApplicationPanel.getResolution() == 5 ? "scale2560/" :
           ApplicationPanel.getResolution() == 4      ? "scale2560x80/"
           : ApplicationPanel.getResolution() == 3      ? "scale2560x50/"
           : ApplicationPanel.getResolution() == 0 ? "scale2560x50/"
                                                  : "scale2560x33/";
  }
  
  @Override
  public int getPieceResourceId() {
    return R.raw.pieces_2560;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
      MenuInflater inflater = getMenuInflater();
      inflater.inflate(R.menu.map_menu, menu);
      return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
      // Handle all of the possible menu actions.
      switch (item.getItemId()) {
      case R.id.search:
          onSearchRequested();
          break;
      case R.id.reset:
          resetPuzzle();
          break;
      case R.id.sounds:
          mMapView.toggleSoundEffects();
          break;
      case R.id.clean:
          cleanLoosePieces();
          break;
      case R.id.high_scores:
          showHighScores();
          break;
      default:
          // Unrecognized items go to the superclass, and its result is returned instead of true.
          return super.onOptionsItemSelected(item);
      }
      // Returning true marks the item as consumed, so Android stops dispatching it.
      return true;
  }

  @Override
  public int getLockId() {
    return R.raw.lock;
  }

@Override
public Point getInitialOffset() {
  return new Point(150, 50);
}
}
