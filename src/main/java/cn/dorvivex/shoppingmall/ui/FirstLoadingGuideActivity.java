/*
 * Runs a four-page image guide in a ViewPager. GuidePagerAdapter builds one LoadingFragment per
 * entry in guideImages and passes it the drawable and the page index. The fragment shows that
 * image, and only on index 3 does it show and wire the enter button. Page changes are reported to
 * GuidePageChangeListener.
 */
package cn.dorvivex.shoppingmall.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.dorvivex.shoppingmall.R;

public class FirstLoadingGuideActivity extends FragmentActivity {
	private ViewPager viewPager;

	/**
	 * The array order is the page order, and getCount returns its length. The enter-button check
	 * compares against the fixed index 3, so it matches the last page only while there are four
	 * entries.
	 */
	int[] guideImages = { 
			R.drawable.start1,
			R.drawable.start2,
			R.drawable.start3,
			R.drawable.start4 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_first_loading_guide);
		// This must run after setContentView and before setAdapter, or viewPager is still null
		// when the adapter is attached.
		bindViews();

		viewPager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	// Back is ignored while the guide is shown
	@Override
	public void onBackPressed() {

	}

	private void bindViews() {
		viewPager = (ViewPager) findViewById(R.id.vpContent);
	}

	public static class LoadingFragment extends Fragment {
		/**
		 * The image and index go into the arguments Bundle so that a fragment the framework
		 * recreates still has them.
		 */
		public static LoadingFragment newInstance(int imageRecId, int position) {
			LoadingFragment f = new LoadingFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("imageRecId", imageRecId);
			bundle.putInt("position", position);
			f.setArguments(bundle);
			return f;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			int imageRecId = getArguments().getInt("imageRecId");
			int position = getArguments().getInt("position");
			View view = View.inflate(getActivity(),R.layout.first_load_fragment, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.imgvPhoto);
			ImageButton button = (ImageButton) view.findViewById(R.id.imgvButton);
			imageView.setImageResource(imageRecId);

			// Only the last page shows the enter button
			if (position == 3) {
				button.setVisibility(View.VISIBLE);
				button.setOnClickListener(new LoadingFragmentEnterClickListener(this));
			} else {
				button.setVisibility(View.GONE);
			}
			return view;
		}
	}

	/**
	 * FragmentStatePagerAdapter may drop off-screen fragments and call getItem again for the same
	 * position, so each call builds a fresh fragment.
	 */
	class GuidePagerAdapter extends FragmentStatePagerAdapter {

		public GuidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Position runs from 0 to guideImages.length - 1, as bounded by getCount.
			return LoadingFragment.newInstance(guideImages[position], position);
		}

		@Override
		public int getCount() {
			return guideImages.length;
		}
	}

}
