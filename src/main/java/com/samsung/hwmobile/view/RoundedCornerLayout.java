/*
 * Clips everything the layout draws to a rounded rectangle with a fixed radius of 5 dp. draw
 * renders the view and its children into a fresh offscreen ARGB bitmap the size of the canvas,
 * then removes the corners by drawing a mask bitmap with a CLEAR paint, and finally copies the
 * bitmap onto the real canvas. The mask is built on the first draw from that canvas's size and
 * reused on every later draw.
 */
package com.samsung.hwmobile.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class RoundedCornerLayout extends FrameLayout {
  private static final float DEFAULT_RADIUS_DP = 5.0F;
  
  private float cornerRadius;
  
  private Paint layerPaint;
  
  private Bitmap maskBitmap;
  
  private Paint maskPaint;
  
  public RoundedCornerLayout(Context paramContext) {
    super(paramContext);
    init(paramContext, null, 0);
  }
  
  public RoundedCornerLayout(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    init(paramContext, paramAttributeSet, 0);
  }
  
  public RoundedCornerLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super(paramContext, paramAttributeSet, paramInt);
    init(paramContext, paramAttributeSet, paramInt);
  }
  
  // Builds a mask that is opaque only outside the rounded rectangle.
  private Bitmap createMask(int paramInt1, int paramInt2) {
    // ALPHA_8 keeps only an alpha channel, which is all the mask needs.
    Bitmap bitmap = Bitmap.createBitmap(paramInt1, paramInt2, Bitmap.Config.ALPHA_8);
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint(1);
    paint.setColor(-1);
    float f1 = paramInt1;
    float f2 = paramInt2;
    // The whole mask is filled opaque first, so that clearing the rounded rectangle next leaves
    // only the four corners opaque.
    canvas.drawRect(0.0F, 0.0F, f1, f2, paint);
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    RectF rectF = new RectF(0.0F, 0.0F, f1, f2);
    float f3 = this.cornerRadius;
    canvas.drawRoundRect(rectF, f3, f3, paint);
    return bitmap;
  }
  
  private void init(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    // Unit 1 is COMPLEX_UNIT_DIP, so 5 dp becomes pixels for this screen; at density 2.0 the
    // radius is 10 px.
    this.cornerRadius = TypedValue.applyDimension(1, 5.0F, paramContext.getResources().getDisplayMetrics());
    this.layerPaint = new Paint(1);
    // Flags 3 turn on anti-aliasing and bitmap filtering for drawing the mask.
    this.maskPaint = new Paint(3);
    this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    // A ViewGroup is marked as not drawing by default and can then skip draw(); clearing that flag
    // keeps the override below in the drawing path.
    setWillNotDraw(false);
  }
  
  public void draw(Canvas paramCanvas) {
    Bitmap bitmap = Bitmap.createBitmap(paramCanvas.getWidth(), paramCanvas.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    // Drawing into the offscreen canvas instead of the real one lets the corners be cut from the
    // finished image, children included.
    super.draw(canvas);
    if (this.maskBitmap == null)
      this.maskBitmap = createMask(paramCanvas.getWidth(), paramCanvas.getHeight()); 
    // Clear the corners of the offscreen layer before copying it onto the real canvas.
    canvas.drawBitmap(this.maskBitmap, 0.0F, 0.0F, this.maskPaint);
    paramCanvas.drawBitmap(bitmap, 0.0F, 0.0F, this.layerPaint);
  }
}
