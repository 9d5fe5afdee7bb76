/*
 * Shows a swipeable set of pictures from the "images" string-list extra, with a row of indicator
 * dots whose enabled state marks the current page. initView builds one ImageView per URL, loaded
 * through Glide, and one 30x30 dot per URL in ll_oval. It then hands the image list to the inner
 * PagerAdapter and registers the activity as the page-change listener. onPageSelected moves the
 * enabled flag from the old dot to the new one, tracking the old one in currPage. The
 * detail_pictures and ll_oval fields must already be set when init runs.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lanvenix.org.hk_app_android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图片显示界面
 */
public class CommonPictureShowActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	ViewPager detail_pictures;
	
	LinearLayout ll_oval;
	
	/**
	 * Index of the page whose dot is enabled; it starts at 0 to match the first dot, which
	 * initView enables.
	 */
	int currPage = 0;

	/**
	 * Holds one ImageView per URL, created once and reused by the adapter instead of being built
	 * per page.
	 */
	private List<ImageView> imageList = new ArrayList<ImageView>();

	protected void init(){
		initView();
	}

	/**
	 * 初始化页面
	 */
	void initView() {
		ArrayList<String> url = getIntent().getStringArrayListExtra("images");
		for (int i = 0; i < url.size(); i++) {
			ImageView imageView = new ImageView(this);
			// fitCenter scales each image to fit inside the view while keeping its aspect ratio.
			Glide.with(this).load(url.get(i)).fitCenter().into(imageView);
			imageList.add(imageView);

			View view = new View(this);
			view.setBackgroundResource(R.drawable.background);
			// Each dot starts disabled, so that only the dot of the selected page is enabled.
			view.setEnabled(false);
			// Dots are 30 by 30 pixels with a 10-pixel gap on the left of each.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
			params.leftMargin = 10;
			ll_oval.addView(view, params);
		}

		// Enables the first dot to match the pager's starting page 0.
		ll_oval.getChildAt(0).setEnabled(true);
		
		MyAdapter adapter = new MyAdapter(imageList);
		detail_pictures.setAdapter(adapter);
		detail_pictures.addOnPageChangeListener(this);
	}

	class MyAdapter extends PagerAdapter {
		private List<ImageView> imageViews;

		public MyAdapter(List<ImageView> imageViews) {
			this.imageViews = imageViews;
		}

		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the stored ImageView for this position; because views are reused,
			// instantiateItem can add it back later.
			container.removeView(imageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView view = imageViews.get(position);
			// A view can have only one parent, so this relies on destroyItem having detached the
			// same ImageView when the pager dropped the page.
			container.addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the page key, so an identity check is
			// enough.
			return view == object;
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// For example, swiping from page 0 to page 2 disables dot 0, enables dot 2 and stores 2.
		ll_oval.getChildAt(currPage).setEnabled(false);
		ll_oval.getChildAt(position).setEnabled(true);
		currPage = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
