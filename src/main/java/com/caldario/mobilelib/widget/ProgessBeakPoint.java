/*
 * Horizontal progress bar split into equal segments, drawn as lines across the view's vertical
 * middle. setPoint sets the segment count, and requestRebuild marks the segment positions as
 * stale. The next draw recomputes the positions from the current width, then paints segments up to
 * currentPoint in the reached color.
 */
package com.caldario.mobilelib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class ProgessBeakPoint extends View {
	
	protected Paint paint = null;
	
	private int pointCount;

	/**当前的指示点*/
	private int currentPoint = 0;

	/**未到达的进度条颜色*/
	private final int unreachedColor = Color.parseColor("#66ececec");

	/**已到达的进度条颜色*/
	private final int reachedColor = Color.parseColor("#19B200");
	
	/**分段间隔的颜色*/
	private final int gapColor = Color.parseColor("#00000000");

	private BeakPointState[] points;

	private Handler handler = new Handler();

	private boolean needsRebuild = false;
	
	private int width;

	private Context context;
	public ProgessBeakPoint(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(4);
	}
	
	/**
	 * Each BeakPointState stores a segment's start in x and its end in y; a width of 300 with 3
	 * points gives a split of 100 and segments 0–100, 100–200 and 200–300. A count of 0 gives an
	 * empty array, and nothing is drawn.
	 */
	private void buildPoints() {
		float split = 1.0f * width / pointCount;
		points = new BeakPointState[pointCount];
		for (int i = 0; i < pointCount; i++) {
			points[i] = new BeakPointState(this);
			points[i].setX(i * split);
			points[i].setY((i + 1) * split);
			points[i].setPressed(false);
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		// The width is read on every draw, but positions change only when a rebuild was requested,
		// so a resize also needs requestRebuild.
		width = getWidth();
		if (needsRebuild) {
			buildPoints();
			needsRebuild = false;
		}
		super.draw(canvas);
		int y = getHeight() / 2;
		if (null != points && points.length > 0) {
			for (int i = 0; i < points.length; i++) {
				if (i <= currentPoint){
					paint.setColor(reachedColor);
				} else {
					paint.setColor(unreachedColor);
				}
				
				float startX = points[i].getX();
				float endX = points[i].getY();
				canvas.drawLine(startX,
						y, endX, y, paint);
				
				// The last 2 pixels of each segment except the final one are repainted as a gap:
				// unreached color after a reached segment, the transparent gap color otherwise.
				if(i != points.length -1){
					if (i <= currentPoint){
						paint.setColor(unreachedColor);
					} else {
						paint.setColor(gapColor);
					}
					canvas.drawLine(endX - 2, y, endX, y, paint);
				}
			}
		}
	}
	
    public void setCurrentPoint(int progress) {
    	invalidate();
        this.currentPoint = progress;
    }
    
    public void setPoint(int max){
    	this.pointCount = max;
    }
    
    public int getPoint(){
    	return pointCount;
    }
    
    public int getCurrentPoint(){
    	return currentPoint;
    }

	public void requestRebuild() {
		needsRebuild = true;
		
	}

}
