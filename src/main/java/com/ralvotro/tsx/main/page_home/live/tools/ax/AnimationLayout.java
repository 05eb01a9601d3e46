/*
 * Base FrameLayout for floating-view animations. It records its measured size and the pixel size
 * of the last decoded drawable, which subclasses use to place views. It creates the list of
 * running animator sets and an AnimationTracker when attached, and tears both down when detached.
 * Each running set is registered through RemoveViewOnEndListener and removed, together with its
 * view, when it ends; clear cancels any sets still running and releases the tracker.
 */
package com.ralvotro.tsx.main.page_home.live.tools.ax;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import anim.AnimationTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class AnimationLayout extends FrameLayout {
    protected final Random random = new Random();
    protected float bitmapWidth;
    protected float bitmapHeight;
    protected int width;
    protected int height;
    protected List<AnimatorSet> animators;
    protected AnimationTracker tracker;

    public AnimationLayout(Context context) {
        this(context, null);
    }

    public AnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Can be called repeatedly, because each field is null-checked and then set to null. Each
     * set's listeners are cleared before it is cancelled, because cancelling would otherwise
     * deliver onAnimationEnd to RemoveViewOnEndListener, which removes entries from the list being
     * iterated here.
     */
    public void clear() {
        removeAllViews();
        if (animators != null) {
            for (AnimatorSet animatorSet : animators) {
                animatorSet.getListeners().clear();
                animatorSet.cancel();
            }
            animators.clear();
            animators = null;
        }
        if (tracker != null) {
            tracker.release();
            tracker = null;
        }
    }

    /**
     * Load resources width height.
     */
    public void loadResourceSize(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image header, so outWidth and outHeight are filled
        // without a bitmap being allocated. The result overwrites the shared bitmapWidth and
        // bitmapHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getContext().getResources(), resId, options);
        bitmapWidth = options.outWidth;
        bitmapHeight = options.outHeight;
    }

    /**
     * Creates the fields only when they are null, so a view that is detached (which clears them)
     * and later attached again gets fresh ones.
     */
    protected void ensureInitialized() {
        if (animators == null) {
            animators = new ArrayList<>();
        }
        if (tracker == null) {
            tracker = new AnimationTracker();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureInitialized();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Refreshed on every measure and size change, so subclasses compute start and control
        // points from the current size.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    protected static class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final View target;

        protected PositionUpdateListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Reads the point that the set's evaluator produced. Alpha falls linearly with the
            // fraction: 1 at the start, 0.5 halfway and 0 at the end.
            final PointF newPoint = (PointF) animation.getAnimatedValue();
            target.setX(newPoint.x);
            target.setY(newPoint.y);
            target.setAlpha(1 - animation.getAnimatedFraction());
        }
    }

    protected class RemoveViewOnEndListener extends AnimatorListenerAdapter {
        private final AnimatorSet animatorSet;
        private View view;

        /**
         * Registers the set in animators, so this must be built while attached; animators is null
         * before onAttachedToWindow and after clear.
         */
        protected RemoveViewOnEndListener(View view, AnimatorSet animatorSet) {
            this.view = view;
            this.animatorSet = animatorSet;
            AnimationLayout.this.animators.add(animatorSet);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Removes the finished view and deregisters its set, so animators holds only sets that
            // are still running. The view reference is then dropped.
            AnimationLayout.this.removeView(view);
            AnimationLayout.this.animators.remove(animatorSet);
            view = null;
        }
    }
}
