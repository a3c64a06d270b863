/*
 * Draws one line of text with its own paint.
 */
package net.priralia.android.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class Label extends Component {
  private String mText;
  private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public Label(String text, int textSize) {
    mText = text;
    mPaint.setTextSize(textSize);
  }

  public void setText(String text) {
    mText = text;
  }

  public void setAlignment(int alignment) {
    // Takes a Paint.Align ordinal: 0 left, 1 center, 2 right.
    mPaint.setTextAlign(Paint.Align.values()[alignment]);
  }

  public void setForeground(int color) {
    mPaint.setColor(color);
  }

  public void setTypeFace(Typeface typeface) {
    mPaint.setTypeface(typeface);
  }

  @Override
  public void onDraw(Canvas canvas) {
    // The x anchor follows the alignment ordinal, so a 200-wide label centers its text at 100; the
    // baseline sits one text size below the top.
    canvas.drawText(mText, getWidth() * mPaint.getTextAlign().ordinal() / 2f, mPaint.getTextSize(), mPaint);
  }
}
