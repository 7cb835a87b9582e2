/*
 * Collapses a view inside a CardDescription activity. The inherited ScaleAnimation scales the view
 * from fromY to toY, while each frame moves its LinearLayout bottom margin from startMargin toward
 * endMargin and asks the parent to lay out again. Building one clears the activity's activePanel
 * at once, not when the animation ends. The height and margin used are those read in the
 * constructor.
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
public class HideCardAnimation extends ScaleAnimation {
    final CardDescription activity;
    private View view;
    private boolean hideOnEnd = false;
    private LinearLayout.LayoutParams layoutParams;
    private int startMargin;
    private int endMargin;
    
    public HideCardAnimation(CardDescription activity, float fromX, float toX, float fromY, float toY, int duration, View view, boolean hide) {
        super(fromX, toX, fromY, toY);
        this.activity = activity;
        setDuration(duration);        
        activity.activePanel = null;
        this.view = view;
        hideOnEnd = hide;
        layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();        
        int height = this.view.getHeight();
        // With fromY 1, toY 0, height 200 and bottom margin 0, startMargin is 200 + 0 - 200 = 0
        // and endMargin is -(0 + 0) - 200 = -200.
        this.startMargin = (int)(fromY * height) + layoutParams.bottomMargin - height;        
        this.endMargin = (int)(0 - (toY * height + layoutParams.bottomMargin)) - height;
    }
    
    @Override
       protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);  
            
            if(interpolatedTime < 1.0f) {
            	// Halfway through that example the margin is 0 + (int)(-200 * 0.5) = -100.
            	int newBottomMargin = startMargin + (int)((endMargin - startMargin) * interpolatedTime);
            	layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, newBottomMargin);                	                    	 
            	view.getParent().requestLayout();
            } else {
            	// Hide the view once the animation has finished
                if (hideOnEnd) {
                	// At interpolatedTime 1 the margin is not updated again, so it keeps the last
                	// in-between value.
                	view.setVisibility(View.GONE);
                }
             }
        }

}
