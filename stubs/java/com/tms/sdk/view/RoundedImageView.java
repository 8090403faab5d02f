// Stand-in for the TMS push SDK's RoundedImageView (served by no registry): an ImageView clipped to
// rounded top corners (top-left, top-right radius in dp).
package com.tms.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    private float topLeft;
    private float topRight;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(float topLeftDp, float topRightDp) {
        float density = getResources().getDisplayMetrics().density;
        this.topLeft = topLeftDp * density;
        this.topRight = topRightDp * density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
                new float[]{topLeft, topLeft, topRight, topRight, 0, 0, 0, 0}, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
