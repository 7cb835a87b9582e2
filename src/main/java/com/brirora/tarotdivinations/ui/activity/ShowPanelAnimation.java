package com.brirora.tarotdivinations.ui.activity;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/*
 * Expands a panel by animating its bottom margin
 * from minus its height back to zero.
 */
public class ShowPanelAnimation extends ScaleAnimation {
    final CardDescriptionFragment fragment;
    private View view;
    private LinearLayout.LayoutParams layoutParams;
    private int startMargin;
    private int endMargin;
    
    ShowPanelAnimation(CardDescriptionFragment fragment, float fromX, float toX, float fromY, float toY, int duration, View view) {
        // Arguments are passed to the base scale in swapped order.
        super(toX, fromX, toY, fromY);
        this.fragment = fragment;
        // Marks this view as the open panel, which hideActivePanel later collapses.
        fragment.activePanel = view;
        setDuration(duration);
        this.view = view;
        layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();
        // Made visible before the height is read and before the first frame.
        this.view.setVisibility(View.VISIBLE);
        int viewHeight = this.view.getHeight();
        this.startMargin = 0;
        this.endMargin = viewHeight;
        
    }
    
    @Override
       protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);  
            if(interpolatedTime <= 1.0f) {
            	// The margin rises from -height to 0. With height 200 it is -200 at time 0,
            	// -150 at time 0.25 and 0 at time 1.
            	int newTopMargin = (int)((endMargin - startMargin)*interpolatedTime) - endMargin;
            	layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, newTopMargin);
            	view.getParent().requestLayout();
            } 
        }

}
