/*
 * Drives the puzzle through synthetic touches on the view and reads back pieces, sounds, dialogs
 * and drawn text through Robolectric shadows; SystemClock.sleep advances the clock so completion
 * times come out exact.
 */
package net.priralia.mappuzzle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import net.priralia.android.ui.Duration;
import net.priralia.fr.departments.*;
import net.priralia.mappuzzle.MapActivity.Piece;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MapActivityTest extends Start {
  private MapActivity.MapView mView = mActivity.mMapView;

  /**
   * Sends only down and up, so the whole move is applied on the up event.
   */
  private void drag(float x, float y, float toX, float toY) {
    mView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    mView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
  }

  // Pans the first gallery piece's place to (0, 0) and drops the piece `away` right of it.
  private Piece drop(float away) {
    Piece piece = mActivity.mGallery.get(0);
    // The up point minus (0, 0) is the pan delta, so the new offset becomes the negated home
    // corner.
    drag(0, 0, -piece.mHome.left - mView.mOffset.x, -piece.mHome.top - mView.mOffset.y);
    // Drawing lays the gallery out again, so mBounds reflects the new pan before the piece is
    // grabbed.
    mView.draw(new Canvas());
    // At away 0 the piece covers its home and locks; a shift past half its width leaves it loose.
    drag(mView.mOffset.x + piece.mBounds.left, mView.mOffset.y + piece.mBounds.top, away, 0);
    return piece;
  }

  private String completeGame() {
    mActivity.mPieces.forEach(piece -> drop(0));
    Canvas canvas = new Canvas();
    mView.draw(canvas);
    String text = "";
    // Joins every drawn text with a bar to match against the completion panel's lines.
    for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
      text += shadowOf(canvas).getDrawnTextEvent(i).text + "|";
    }
    return text;
  }

  private void menu(int id) {
    shadowOf(mActivity).clickMenuItem(id);
  }

  private CharSequence highScoresMessage() {
    menu(R.id.high_scores);
    return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
  }

  @Test
  public void startFillsTheGallery() {
    assertEquals(96, mActivity.mGallery.size());
    assertEquals(33, mActivity.mGallery.get(95).mBitmap.getWidth());
  }

  @Test
  public void play() {
    assertTrue(drop(0).mLocked && shadowOf(mActivity.mSoundPool).wasResourcePlayed(R.raw.lock));
    Piece loose = drop(100);
    drag(101, 1, 1, 460);
    assertSame(loose, mActivity.mGallery.get(0));
  }

  @Test
  public void sounds() {
    menu(R.id.sounds);
    drop(0);
    assertFalse(shadowOf(mActivity.mSoundPool).wasResourcePlayed(R.raw.lock));
  }

  @Test
  public void complete() {
    SystemClock.sleep(3000);
    assertTrue(completeGame().contains("New Best Time!|Time:|3.0 sec|Best Time:|3.0 sec"));
    // A touch while the panel shows resets both the game and the clock.
    drag(9, 9, 9, 9);
    SystemClock.sleep(5000);
    assertTrue(completeGame().contains("||Time:|5.0 sec|Best Time:|3.0 sec"));
  }

  @Test
  public void duration() {
    // 90123456 ms is one day, the 3723456 left give one hour, 123456 give two minutes and 3456
    // give three seconds; the milliseconds are dropped.
    assertEquals("1 days, 1 hr, 2 min, 3 sec", new Duration(90123456).toString());
  }

  @Test
  public void reset() {
    drop(100);
    drop(0);
    menu(R.id.reset);
    // After a reset the gallery holds all pieces in file order again.
    assertEquals(mActivity.mPieces, mActivity.mGallery);
  }

  @Test
  public void clean() {
    Piece loose = drop(100);
    drop(0);
    menu(R.id.clean);
    assertEquals(loose, mActivity.mGallery.get(mActivity.mGallery.size() - 1));
  }

  @Test
  public void highScores() {
    assertEquals("No best time yet", highScoresMessage());
    SystemClock.sleep(61000);
    completeGame();
    assertEquals("Best time: 1 min, 1 sec", highScoresMessage());
  }

  @Test
  public void search() {
    mActivity.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "CORSE"));
    assertEquals("Corse-du-Sud", mActivity.mGallery.get(0).mName);
  }
}
