/*
 * Draws one animated stroke. The constructor maps the stroke's cap and join to Paint styles,
 * passes width, dash and opacity data to BaseStrokeContent, and ties a color keyframe animation to
 * the layer. Each draw sets the paint color from the current keyframe and progress, applies any
 * color filter callback, and lets the base class do the stroking. addValueCallback lets callers
 * override the color or install a color filter.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import lottie.LottieDrawable;
import lottie.LottieProperty;

import keyframe.BaseColorAnimation;
import keyframe.ColorKeyframeAnimation;
import keyframe.ValueCallbackAnimation;

import model.StrokeData;

import layer.BaseLayer;

import value.ValueCallback;

public final class StrokeContent extends BaseStrokeContent {
    public final BaseLayer layer;
    public final String name;
    public final boolean hidden;
    public final ColorKeyframeAnimation colorAnimation;
    public ValueCallbackAnimation colorFilter;

    public StrokeContent(LottieDrawable lottieDrawable, BaseLayer baseLayer, StrokeData strokeData) {
        // Cap ordinal 0 maps to BUTT, 1 to ROUND and any other to SQUARE; join ordinals 0 to 2 map
        // to MITER, ROUND and BEVEL, and any other gives null.
        super(lottieDrawable, baseLayer,
                strokeData.cap.ordinal() == 0 ? Paint.Cap.BUTT : strokeData.cap.ordinal() == 1 ? Paint.Cap.ROUND : Paint.Cap.SQUARE,
                strokeData.join.ordinal() == 0 ? Paint.Join.MITER : strokeData.join.ordinal() == 1 ? Paint.Join.ROUND : strokeData.join.ordinal() == 2 ? Paint.Join.BEVEL : null,
                strokeData.miterLimit, strokeData.opacity, strokeData.width, strokeData.dashPattern, strokeData.dashOffset);
        this.layer = baseLayer;
        this.name = strokeData.name;
        this.hidden = strokeData.hidden;
        ColorKeyframeAnimation strokeColor = (ColorKeyframeAnimation) strokeData.color.createAnimation();
        this.colorAnimation = strokeColor;
        // Registered both as a listener and with the layer, so updates to the color animation
        // reach this content.
        strokeColor.addUpdateListener(this);
        baseLayer.addAnimation(strokeColor);
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int i) {
        // Hidden strokes skip drawing entirely, including the base class drawing.
        if (this.hidden) {
            return;
        }
        BaseColorAnimation colorAnimation = (BaseColorAnimation) this.colorAnimation;
        // The color is computed on every draw from the current keyframe and its interpolated
        // progress rather than cached.
        this.paint.setColor(colorAnimation.getIntValue(colorAnimation.keyframes.getCurrentKeyframe(), colorAnimation.getInterpolatedProgress()));
        ValueCallbackAnimation valueCallbackAnimation = this.colorFilter;
        if (valueCallbackAnimation != null) {
            this.paint.setColorFilter((ColorFilter) valueCallbackAnimation.getValue());
        }
        super.draw(canvas, matrix, i);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void addValueCallback(ValueCallback valueCallback, Object obj) {
        // The base class handles the properties it knows first; this method then adds color and
        // color filter.
        super.addValueCallback(valueCallback, obj);
        if (obj == LottieProperty.COLOR) {
            this.colorAnimation.setValueCallback(valueCallback);
        } else if (obj == LottieProperty.COLOR_FILTER) {
            ValueCallbackAnimation valueCallbackAnimation = this.colorFilter;
            if (valueCallbackAnimation != null) {
                // An existing filter animation is detached from the layer before it is replaced or
                // cleared.
                this.layer.removeAnimation(valueCallbackAnimation);
            }
            // A null callback removes the filter animation and registers nothing new.
            if (valueCallback == null) {
                this.colorFilter = null;
                return;
            }
            ValueCallbackAnimation valueCallbackAnimation2 = new ValueCallbackAnimation<>(valueCallback, null);
            this.colorFilter = valueCallbackAnimation2;
            valueCallbackAnimation2.addUpdateListener(this);
            this.layer.addAnimation(this.colorAnimation);
        }
    }
}
