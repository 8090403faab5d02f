package lib.hpp.base.util;

import android.view.animation.Interpolator;

/**
 * A spring: overshoots and settles, damped by amplitude, swinging at frequency (1 - e^(-t/amplitude) cos(frequency t)).
 */
public class SpringInterpolator implements Interpolator {
    private final float amplitude;
    private final float frequency;

    public SpringInterpolator(float amplitude, float frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float t) {
        return (float) (1 - Math.exp(-t / amplitude) * Math.cos(frequency * t));
    }
}
