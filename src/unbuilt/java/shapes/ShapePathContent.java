/*
 * Supplies the animated outline of one shape as an Android Path and caches it until an animation
 * frame changes. The constructor registers the path keyframe animation with the layer and listens
 * to it. setContents splits sibling contents into simultaneous trim paths, which are applied to
 * the built path, and other path modifiers, which are handed to the animation. getPath rebuilds
 * only after onValueChanged has cleared the cache flag.
 */
package shapes;

import android.graphics.Path;

import lottie.LottieDrawable;

import keyframe.KeyframeAnimation;
import keyframe.PathKeyframeAnimation;

import model.ShapePath;
import model.ShapeTrimPath;

import layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public final class ShapePathContent implements PathContent, KeyframeAnimation.AnimationListener {
    public final LottieDrawable drawable;
    public final Path path = new Path();
    public final PathGroup pathGroup = new PathGroup(0, 0);
    /**
     * True while path holds the current result; onValueChanged clears it so the next getPath
     * rebuilds.
     */
    public boolean dirty;
    public final boolean hidden;
    public final PathKeyframeAnimation animation;

    public ShapePathContent(LottieDrawable lottieDrawable, BaseLayer baseLayer, ShapePath shapePath) {
        shapePath.getClass();
        this.hidden = shapePath.hidden;
        this.drawable = lottieDrawable;
        PathKeyframeAnimation animatable = new PathKeyframeAnimation((List) shapePath.shapeData.keyframes);
        this.animation = animatable;
        baseLayer.addAnimation(animatable);
        animatable.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        // Clearing the flag and invalidating the drawable makes the next draw call getPath to
        // rebuild.
        this.dirty = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List<Content> list, List<Content> list2) {
        List<PathModifier> list3 = null;
        for (int i = 0; i < list.size(); i++) {
            Content content = (Content) list.get(i);
            // Trims of any other type fail both tests and are skipped, since TrimPathContent is
            // not a PathModifier.
            if ((content instanceof TrimPathContent) && ((TrimPathContent) content).type == ShapeTrimPath.TrimType.SIMULTANEOUSLY) {
                TrimPathContent trimPathContent = (TrimPathContent) content;
                ((List) this.pathGroup.contents).add(trimPathContent);
                trimPathContent.addListener(this);
            } else if (content instanceof PathModifier) {
                if (list3 == null) {
                    list3 = new ArrayList<>();
                }
                list3.add((PathModifier) content);
            }
        }
        // Left null when no modifiers are found.
        this.animation.pathModifiers = list3;
    }

    @Override
    public final Path getPath() {
        if (this.dirty) {
            return this.path;
        }
        this.path.reset();
        if (this.hidden) {
            // A hidden shape caches an empty path.
            this.dirty = true;
            return this.path;
        }
        Path value = (Path) this.animation.getValue();
        // With no value the emptied path is returned without setting the flag, so the next call
        // tries again.
        if (value == null) {
            return this.path;
        }
        this.path.set(value);
        this.path.setFillType(Path.FillType.EVEN_ODD);
        this.pathGroup.applyTo(this.path);
        this.dirty = true;
        return this.path;
    }
}
