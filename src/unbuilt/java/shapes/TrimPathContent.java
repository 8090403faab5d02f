/*
 * Holds the animated start, end and offset of one trim and relays a change in any of them to
 * registered listeners. The constructor creates the three float animations, registers each with
 * the layer and listens to all three. ShapePathContent adds itself through addListener when the
 * trim type is simultaneous, so its cached path is rebuilt whenever a trim value changes.
 */
package shapes;

import keyframe.FloatKeyframeAnimation;
import keyframe.KeyframeAnimation;

import model.ShapeTrimPath;

import layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements Content, KeyframeAnimation.AnimationListener {
    /**
     * Listeners are called in insertion order; duplicates are not filtered, so a listener added
     * twice is called twice.
     */
    public final ArrayList listeners = new ArrayList();
    public final boolean hidden;
    public final ShapeTrimPath.TrimType type;
    public final FloatKeyframeAnimation start;
    public final FloatKeyframeAnimation end;
    public final FloatKeyframeAnimation offset;

    public TrimPathContent(BaseLayer baseLayer, ShapeTrimPath shapeTrimPath) {
        shapeTrimPath.getClass();
        this.hidden = shapeTrimPath.hidden;
        this.type = shapeTrimPath.type;
        FloatKeyframeAnimation floatKeyframeAnimation = (FloatKeyframeAnimation) shapeTrimPath.start.createAnimation();
        this.start = floatKeyframeAnimation;
        FloatKeyframeAnimation floatKeyframeAnimation2 = (FloatKeyframeAnimation) shapeTrimPath.end.createAnimation();
        this.end = floatKeyframeAnimation2;
        FloatKeyframeAnimation floatKeyframeAnimation3 = (FloatKeyframeAnimation) shapeTrimPath.offset.createAnimation();
        this.offset = floatKeyframeAnimation3;
        baseLayer.addAnimation(floatKeyframeAnimation);
        baseLayer.addAnimation(floatKeyframeAnimation2);
        baseLayer.addAnimation(floatKeyframeAnimation3);
        floatKeyframeAnimation.addUpdateListener(this);
        floatKeyframeAnimation2.addUpdateListener(this);
        floatKeyframeAnimation3.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        // Every registered listener hears each change from any of the three animations.
        for (int i = 0; i < this.listeners.size(); i++) {
            ((KeyframeAnimation.AnimationListener) this.listeners.get(i)).onValueChanged();
        }
    }

    /**
     * A trim does not use its sibling contents.
     */
    @Override
    public final void setContents(List<Content> list, List<Content> list2) {
    }

    public final void addListener(KeyframeAnimation.AnimationListener animationListener) {
        this.listeners.add(animationListener);
    }
}
