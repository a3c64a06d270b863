/*
 * Forms a tree of rectangles in which each parent places its children: a parent draws every child
 * in order, first shifting the canvas to that child's location.
 */
package net.priralia.android.ui;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Canvas;

public class Component {
  private int mX;
  private int mY;
  private int mWidth;
  private int mHeight;
  private List<Component> mChildren = new ArrayList<>();

  public void setSize(int width, int height) {
    mWidth = width;
    mHeight = height;
  }

  public int getWidth() {
    return mWidth;
  }

  public int getHeight() {
    return mHeight;
  }

  public void setLocation(int x, int y) {
    mX = x;
    mY = y;
  }

  public void add(Component child) {
    mChildren.add(child);
  }

  public void onDraw(Canvas canvas) {
    for (Component child : mChildren) {
      // Save and restore keep one child's translation from adding onto the next sibling's.
      canvas.save();
      canvas.translate(child.mX, child.mY);
      child.onDraw(canvas);
      canvas.restore();
    }
  }
}
