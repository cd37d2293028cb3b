/*
 * Builds one cell per level, reading each level's unlock flag, title and star count through
 * Constant from keys made from the position plus one, so position 0 shows level 1. A locked cell
 * shows only the lock image. An unlocked cell shows its title and, when the star count is zero or
 * more, a row of three hearts. Sizes come from a third of the screen width. Clicks call back into
 * the hosting context, which must be a LevelActivity: showLockGame for a locked level, or showAds
 * then startGame for an unlocked one, each after an optional click sound.
 */
package com.ixsanor.vocabulary.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsanor.vocabulary.R;
import com.ixsanor.vocabulary.activity.LevelActivity;
import com.ixsanor.vocabulary.model.LevelItem;
import com.ixsanor.vocabulary.utils.Constant;
import com.ixsanor.vocabulary.utils.SoundPoolManager;

import java.util.List;

public class LevelAdapter extends ArrayAdapter<LevelItem> {

	private List<LevelItem> dataList;
	private int resource;
	private Context mContext;
	/**
	 * Screen width in pixels; every size set in getView is derived from a third of it.
	 */
	private int widthScreen;

	/**
	 * The context is kept for preference reads, inflation and the click callbacks, which cast it
	 * to LevelActivity.
	 */
	public LevelAdapter(Context _context, int _resource,
			List<LevelItem> _items, int widthScreen) {
		super(_context, _resource, _items);
		resource = _resource;
		this.mContext = _context;
		dataList = _items;
		this.widthScreen = widthScreen;
	}

	/**
	 * A recycled view brings its Holder as tag, so each branch below must set every property it
	 * changes, or a row would keep the look of the level it showed before.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(resource, null);
			holder = new Holder();
			holder.imgLevel = (ImageView) convertView.findViewById(R.id.imgLevel);
			holder.titleTopic = (TextView) convertView.findViewById(R.id.nameLevel);
			holder.lnlHeart = (LinearLayout) convertView.findViewById(R.id.lnlHeart);
			holder.icHeart1 = (ImageView) convertView.findViewById(R.id.ic_heart1);
			holder.icHeart2 = (ImageView) convertView.findViewById(R.id.ic_heart2);
			holder.icHeart3 = (ImageView) convertView.findViewById(R.id.ic_heart3);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// "levelN" is true once level N has been unlocked
		final boolean isUnlocked = Constant.getKeyBoolean(this.mContext, "level" + (position + 1));
		// A locked level shows the lock image and hides title and hearts, and a click then goes to
		// showLockGame instead of startGame.
		if (!isUnlocked) {
			holder.imgLevel.setBackgroundResource(R.drawable.ic_level_lock);
			holder.titleTopic.setVisibility(View.INVISIBLE);
			holder.lnlHeart.setVisibility(View.GONE);
		}else{
			holder.imgLevel.setBackgroundResource(R.drawable.ic_level);
			holder.titleTopic.setVisibility(View.VISIBLE);
			String title  = Constant.getKeyString(mContext, "lv" + (position + 1) + "_title");
			holder.titleTopic.setText(title);

			int star = Constant.getKeyInt(mContext, "lv" + (position + 1) + "_star");
			if(star < 0){
				// Without stars the title takes the whole cell height: for width 720, 720/3 = 240,
				// then 240*186/210 = 212 by integer division.
				int sizeItem = widthScreen /3 * 186 / 210;
				RelativeLayout.LayoutParams lprTitle = (RelativeLayout.LayoutParams) holder.titleTopic.getLayoutParams();
				lprTitle.height = sizeItem;
				holder.titleTopic.setLayoutParams(lprTitle);

				holder.lnlHeart.setVisibility(View.GONE);
			}else{
				holder.lnlHeart.setVisibility(View.VISIBLE);
				// With stars a 190/210 ratio is used: for width 720 this is 217, and both the
				// heart row's top margin and the title height become 217*3/4 - 217/8 = 162 - 27 =
				// 135, so the hearts start where the title ends.
				int sizeItem = widthScreen /3 * 190 / 210;
				RelativeLayout.LayoutParams lprHeart = (RelativeLayout.LayoutParams) holder.lnlHeart.getLayoutParams();
				lprHeart.topMargin = sizeItem * 3/4 - sizeItem/8;
				holder.lnlHeart.setLayoutParams(lprHeart);

				RelativeLayout.LayoutParams lprTitle = (RelativeLayout.LayoutParams) holder.titleTopic.getLayoutParams();
				lprTitle.height = sizeItem * 3/4 - sizeItem/8;
				holder.titleTopic.setLayoutParams(lprTitle);

				// All hearts are set back first, as a recycled row may carry those of a level with
				// more stars. Values outside 1..3 select no heart.
				holder.icHeart1.setImageResource(R.drawable.icon_heart);
				holder.icHeart2.setImageResource(R.drawable.icon_heart);
				holder.icHeart3.setImageResource(R.drawable.icon_heart);
				if(star == 1){
					holder.icHeart1.setImageResource(R.drawable.icon_heart_selected);
				}else if(star == 2){
					holder.icHeart1.setImageResource(R.drawable.icon_heart_selected);
					holder.icHeart2.setImageResource(R.drawable.icon_heart_selected);
				}else if(star == 3){
					holder.icHeart1.setImageResource(R.drawable.icon_heart_selected);
					holder.icHeart2.setImageResource(R.drawable.icon_heart_selected);
					holder.icHeart3.setImageResource(R.drawable.icon_heart_selected);
				}
			}
		}
		// A new listener is set on each bind, so a recycled view acts for its current position;
		// isUnlocked and position are captured as of this bind.
		holder.imgLevel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The casts to LevelActivity throw ClassCastException if the adapter was built
				// with any other context. The click sound plays only while "is_swSound" reads
				// false.
				if(!isUnlocked){
					if (!Constant.getKeyBoolean(LevelAdapter.this.mContext, "is_swSound")) {
						SoundPoolManager.getInstance().playSound(R.raw.click);
					}
					((LevelActivity)mContext).showLockGame(position);
				}else{
					((LevelActivity)mContext).showAds();
					if (!Constant.getKeyBoolean(LevelAdapter.this.mContext, "is_swSound")) {
						SoundPoolManager.getInstance().playSound(R.raw.click);
					}
					((LevelActivity)mContext).startGame(position);
				}
			}
		});

		// The asset font is applied to the title on every bind, whether the title is visible or
		// not.
		Typeface type = Typeface.createFromAsset(mContext.getAssets(), "fonts/halvertical.otf");
		holder.titleTopic.setTypeface(type);
		
		return convertView;
	}

	/**
	 * Holds the views found by id once per inflated row; it is stored as the row's tag.
	 */
	private class Holder {

		private ImageView imgLevel;
		private TextView titleTopic;
		private LinearLayout lnlHeart;
		private ImageView icHeart1;
		private ImageView icHeart2;
		private ImageView icHeart3;
	}

}
