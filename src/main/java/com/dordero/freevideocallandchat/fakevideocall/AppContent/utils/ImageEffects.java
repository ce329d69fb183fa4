package com.dordero.freevideocallandchat.fakevideocall.AppContent.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Softens pictures: a view given to into shows a blurred copy of whatever picture it holds, also
 * of one that arrives later (such as an image still loading), until clear is called.
 */
public final class ImageEffects {

    private ImageEffects() {
    }

    public static Effects create(Context context) {
        return new Effects(context);
    }

    public static final class Effects {
        /** The picture is drawn at this fraction of its size, then stretched back with filtering. */
        private static final int SAMPLING = 8;

        private final Context context;
        private final Map<ImageView, ViewTreeObserver.OnPreDrawListener> views = new HashMap<>();

        Effects(Context context) {
            this.context = context;
        }

        /**
         * Stops softening every view given so far.
         */
        public Effects clear() {
            for (Map.Entry<ImageView, ViewTreeObserver.OnPreDrawListener> entry : views.entrySet()) {
                entry.getKey().getViewTreeObserver().removeOnPreDrawListener(entry.getValue());
            }
            views.clear();
            return this;
        }

        /**
         * Softens the view's picture now and whenever it changes before it is drawn.
         */
        public Effects into(final ImageView view) {
            if (!views.containsKey(view)) {
                ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        soften(view);
                        return true;
                    }
                };
                view.getViewTreeObserver().addOnPreDrawListener(listener);
                views.put(view, listener);
                soften(view);
            }
            return this;
        }

        private void soften(ImageView view) {
            Drawable picture = view.getDrawable();
            if (picture == null || picture instanceof SoftDrawable
                    || picture.getIntrinsicWidth() <= 0 || picture.getIntrinsicHeight() <= 0) {
                return;
            }
            Bitmap small = Bitmap.createBitmap(Math.max(1, picture.getIntrinsicWidth() / SAMPLING),
                    Math.max(1, picture.getIntrinsicHeight() / SAMPLING), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(small);
            picture.setBounds(0, 0, small.getWidth(), small.getHeight());
            picture.draw(canvas);
            view.setImageDrawable(new SoftDrawable(context, small));
        }
    }

    /** A softened picture, told apart so that it is not softened again. */
    static final class SoftDrawable extends BitmapDrawable {
        SoftDrawable(Context context, Bitmap bitmap) {
            super(context.getResources(), bitmap);
            setFilterBitmap(true);
        }
    }
}
