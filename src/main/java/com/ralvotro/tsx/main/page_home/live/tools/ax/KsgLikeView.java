/*
 * Floating "like" animation. Each addLike picks a random image from the registered resources and
 * adds it as a view anchored at the bottom centre. It then plays a short scale-and-fade-in at the
 * same time as a longer move along a curve from the bottom edge to the top, with random control
 * points passed to the tracker's evaluator. The position listener fades the view out as it rises,
 * and the base class removes it when the set ends. Resources must be registered before addLike,
 * and the view must be attached so the base class's list and tracker exist.
 */
package com.ralvotro.tsx.main.page_home.live.tools.ax;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralvotro.tsx.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 点赞飘浮动画
 */
public class KsgLikeView extends AnimationLayout {
    private final List<Integer> resourceIds;
    private int scaleDuration;
    private int moveDuration;

    public KsgLikeView(Context context) {
        this(context, null);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        resourceIds = new ArrayList<>();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.KsgLikeView);
        // The indexes are positions in the KsgLikeView styleable array: index 1 gives the scale
        // duration (default 250 ms) and index 0 the move duration (default 2500 ms).
        scaleDuration = a.getInteger(1, 250);
        moveDuration = a.getInteger(0, 2500);
        a.recycle();
    }

    private void addFloatingView(View view, FrameLayout.LayoutParams params) {
        AnimatorSet scaleAnimator = createScaleAnimator(view);
        ValueAnimator positionAnimator = createMoveAnimator(view);

        AnimatorSet animatorSet = new AnimatorSet();
        // The two parts play together, so the set's end, which removes the view, comes after the
        // longer part; with the defaults that is the 2500 ms move.
        animatorSet.playTogether(positionAnimator, scaleAnimator);
        animatorSet.addListener(new RemoveViewOnEndListener(view, animatorSet));
        animatorSet.start();
        super.addView(view, params);
    }

    private FrameLayout.LayoutParams createLayoutParams(int resId) {
        // Overwrites the shared bitmapWidth and bitmapHeight, which createMoveAnimator reads next.
        // Layout params must therefore be created before the animators for the same image.
        loadResourceSize(resId);
        return new FrameLayout.LayoutParams((int) bitmapWidth, (int) bitmapHeight,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * 缩放渐变动画
     */
    private AnimatorSet createScaleAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, FrameLayout.ALPHA, 0.2f, 1f),
                ObjectAnimator.ofFloat(view, FrameLayout.SCALE_X, 0.2f, 1f),
                ObjectAnimator.ofFloat(view, FrameLayout.SCALE_Y, 0.2f, 1f));
        animatorSet.setInterpolator(new LinearInterpolator());
        return animatorSet.setDuration(scaleDuration);
    }

    /**
     * 移动动画
     */
    private ValueAnimator createMoveAnimator(View view) {
        // The start point centres the image horizontally and puts its top one image height above
        // the bottom. For example, width 300, height 800 and a 60x60 image give (120, 740). The
        // end point moves x up to 99 px either way and sets y to 0.
        PointF startPoint = new PointF((width - bitmapWidth) / 2, height - bitmapHeight);
        PointF endPoint = new PointF((width - bitmapWidth) / 2 + (random.nextBoolean() ? 1 : -1) * random.nextInt(100), 0);
        PointF controlPoint1 = randomPoint(1);
        PointF controlPoint2 = randomPoint(2);
        ValueAnimator positionAnimator = ValueAnimator.ofObject(tracker.createEvaluator(controlPoint1, controlPoint2), startPoint, endPoint);
        positionAnimator.addUpdateListener(new PositionUpdateListener(view));
        positionAnimator.setInterpolator(new LinearInterpolator());
        return positionAnimator.setDuration(moveDuration);
    }

    private PointF randomPoint(int i) {
        PointF pointF = new PointF();
        if (width > 100) {
            // With width 300 and height 800, x falls in 0..199 and y in 0..699 divided by i, so
            // the second control point stays in the upper half. At a width of 100 or less, both
            // points are at the origin.
            pointF.x = random.nextInt(width - 100);
            pointF.y = (float) random.nextInt(height - 100) / i;
        } else {
            pointF.x = 0;
            pointF.y = 0;
        }
        return pointF;
    }

    public void addResourceIds(Integer... ids) {
        addResources(Arrays.asList(ids));
    }

    public void addResources(List<Integer> resIds) {
        resourceIds.addAll(resIds);
    }

    public void addLike() {
        // 动画图片不能为空
        if (resourceIds.isEmpty()) {
            // Fails with an exception instead of adding a view with no image.
            throw new NullPointerException("Missing resource file！");
        }
        // 随机选取图片
        int resId = Math.abs(resourceIds.get(random.nextInt(resourceIds.size())));
        FrameLayout.LayoutParams params = createLayoutParams(resId);

        AppCompatImageView view = new AppCompatImageView(getContext());
        view.setImageResource(resId);

        addFloatingView(view, params);
    }
}
