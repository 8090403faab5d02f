// Stand-in for the PMS push SDK's popup style settings (also named lib.push.core.common.util.PopupConfig):
// the values the app stored in the "push_popup_config" preferences, with the SDK's plain defaults
// (black text on the default background, a "Close" and an "Open" button, no top bar, no XML layouts).
package vendor.push.sdk.common.util;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class PopupConfig {
    private Context context;
    public Map<String, String> values = new HashMap<>();
    public String pushId = "";

    public void init(Context context) {
        this.context = context;
    }

    public Map<String, String> loadValues() {
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, ?> e : context.getSharedPreferences("push_popup_config", Context.MODE_PRIVATE).getAll().entrySet()) {
            out.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return out;
    }

    public void applyPushId(String pushId) {
        this.pushId = pushId;
    }

    private String str(String key, String def) {
        String v = values.get(key);
        return v == null ? def : v;
    }

    private int num(String key, int def) {
        try {
            return Integer.parseInt(str(key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private String[] list(String key, String def) {
        return str(key, def).split(",");
    }

    /** A resource of the app by name ("type/name" or a layout/drawable/id name). */
    public int getResId(String name) {
        String pkg = context.getPackageName();
        if (name.contains("/")) {
            return context.getResources().getIdentifier(name, null, pkg);
        }
        for (String type : new String[]{"id", "drawable", "layout"}) {
            int id = context.getResources().getIdentifier(name, type, pkg);
            if (id != 0) return id;
        }
        return 0;
    }

    /** The view with the given id, else the one whose tag is the given name. */
    public View findView(View root, int id, String name) {
        View v = root.findViewById(id);
        return v != null ? v : root.findViewWithTag(name);
    }

    public boolean isXmlPopup() { return "Y".equals(str("xml_popup", "N")); }
    public int getTextXmlLayoutId() { return getResId(str("text_xml_layout", "")); }
    public int getRichXmlLayoutId() { return getResId(str("rich_xml_layout", "")); }
    public String[] getTextButtonResNames() { return list("text_btn_res_names", ""); }
    public String[] getTextButtonViewNames() { return list("text_btn_view_names", ""); }
    public String[] getRichButtonResNames() { return list("rich_btn_res_names", ""); }
    public String[] getRichButtonViewNames() { return list("rich_btn_view_names", ""); }

    public int getTextButtonCount() { return num("text_btn_count", 2); }
    public int getRichButtonCount() { return num("rich_btn_count", 2); }
    public String[] getButtonTexts() { return list("btn_texts", "Close,Open"); }

    public int[] getButtonResIds() {
        String[] names = list("bottom_btn_res_id", "");
        int[] ids = new int[names.length];
        for (int i = 0; i < names.length; i++) ids[i] = getResId(names[i]);
        return ids;
    }

    public boolean hasBottomText() { return "Y".equals(str("bottom_text_flag", "Y")); }
    public boolean hasTopBar() { return "Y".equals(str("top_bar_flag", "N")); }
    public String getTopType() { return str("top_type", "text"); }
    public String getTopText() { return str("top_text", ""); }
    public String getTopTextColor() { return str("top_text_color", "#000000"); }
    public int getTopTextSize() { return num("top_text_size", 18); }
    public int getTopImageResId() { return getResId(str("top_image_res_id", "")); }
    public String getTopBackgroundColor() { return str("top_background_color", "#FFFFFF"); }
    public int getTopBackgroundResId() { return getResId(str("top_background_res_id", "")); }

    public String getTextColor() { return str("text_color", "#000000"); }
    public int getTextSize() { return num("text_size", 15); }
    public String getContentTextColor() { return str("content_text_color", "#000000"); }
    public int getContentTextSize() { return num("content_text_size", 15); }
    public String getContentBackgroundColor() { return str("content_background_color", "#FFFFFF"); }
    public int getContentBackgroundResId() { return getResId(str("content_background_res_id", "")); }
    public String getBottomBackgroundColor() { return str("bottom_Background_color", "#FFFFFF"); }
    public int getBottomBackgroundResId() { return getResId(str("bottom_Background_res_id", "")); }
    public String getPopupBackgroundColor() { return str("popup_background_color", "#FFFFFF"); }
    public int getPopupBackgroundResId() { return getResId(str("popup_background_res_id", "")); }
}
