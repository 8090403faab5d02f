/*
 * Looks up the intro screen's views under a root ConstraintLayout and wraps three image views and
 * the root in an immutable holder. bind() checks five child ids in a fixed order and stops at the
 * first one it cannot find. It turns that id into a NullPointerException whose message names the
 * resource.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.hwmobile.R;

import androidx.viewbinding.ViewBindings;

public final class IntroBinding {
    public final AppCompatImageView background;
    public final AppCompatImageView img;
    public final AppCompatImageView logo;
    public final ConstraintLayout root;

    public IntroBinding(AppCompatImageView background, AppCompatImageView img, AppCompatImageView logo, ConstraintLayout root) {
        this.background = background;
        this.img = img;
        this.logo = logo;
        this.root = root;
    }

    public static IntroBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path while id still
        // holds the id that was searched last.
        missingId:
        {
            id = R.id.intro_background;
            AppCompatImageView background = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
            if (background == null) {
                break missingId;
            }

            id = R.id.intro_bottom;
            ConstraintLayout bottom = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
            if (bottom == null) {
                break missingId;
            }

            id = R.id.intro_img;
            AppCompatImageView img = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
            if (img == null) {
                break missingId;
            }

            id = R.id.intro_logo;
            AppCompatImageView logo = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
            if (logo == null) {
                break missingId;
            }

            // The root itself is cast rather than searched for, so a root of another type throws
            // ClassCastException here.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.intro_top_empty;
            AppCompatImageView topEmpty = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
            if (topEmpty == null) {
                break missingId;
            }

            return new IntroBinding(background, img, logo, root);
        }
        // For example, if intro_img is absent, background and bottom are found, id still holds
        // R.id.intro_img, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
