/*
 * Abstract base binding that holds a single LottieAnimationView reference, supplied by a subclass
 * constructor, and reserves no local observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieViewBaseBinding extends ViewDataBinding {

    public LottieViewBaseBinding(Object bindingComponent, View root,
                                       LottieAnimationView lottieView) {
        super(bindingComponent, root, 0);
        this.lottieView = lottieView;
    }

    // variables
    public final LottieAnimationView lottieView;
}
