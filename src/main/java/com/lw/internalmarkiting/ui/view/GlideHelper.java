/*
 * Static helpers that load a drawable resource or a URL into an ImageView with Glide, with
 * optional success or failure reporting through CallBack. The enum declares no constants, so it
 * cannot be instantiated and only holds the static methods. Glide is bound to the application
 * context, so requests are not tied to the lifecycle of the calling activity.
 */
package com.lw.internalmarkiting.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public enum GlideHelper {
    ;

    /**
     * Result hook that the Glide request listener calls on failure or when the image is ready.
     */
    public interface CallBack {
        void onSuccess();

        void onFailed();
    }

    public static void load(Context context, int resId, ImageView imageView, CallBack listener) {
        Glide.with(context.getApplicationContext())
                .load(resId)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        listener.onFailed();
                        // Returning false lets Glide continue with its own failure handling, such
                        // as showing an error drawable if one is set, after the callback runs.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        listener.onSuccess();
                        // Returning false means Glide still puts the drawable into the target
                        // itself; the callback only observes the result.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Same flow as the resource overload, except that the model is a URL string that Glide
     * fetches.
     */
    public static void load(Context context, String url, ImageView imageView, CallBack listener) {
        Glide.with(context.getApplicationContext())
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        listener.onFailed();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        listener.onSuccess();
                        return false;
                    }
                })
                .into(imageView);
    }

    public static void load(Context context, int resId, ImageView imageView) {
        Glide.with(context.getApplicationContext())
                .load(resId)
                .into(imageView);
    }

    public interface BitmapLoadedListener {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
