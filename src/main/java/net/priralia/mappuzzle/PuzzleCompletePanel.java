/*
 * Lays out an end-of-puzzle overlay on a fixed 1000 by 1000 component. From top to bottom it shows
 * a centered title, a best-time notice, right-aligned captions paired with left-aligned time
 * values, and a play-again prompt. setTimes fills the values from millisecond durations formatted
 * by Duration. onDraw outlines the bounds before handing off to the superclass.
 */
package net.priralia.mappuzzle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import net.priralia.android.ui.Component;
import net.priralia.android.ui.Duration;
import net.priralia.android.ui.Label;

public class PuzzleCompletePanel extends Component {
  private Typeface mPuzzleCompleteTypeface;
  private Label    mPuzzleCompleteLabel;
  private Label    mNewBestTimeLabel;
  private Label    mTimeCaptionLabel;
  private Label    mTimeValueLabel;
  private Label    mBestTimeCaptionLabel;
  private Label    mBestTimeValueLabel;
  private Label    mTapScreenLabel;
  
  public PuzzleCompletePanel() {
    // Size is set first because the full-width labels below read getWidth() when they are
    // constructed.
    setSize(1000, 1000);  
    
    // Alignment values: 0 = left, 1 = center, 2 = right
    mPuzzleCompleteLabel = new Label("PUZZLE COMPLETE!", 90);
    mPuzzleCompleteLabel.setAlignment(1);
    mPuzzleCompleteLabel.setForeground(Color.WHITE);
    mPuzzleCompleteLabel.setTypeFace(mPuzzleCompleteTypeface);
    mPuzzleCompleteLabel.setLocation(0, 200);
    mPuzzleCompleteLabel.setSize(getWidth(), 90);
    add(mPuzzleCompleteLabel);

    mNewBestTimeLabel = new Label("New Best Time!", 90);
    mNewBestTimeLabel.setAlignment(1);
    mNewBestTimeLabel.setForeground(Color.YELLOW);
    mNewBestTimeLabel.setTypeFace(mPuzzleCompleteTypeface);
    mNewBestTimeLabel.setLocation(0, 400);
    mNewBestTimeLabel.setSize(getWidth(), 90);
    add(mNewBestTimeLabel);
    
    mTimeCaptionLabel = new Label("Time:", 50);
    mTimeCaptionLabel.setAlignment(2);
    mTimeCaptionLabel.setForeground(Color.LTGRAY);
    mTimeCaptionLabel.setTypeFace(mPuzzleCompleteTypeface);
    // The captions span x 200 to 400 and the values start at x 550, which leaves a gap in each
    // pair; the best-time row sits 70 below this one.
    mTimeCaptionLabel.setLocation(200, 530);
    mTimeCaptionLabel.setSize(200, 90);
    add(mTimeCaptionLabel);

    mTimeValueLabel = new Label("0:0:0:0", 50);
    mTimeValueLabel.setAlignment(0);
    mTimeValueLabel.setForeground(Color.WHITE);
    mTimeValueLabel.setTypeFace(mPuzzleCompleteTypeface);
    mTimeValueLabel.setLocation(550, 530);
    mTimeValueLabel.setSize(200, 90);
    add(mTimeValueLabel);

    mBestTimeCaptionLabel = new Label("Best Time:", 50);
    mBestTimeCaptionLabel.setAlignment(2);
    mBestTimeCaptionLabel.setForeground(Color.LTGRAY);
    mBestTimeCaptionLabel.setTypeFace(mPuzzleCompleteTypeface);
    mBestTimeCaptionLabel.setLocation(200, 600);
    mBestTimeCaptionLabel.setSize(200, 90);
    add(mBestTimeCaptionLabel);

    mBestTimeValueLabel = new Label("0:0:1:0", 50);
    mBestTimeValueLabel.setAlignment(0);
    mBestTimeValueLabel.setForeground(Color.WHITE);
    mBestTimeValueLabel.setTypeFace(mPuzzleCompleteTypeface);
    mBestTimeValueLabel.setLocation(550, 600);
    mBestTimeValueLabel.setSize(200, 90);
    add(mBestTimeValueLabel);
    
    mTapScreenLabel = new Label("Tap screen to play again", 90);
    mTapScreenLabel.setAlignment(1);
    mTapScreenLabel.setForeground(Color.BLUE);
    mTapScreenLabel.setTypeFace(mPuzzleCompleteTypeface);
    mTapScreenLabel.setLocation(0, 800);
    mTapScreenLabel.setSize(getWidth(), 90);
    add(mTapScreenLabel);
  }

  public void setTimes(long time, long bestTime) {
    mTimeValueLabel.setText("" + new Duration(time));
    // The best time shown is the smaller of the two, so a new record appears right away. For
    // example, time 42,000 and bestTime 60,000 show "42.0 sec" in both value labels.
    mBestTimeValueLabel.setText("" + new Duration(Math.min(time, bestTime)));
    // Equal times do not count as a record and blank the notice. The label stays in place with
    // empty text.
    mNewBestTimeLabel.setText(time < bestTime ? "New Best Time!" : "");
  }

  @Override
  public void onDraw(Canvas canvas) {
    Paint p = new Paint();
    p.setStyle(Paint.Style.STROKE);
    p.setColor(Color.GREEN);
    Rect r = new Rect(0, 0, getWidth(), getHeight());
    canvas.drawRect(r, p);
    
    // The border is drawn before super.onDraw, so anything the superclass paints lands on top of
    // it.
    super.onDraw(canvas);
  }
  
  
}
