package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.samsung.hwmobile.R;

/** View binding of activity_on_boarding_video (OnBoardingVideoActivity): the pager, its three dots and the start button. */
public final class OnBoardingBinding {
    public final LinearLayout root;
    public final ViewPager2 vpOnBoarding;
    public final ImageView ivOnBoardTab1;
    public final ImageView ivOnBoardTab2;
    public final ImageView ivOnBoardTab3;
    public final Button btnOnBoardingStart;

    private OnBoardingBinding(LinearLayout root, ViewPager2 vpOnBoarding, ImageView ivOnBoardTab1, ImageView ivOnBoardTab2,
                              ImageView ivOnBoardTab3, Button btnOnBoardingStart) {
        this.root = root;
        this.vpOnBoarding = vpOnBoarding;
        this.ivOnBoardTab1 = ivOnBoardTab1;
        this.ivOnBoardTab2 = ivOnBoardTab2;
        this.ivOnBoardTab3 = ivOnBoardTab3;
        this.btnOnBoardingStart = btnOnBoardingStart;
    }

    public static OnBoardingBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_on_boarding_video, null, false));
    }

    public static OnBoardingBinding bind(View rootView) {
        int[] ids = {R.id.vp_on_boarding, R.id.iv_on_board_tab1, R.id.iv_on_board_tab2, R.id.iv_on_board_tab3, R.id.btn_on_boarding_start};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new OnBoardingBinding((LinearLayout) rootView, (ViewPager2) views[0], (ImageView) views[1], (ImageView) views[2],
                (ImageView) views[3], (Button) views[4]);
    }
}
