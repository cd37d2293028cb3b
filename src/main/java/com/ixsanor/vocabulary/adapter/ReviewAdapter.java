/*
 * Shows one reviewed answer per cell: a rounded square image loaded from the answer's path, marked
 * as correct or wrong, above the answer's name with its first letter capitalized. The image view
 * is created in code and added to each newly inflated row, with sizes derived from the screen
 * width so that two cells share a row. Left margins depend on whether the position is even or odd.
 * Pressing the image flags it as touched for drawing and reports the answer's root folder and name
 * to the hosting context, which must be a ReviewActivity. Releasing or cancelling clears the flag.
 */
package com.ixsanor.vocabulary.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsanor.vocabulary.R;
import com.ixsanor.vocabulary.activity.ReviewActivity;
import com.ixsanor.vocabulary.model.Answer;
import com.ixsanor.vocabulary.utils.RoundedImageViewSquare;
import com.ixsanor.vocabulary.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class ReviewAdapter extends ArrayAdapter<Answer> {

	private List<Answer> dataList;
	private int resource;
	private Context mContext;
	private int widthScreen;

	/**
	 * Decoded once in the constructor and handed to every row's image view as its correct and
	 * wrong markers.
	 */
	private Bitmap bmCorrect, bmWrong;

	/**
	 * Shared by all rows: images are cached on disk but not in memory, follow EXIF orientation and
	 * decode as ARGB_8888.
	 */
	private DisplayImageOptions options;

	public ReviewAdapter(Context _context, int _resource,
			List<Answer> _items, int widthScreen) {
		super(_context, _resource, _items);

		resource = _resource;
		this.mContext = _context;
		dataList = _items;
		this.widthScreen = widthScreen;

		bmCorrect = BitmapFactory.decodeResource(_context.getResources(), R.drawable.icon_correct);
		bmWrong= BitmapFactory.decodeResource(_context.getResources(), R.drawable.icon_wrong);

		options = new DisplayImageOptions.Builder()
		.cacheInMemory(false).cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.build();

	}

	/**
	 * getItem gives the answer to bind; the image view and all sizes are built only when no view
	 * is recycled.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Answer listItem = getItem(position);
		Holder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(resource, null);
			holder = new Holder();

			//set size img
			RelativeLayout rltReviewItem = (RelativeLayout) convertView.findViewById(R.id.rltReviewItem);
			// Two cells share the width minus 30dp. With widthScreen 720 and 30dp as 60px, (720 -
			// 60) / 2 = 330; the cast applies before the integer division.
			int sizeQuest = (int) (widthScreen - Utils.dp2px(mContext.getResources(), 30)) / 2;
			RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(sizeQuest, sizeQuest);
			layoutParam.topMargin = (int) Utils.dp2px(mContext.getResources(), 10);
			// Margins follow the column of the position; a recycled view gets them again below.
			if(position %2 ==0){
				layoutParam.leftMargin = (int) Utils.dp2px(mContext.getResources(), 10);
			}else{
				layoutParam.leftMargin = (int) Utils.dp2px(mContext.getResources(), 5);
			}

			final RoundedImageViewSquare iv = new RoundedImageViewSquare(mContext);
			// Scales a corner of 80 on a 512 base to the cell: 330 * 80 / 512 = 51.5625.
			float rounder = (sizeQuest*80f / 512f);
			iv.setCornerRadius(rounder);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setVisibility(View.VISIBLE);
			iv.setBmCorrect(bmCorrect);
			iv.setBmWrong(bmWrong);

			rltReviewItem.addView(iv, layoutParam);

			//set size question
			RelativeLayout rltQuest = (RelativeLayout) convertView.findViewById(R.id.rltQuestion);
			TextView txtQuest = (TextView) convertView.findViewById(R.id.txtQuestion);

			// The question strip is half of 128/640 of the width: 720 gives 144, then 144 * 3 / 6
			// = 72.
			final int mHeightContentQuest = (int) (widthScreen * 128f / 640f);
			LinearLayout.LayoutParams mQuestLpr = (LinearLayout.LayoutParams) rltQuest.getLayoutParams();
			mQuestLpr.width = sizeQuest;
			mQuestLpr.height = mHeightContentQuest * 3 / 6;
			mQuestLpr.topMargin = (int) Utils.dp2px(mContext.getResources(), 5);
			if(position %2 ==0){
				mQuestLpr.leftMargin = (int) Utils.dp2px(mContext.getResources(), 10);
			}else{
				mQuestLpr.leftMargin = (int) Utils.dp2px(mContext.getResources(), 5);
			}

			rltQuest.setLayoutParams(mQuestLpr);

			RelativeLayout.LayoutParams mTvQuestLpr = (RelativeLayout.LayoutParams) txtQuest.getLayoutParams();
			// The text keeps 514/525 of the strip width and 85% of its height: 330 gives 323 and
			// 72 gives 61 after truncation.
			mTvQuestLpr.width = (int) (mQuestLpr.width * 514f / 525f);
			mTvQuestLpr.height = (int) (mQuestLpr.height * 85f / 100f);
			txtQuest.setLayoutParams(mTvQuestLpr);

			holder.title = txtQuest;
			holder.img = iv;

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
			// The view may have been built for the other column.
			int leftMargin = (int) Utils.dp2px(mContext.getResources(), position % 2 == 0 ? 10 : 5);
			((RelativeLayout.LayoutParams) holder.img.getLayoutParams()).leftMargin = leftMargin;
			((LinearLayout.LayoutParams) ((View) holder.title.getParent()).getLayoutParams()).leftMargin = leftMargin;
			// Changing the parameters in place does not by itself trigger a new layout, so the
			// image asks for one.
			holder.img.requestLayout();
		}

		// A final copy is needed because holder is assigned in two branches, and the anonymous
		// listener can only capture a final or effectively final local.
		final Holder touchHolder = holder;
		holder.img.setOnTouchListener(new View.OnTouchListener() {


			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean ret =  false;
				switch (event.getAction()) {
				
				// Returning true on ACTION_DOWN keeps the gesture coming to this view, so
				// ACTION_UP or ACTION_CANCEL can clear the flag. The isTouch check keeps a press
				// that is already flagged from being reported twice.
				case MotionEvent.ACTION_DOWN:
					if(!touchHolder.img.isTouch()){
						touchHolder.img.setTouch(true);
						touchHolder.img.invalidate();
						
						if(listItem.isCorrect()){
						}
						
						((ReviewActivity)mContext).handerClick(listItem.getRootFolder(), listItem.getName());
					}
					ret = true;
					break;
					
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					if(touchHolder.img.isTouch()){
						touchHolder.img.setTouch(false);
						touchHolder.img.invalidate();
					}
					ret = true;
					break;
					
				// Other actions, such as moves, are logged and return false.
				default:
					Log.e("sample.dev", "" + event.getAction());
					break;
					
				}
				return ret;
			}
			
		});
		
		// Both flags are set on every bind, as a recycled image view may still carry the marker of
		// the previous answer.
		if(listItem.isCorrect()){
			holder.img.setAnswerCorrect(true);
			holder.img.setAnswerWrong(false);
		}else{
			holder.img.setAnswerCorrect(false);
			holder.img.setAnswerWrong(true);
		}
		
		// Loads the answer's path into the image view with the shared options; the listener
		// callbacks do nothing.
		ImageLoader.getInstance().displayImage(
					listItem.getPath(), holder.img, options,
					new SimpleImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {
							
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {

						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {

						}
					}, new ImageLoadingProgressListener() {

						@Override
						public void onProgressUpdate(String imageUri, View view,
								int current, int total) {

						}


					});
		
		
		holder.title.setText(capitalizeFirstLetter(listItem.getName()));
		
		Typeface type = Typeface.createFromAsset(mContext.getAssets(), "fonts/halvertical.otf");
		holder.title.setTypeface(type);
		
		return convertView;
	}

	/**
	 * Returns null or an empty string unchanged; otherwise it upper-cases only the first
	 * character, so "apple tree" becomes "Apple tree".
	 */
	public String capitalizeFirstLetter(String original){
		if(original == null || original.length() == 0){
			return original;
		}

		return original.substring(0, 1).toUpperCase() + original.substring(1);
	}

	/**
	 * The image view is created in code rather than found by id, so the holder keeps the only
	 * reference used to rebind it.
	 */
	private class Holder {

		private TextView title;
		private RoundedImageViewSquare img;

	}

}
