package com.ixsanor.vocabulary.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixsanor.vocabulary.R;

/**
 * Image view that clips its bitmap to a rounded rectangle and overlays a border, a touch shade and
 * a correct/wrong mark.
 */
public class RoundedImageView extends ImageView {

    private Paint mPaint;
    private Paint mFill;
private boolean isTouch=false;
    private float mCornerRadius;
 
    private boolean isAnswerCorrect;
    private boolean isAnswerWrong;
    private Bitmap bmCorrect;
	private Bitmap bmWrong;
	
	private Rect rectCorrect;
	private Rect rectWrong;
	private float strokeWidth;
    private String fileName;
    
    public RoundedImageView(Context context, AttributeSet attrs) {
       super(context, attrs);
       initPaints();
       // Only the first styleable attribute is read as the corner radius; with it absent the
       // radius is 0 and onDraw falls back to a plain image.
       final TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.RoundedImageView);
       if (a != null) {
           mCornerRadius = a.getDimension(0, 0);
           a.recycle();
       }
    }
 
	public RoundedImageView(Context context) {
		super(context);
		initPaints();
	}

	// border and touch overlay paints used by onDraw
	private void initPaints() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(Color.RED);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		// Border width is 2dp converted to pixels; onDraw insets the border by half of it so the
		// stroke stays inside the image edge.
		strokeWidth = Utils.dp2px(getResources(), 2f);
		mPaint.setStrokeWidth(strokeWidth);
		
		mFill = new Paint();
		mFill.setStyle(Paint.Style.FILL);
		mFill.setColor(getIntFromColor(0, 0, 0));
		
	}
	public int getIntFromColor(int Red, int Green, int Blue){
		Red = (Red << 16) & 0x00FF0000; //Shift red 16-bits and mask out other stuff
		Green = (Green << 8) & 0x0000FF00; //Shift Green 8-bits and mask out other stuff
		Blue = Blue & 0x000000FF; //Mask out anything not blue.

		// Alpha 0x80 is about 50% opacity, so getIntFromColor(0, 0, 0) gives 0x80000000, a
		// half-transparent black used for the touch shade.
		return 0x80000000 | Red | Green | Blue; //0x80000000 for half-transparent alpha, Bitwise OR everything together
		}
    public void setCornerRadius(float cornerRadius) {
       mCornerRadius = cornerRadius;
    }
 
    @Override
    protected void onDraw(Canvas canvas) {
       final Drawable drawable = getDrawable();
       // Rounding needs a bitmap drawable and a positive radius; anything else is drawn unclipped
       // and without overlays.
       if((drawable instanceof BitmapDrawable) && (mCornerRadius > 0)) {
           //get the paint used to draw & corner remove the corners
           final Paint paint = ((BitmapDrawable) drawable).getPaint();
           //get bounds of drawable so we know where to apply the rounds
           final Rect bounds = drawable.getBounds();
           //create our source rect
           final RectF rectF = new RectF(bounds);
           //saveLayer now with the bounds
           final int saveCount = canvas.saveLayer(rectF,null,Canvas.ALL_SAVE_FLAG);
           //get the matrix
           final Matrix matrix = getImageMatrix();
           //map the matrix to the rect
           matrix.mapRect(rectF);
           //set antialiasing to true to get rounded rect
           paint.setAntiAlias(true);
           //clear the layer before drawing the rounded mask
           canvas.drawARGB(0, 0, 0, 0);
           // The mask colour only needs full alpha; SRC_IN keeps the bitmap pixels that fall under
           // the opaque mask.
           paint.setColor(Color.BLACK);
           //draw a roundrect that will occupy our entire canvas
           canvas.drawRoundRect(rectF,mCornerRadius,mCornerRadius,paint);
           //get the xfermode from the paint
           final Xfermode oldMode = paint.getXfermode();
           //set the xfermode to our custom mode
           paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
           //the onDraw method will draw the bitmap at the bounds giving us a cropped (to bounds) rounded bitmap
           super.onDraw(canvas);
           //set the xfermode back to old
           paint.setXfermode(oldMode);
           //now call restore to make the canvas useable again
           canvas.restoreToCount(saveCount);
           // Overlays are drawn after restoring the layer so they are not clipped by the mask.
           final RectF rectCorner=new RectF(rectF.left+strokeWidth/2,rectF.top+strokeWidth/2,rectF.right-strokeWidth/2,rectF.bottom-strokeWidth/2);
           if(isTouch)
        	   canvas.drawRoundRect(rectCorner,mCornerRadius,mCornerRadius,mFill);
           if(isAnswerCorrect)
           {
                // The mark fills the middle half of the image; for a 200 x 200 image it spans 50
                // to 150 on both axes.
                float hDes=(rectF.bottom-rectF.top)/4;
                float wDes=(rectF.right-rectF.left)/4;
                RectF rectDes=new RectF(rectF.left+wDes, rectF.top+hDes, rectF.right-wDes, rectF.bottom-hDes);
                // setBmCorrect must have been called before this flag is set, or bmCorrect and
                // rectCorrect are still null here.
                canvas.drawBitmap(bmCorrect, rectCorrect, rectDes, null);
           }
           if(isAnswerWrong)
           {
                float hDes=(rectF.bottom-rectF.top)/4;
                float wDes=(rectF.right-rectF.left)/4;
                RectF rectDes=new RectF(rectF.left+wDes, rectF.top+hDes, rectF.right-wDes, rectF.bottom-hDes);
                // Likewise setBmWrong must have been called before the wrong flag is set.
                canvas.drawBitmap(bmWrong, rectWrong, rectDes, null);
           }
           //draw the rounded rect corners
           canvas.drawRoundRect(rectCorner,mCornerRadius,mCornerRadius,mPaint);
       } else {
           super.onDraw(canvas);
       }
    }
 
    @Override
    public boolean performClick() {
        // Returns true whether or not a click listener handled the click.
        super.performClick();
        return true;
    }

	public boolean isTouch() {
		return isTouch;
	}

	public void setTouch(boolean isTouch) {
		this.isTouch = isTouch;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public Bitmap getBmCorrect() {
		return bmCorrect;
	}
	public void setBmCorrect(Bitmap bmCorrect) {
		this.bmCorrect = bmCorrect;
		// Source rect covers the whole mark bitmap; the argument must not be null.
		rectCorrect=new Rect(0, 0, bmCorrect.getWidth(), bmCorrect.getHeight());
	}
	public Bitmap getBmWrong() {
		return bmWrong;
	}
	public void setBmWrong(Bitmap bmWrong) {
		this.bmWrong = bmWrong;
		rectWrong=new Rect(0, 0, bmWrong.getWidth(), bmWrong.getHeight());
	}
	
	public boolean isAnswerCorrect() {
		return isAnswerCorrect;
	}
	
	public void setAnswerCorrect(boolean isAnswerCorrect) {
		this.isAnswerCorrect = isAnswerCorrect;
		
	}

	public boolean isAnswerWrong() {
		return isAnswerWrong;
	}
	public void setAnswerWrong(boolean isAnswerWrong) {
		this.isAnswerWrong = isAnswerWrong;
		
	}
 
}
