/*
 * Runs a map puzzle. Pieces read from a raw resource start in a gallery strip along the bottom,
 * and the player drags them onto the map until each covers its home and locks. Subclasses supply
 * colors, sizes, resources and names. mPieces holds every piece with its rectangles, and mGallery
 * orders those still waiting. MapView draws everything and handles touches; once all pieces lock,
 * it stores the best time in shared preferences and shows a completion panel until the next touch
 * resets the game.
 */
package net.priralia.mappuzzle;

import java.io.IOException;
import java.util.*;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.media.SoundPool;
import android.os.*;
import android.view.MotionEvent;

import net.priralia.android.ui.*;

public abstract class MapActivity extends Activity {
  protected MapView mMapView;
  List<Piece> mPieces = new ArrayList<>();
  /**
   * Pieces waiting in the gallery, front first; every other piece is either locked home or loose
   * on the map.
   */
  List<Piece> mGallery;
  SoundPool mSoundPool = new SoundPool.Builder().build();
  private int mLockSound;
  private long mStartTime;
  private boolean mSoundEffects = true;

  /**
   * mHome is the piece's place in map coordinates; mBounds is where it is drawn now, also in map
   * coordinates.
   */
  static class Piece {
    String mName;
    Bitmap mBitmap;
    RectF mHome;
    RectF mBounds;
    boolean mLocked;
  }

  public abstract int getGalleryPieceColor();
  public abstract int getGalleryColor();
  public abstract boolean hasBannerAds();
  public abstract boolean hasInterstitials();
  public abstract float getScaleForResolution();
  public abstract float getBaseTextSize();
  public abstract boolean isLabelTextBold();
  public abstract int getPreferredBackgroundColor();
  public abstract String getInterstitialPublisherId();
  public abstract String getAdmobBannerPublisherId();
  public abstract String getGameName();
  public abstract String getScalePathForResolution(float scale);
  public abstract int getPieceResourceId();
  public abstract int getLockId();
  public abstract Point getInitialOffset();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    float scale = getScaleForResolution();
    mLockSound = mSoundPool.load(this, getLockId(), 1);
    // Each record is a file name, an x and a y, then the rest of the line as the display name.
    try (Scanner scanner = new Scanner(getResources().openRawResource(getPieceResourceId()), "UTF-8")) {
      while (scanner.hasNext()) {
        Piece piece = new Piece();
        piece.mBitmap = BitmapFactory.decodeStream(getAssets().open(getScalePathForResolution(scale) + scanner.next()));
        piece.mHome = new RectF(0, 0, piece.mBitmap.getWidth(), piece.mBitmap.getHeight());
        // Only the offset is scaled, because the bitmap is loaded from the scale's own asset path;
        // at scale 2, coordinates 10 20 put the home at (20, 40).
        piece.mHome.offset(scanner.nextInt() * scale, scanner.nextInt() * scale);
        piece.mBounds = new RectF(piece.mHome);
        piece.mName = scanner.nextLine().trim();
        mPieces.add(piece);
      }
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    // The view must exist before resetPuzzle, which clears its component, and resetPuzzle must
    // fill mGallery before onNewIntent searches it.
    mMapView = new MapView();
    setContentView(mMapView);
    resetPuzzle();
    onNewIntent(getIntent());
  }

  @Override
  protected void onNewIntent(Intent intent) {
    if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
      String query = intent.getStringExtra(SearchManager.QUERY).toLowerCase();
      // Moves the first name containing the query, in any case, to the gallery front; the loop
      // breaks right after changing the list.
      for (Piece piece : mGallery) {
        if (piece.mName.toLowerCase().contains(query)) {
          mGallery.remove(piece);
          mGallery.add(0, piece);
          break;
        }
      }
      mMapView.invalidate();
    }
  }

  public void resetPuzzle() {
    mGallery = new ArrayList<>(mPieces);
    mPieces.forEach(piece -> piece.mLocked = false);
    mStartTime = SystemClock.uptimeMillis();
    mMapView.setComponent(null);
  }

  public void cleanLoosePieces() {
    mPieces.stream().filter(piece -> !piece.mLocked && !mGallery.contains(piece)).forEach(mGallery::add);
    mMapView.invalidate();
  }

  public void showHighScores() {
    long bestTime = bestTime();
    new AlertDialog.Builder(this)
        .setMessage(bestTime == Long.MAX_VALUE ? "No best time yet" : "Best time: " + new Duration(bestTime)).show();
  }

  private long bestTime() {
    return getSharedPreferences(getGameName(), MODE_PRIVATE).getLong("best_time", Long.MAX_VALUE);
  }

  public class MapView extends ApplicationPanel {
    PointF mOffset = new PointF(getInitialOffset());
    Paint mPaint = new Paint();
    PointF mLast = new PointF();
    float mGalleryTop;
    Piece mDragged;

    MapView() {
      super(MapActivity.this);
      mPaint.setTextSize(getBaseTextSize() * getScaleForResolution());
      mPaint.setFakeBoldText(isLabelTextBold());
    }

    public void toggleSoundEffects() {
      mSoundEffects = !mSoundEffects;
    }

    @Override
    protected void onDraw(Canvas canvas) {
      float margin = mPaint.getTextSize() / 2;
      float x = margin;
      // With text size 20 the margin is 10, so a 1000-high view whose first piece is 50 high puts
      // the gallery top at 1000 - 50 - 40 = 910.
      mGalleryTop = getHeight() - mPieces.get(0).mHome.height() - 4 * margin;
      canvas.drawColor(getPreferredBackgroundColor());
      mPaint.setColor(getGalleryColor());
      canvas.drawRect(0, mGalleryTop, getWidth(), getHeight(), mPaint);
      canvas.translate(mOffset.x, mOffset.y);
      mPieces.forEach(piece -> canvas.drawRect(piece.mHome, mPaint));
      mPaint.setColor(getGalleryPieceColor());
      // Laid out here, in map coordinates, for the touch to find.
      for (Piece piece : mGallery) {
        RectF bounds = piece.mBounds;
        // Sets the screen position to (x, galleryTop + margin), undoing the pan because the canvas
        // is translated.
        bounds.offsetTo(x - mOffset.x, mGalleryTop + margin - mOffset.y);
        canvas.drawRect(bounds.left - 1, bounds.top - 1, bounds.right + 1, bounds.bottom + 1, mPaint);
        canvas.drawText(piece.mName, bounds.left, bounds.bottom + 2 * margin, mPaint);
        // Each slot is as wide as the piece or its name, whichever is wider, plus two margins.
        x += Math.max(bounds.width(), mPaint.measureText(piece.mName)) + 2 * margin;
      }
      mPieces.forEach(piece -> canvas.drawBitmap(piece.mBitmap, null, piece.mBounds, null));
      canvas.translate(-mOffset.x, -mOffset.y);
      super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
      float x = event.getX();
      float y = event.getY();
      boolean onGallery = y >= mGalleryTop;
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        mDragged = null;
        // While the completion panel shows, any touch starts a new game.
        if (mComponent != null) {
          resetPuzzle();
        } else {
          // There is no break, so the last match in mPieces order wins, which is the piece drawn
          // on top. A gallery touch only picks gallery pieces, and a map touch only picks loose
          // map pieces.
          for (Piece piece : mPieces) {
            if (!piece.mLocked && mGallery.contains(piece) == onGallery && piece.mBounds.contains(x - mOffset.x, y - mOffset.y)) {
              mDragged = piece;
            }
          }
          mGallery.remove(mDragged);
        }
      } else if (mDragged == null) {
        mOffset.offset(x - mLast.x, y - mLast.y);
      } else {
        mDragged.mBounds.offset(x - mLast.x, y - mLast.y);
      }
      if (event.getAction() == MotionEvent.ACTION_UP && mDragged != null) {
        if (onGallery) {
          mGallery.add(0, mDragged);
        } else if (mDragged.mBounds.contains(mDragged.mHome.centerX(), mDragged.mHome.centerY())) {
          mDragged.mBounds.set(mDragged.mHome);
          mDragged.mLocked = true;
          if (mSoundEffects) {
            mSoundPool.play(mLockSound, 1, 1, 1, 0, 1);
          }
          if (mPieces.stream().allMatch(piece -> piece.mLocked)) {
            long time = SystemClock.uptimeMillis() - mStartTime;
            long bestTime = bestTime();
            PuzzleCompletePanel panel = new PuzzleCompletePanel();
            panel.setTimes(time, bestTime);
            // The stored best only ever goes down; the panel gets the previous best for
            // comparison.
            getSharedPreferences(getGameName(), MODE_PRIVATE).edit().putLong("best_time", Math.min(time, bestTime)).apply();
            setComponent(panel);
          }
        }
      }
      mLast.set(x, y);
      invalidate();
      return true;
    }
  }
}
