package com.drataro.sdk.push;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Receives the push image: a loaded image gives an image-style notification, a failed one the text style. */
final class PushImageTarget extends CustomTarget<Bitmap> {
    private final PushReceiver receiver;
    private final Context context;
    private final Intent intent;

    PushImageTarget(PushReceiver receiver, Context context, Intent intent) {
        this.receiver = receiver;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        receiver.pushImage = resource;
        receiver.imagePush = true;
        receiver.handlePush(context, intent);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        receiver.imagePush = false;
        receiver.handlePush(context, intent);
    }
}
