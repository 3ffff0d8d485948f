/*
 * Finishes the activity hosting the guide's loading fragment when the enter control is clicked,
 * which closes the guide.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class LoadingFragmentEnterClickListener implements View.OnClickListener
{
	final private FirstLoadingGuideActivity.LoadingFragment fragment ;

	LoadingFragmentEnterClickListener(FirstLoadingGuideActivity.LoadingFragment fragment)
	{
		this.fragment = fragment ;
	}

	@Override
	public void onClick(View v)
	{
		fragment.getActivity().finish();
	}
}
