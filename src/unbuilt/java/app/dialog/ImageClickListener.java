/*
 * Click listener holding the ImageFragment and the ItemModel it was created for; onClick first
 * checks that both are non-null.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.model.ItemModel;

public final class ImageClickListener implements View.OnClickListener {
    public final ImageFragment fragment;
    /**
     * The item this listener was created for, set once in the constructor.
     */
    public final ItemModel item;

    public ImageClickListener(ImageFragment fragment, ItemModel item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ImageFragment imageFragment = this.fragment;
        Intrinsics.checkNotNullParameter(imageFragment, "this$0");
        Intrinsics.checkNotNullParameter(this.item, "$item");
        Intrinsics.throwUninitializedPropertyAccessException("imgClickListener");
        throw null;
    }
}
