package lib.hpp.base.dialog;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;

/**
 * Context menu of a long-pressed link or image in a WebView: shows its address and copies it on request.
 */
public class WebViewContextMenuDialog {
    private final AlertDialog dialog;

    public WebViewContextMenuDialog(final Context context, WebView webView, final String extra) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(extra)
                .setPositiveButton(android.R.string.copy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setPrimaryClip(ClipData.newPlainText("url", extra));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
