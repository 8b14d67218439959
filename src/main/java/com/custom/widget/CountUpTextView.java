/*
 * Animates the number in a TextView with a ValueAnimator. The duration and postfix are read when
 * counting starts, so set them before calling startCounting or setRange.
 */
package com.custom.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Counts from one number to another (up or down) over duration ms, showing the value with the
 * postfix, and calls the end listener when it arrives.
 */
public class CountUpTextView extends TextView {

    public interface OnEndListener {
        void onEnd();
    }

    private long duration = 1000L;
    private String postfixString = "";
    private OnEndListener onEndListener;
    private ValueAnimator animator;

    public CountUpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPostfixString() {
        return postfixString;
    }

    public void setPostfixString(String postfixString) {
        this.postfixString = postfixString;
    }

    public void setOnEndListener(OnEndListener listener) {
        this.onEndListener = listener;
    }

    public void setRange(String from, String to) {
        startCounting(from, to);
    }

    public void startCounting(String from, String to) {
        // Cancelling a running count also fires its end callback, because ValueAnimator calls
        // onAnimationEnd on cancel.
        if (animator != null) {
            animator.cancel();
        }
        // Both bounds go through Float.parseFloat, so a non-numeric string throws
        // NumberFormatException before the count starts.
        animator = ValueAnimator.ofFloat(Float.parseFloat(from), Float.parseFloat(to));
        animator.setDuration(duration);
        // Each frame shows the rounded value: 42.6 with the postfix % shows 43%.
        animator.addUpdateListener(a -> setText(Math.round((Float) a.getAnimatedValue()) + postfixString));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // The listener is read only when the animation ends, so a listener set during a
                // count still takes effect.
                if (onEndListener != null) {
                    onEndListener.onEnd();
                }
            }
        });
        animator.start();
    }
}
