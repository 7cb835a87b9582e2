/*
 * Collapses one of CardDescriptionFragment's panels for hideActivePanel. The inherited
 * ScaleAnimation scales the panel from fromY to toY, while each frame shifts its LinearLayout
 * bottom margin from startMargin toward endMargin and requests a new layout from the parent.
 * Height and starting margin are read once, in the constructor. The view must carry
 * LinearLayout.LayoutParams, or the cast throws ClassCastException.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/*
 * Collapses a panel by animating its bottom margin,
 * optionally hiding the view once the animation has finished.
 */
public class HidePanelAnimation extends ScaleAnimation {
	final CardDescriptionFragment fragment;
    private View view;
    private boolean hideOnEnd = false;
    private LinearLayout.LayoutParams layoutParams;
    private int startMargin;
    private int endMargin;
    
    /**
     * Each call clears fragment.activePanel, so the collapsing panel no longer counts as open.
     */
    public HidePanelAnimation(CardDescriptionFragment fragment, float fromX, float toX, float fromY, float toY, int duration, View view, boolean hide) {
        super(fromX, toX, fromY, toY);
        this.fragment = fragment;
        setDuration(duration);        
        fragment.activePanel = null;
        this.view = view;
        hideOnEnd = hide;
        layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();        
        int height = this.view.getHeight();
        // With hideActivePanel's values (fromY 1, toY 0), height 300 and margin 0, startMargin is
        // 300 + 0 - 300 = 0 and endMargin is -(0 + 0) - 300 = -300, so over 500 ms the panel
        // slides up by its full height.
        this.startMargin = (int)(fromY * height) + layoutParams.bottomMargin - height;        
        this.endMargin = (int)(0 - (toY * height + layoutParams.bottomMargin)) - height;
    }
    
    @Override
       protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);  
            
            // At interpolatedTime 1 the margin keeps its last in-between value; only the GONE step
            // runs, and only when hideOnEnd is true.
            if(interpolatedTime < 1.0f) {
            	int newBottomMargin = startMargin + (int)((endMargin - startMargin) * interpolatedTime);
            	layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, newBottomMargin);                	                    	 
            	view.getParent().requestLayout();
            } else {
            	// Hide the view once the animation has finished
                if (hideOnEnd) {
                	view.setVisibility(View.GONE);
                }
             }
        }

}
