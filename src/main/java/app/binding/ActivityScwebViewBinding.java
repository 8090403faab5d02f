package app.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.hwmobile.R;

import app.dvkyun.flexhybridand.FlexWebView;

/**
 * Binding of SCWebViewActivity: a title bar (shown for the licence page), the container holding
 * the main web view and the sub web views opened over it, and the intro layer shown while the
 * first page loads after login.
 */
public final class ActivityScwebViewBinding extends WebViewBinding {
    public final FlexWebView flexWebView;
    public final FrameLayout webViewContainer;
    public final IntroBinding intro;
    public final LinearLayout titleBarContainer;
    public final TitleBar layoutTitleBar;

    private ActivityScwebViewBinding(FrameLayout root, LinearLayout titleBarContainer, TitleBar titleBar,
                                     FrameLayout webViewContainer, FlexWebView flexWebView, IntroBinding intro) {
        super(root, flexWebView, webViewContainer, intro.root);
        this.titleBarContainer = titleBarContainer;
        this.layoutTitleBar = titleBar;
        this.webViewContainer = webViewContainer;
        this.flexWebView = flexWebView;
        this.intro = intro;
    }

    public static ActivityScwebViewBinding inflate(LayoutInflater inflater) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        root.addView(column, new FrameLayout.LayoutParams(-1, -1));

        LinearLayout titleBarContainer = new LinearLayout(context);
        titleBarContainer.setVisibility(View.GONE);
        TitleBar titleBar = new TitleBar(context);
        titleBarContainer.addView(titleBar.root, new LinearLayout.LayoutParams(-1, -2));
        column.addView(titleBarContainer, new LinearLayout.LayoutParams(-1, -2));

        FrameLayout webViewContainer = new FrameLayout(context);
        FlexWebView flexWebView = new FlexWebView(context);
        webViewContainer.addView(flexWebView, new FrameLayout.LayoutParams(-1, -1));
        column.addView(webViewContainer, new LinearLayout.LayoutParams(-1, 0, 1f));

        IntroBinding intro = IntroBinding.bind(inflater.inflate(R.layout.layout_intro_splash, root, false));
        root.addView(intro.root);
        return new ActivityScwebViewBinding(root, titleBarContainer, titleBar, webViewContainer, flexWebView, intro);
    }

    /** Title bar of the licence page: back, title, licence button and the option button. */
    public static final class TitleBar {
        public final LinearLayout root;
        public final ImageView backButton;
        public final TextView titleText;
        public final TextView licenseButton;
        public final ImageView optionButton;
        public final View optionDivider;

        TitleBar(Context context) {
            root = new LinearLayout(context);
            backButton = new ImageView(context);
            backButton.setImageResource(android.R.drawable.ic_media_previous);
            titleText = new TextView(context);
            licenseButton = new TextView(context);
            licenseButton.setText(android.R.string.ok);
            optionDivider = new View(context);
            optionButton = new ImageView(context);
            optionButton.setImageResource(android.R.drawable.ic_menu_more);
            root.addView(backButton);
            root.addView(titleText, new LinearLayout.LayoutParams(0, -2, 1f));
            root.addView(licenseButton);
            root.addView(optionDivider, new LinearLayout.LayoutParams(1, -1));
            root.addView(optionButton);
        }
    }
}
