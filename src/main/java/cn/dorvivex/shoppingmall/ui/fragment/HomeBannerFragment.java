/*
 * Shows one banner image loaded from a URI passed in the fragment arguments. The plain factory
 * leaves the layout's own scaling in place, while newCenterInsideInstance also stores a mode that
 * makes onCreateView switch the image to CENTER_INSIDE scaling.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.unit.ImageLoader;
import cn.dorvivex.shoppingmall.unit.Logger;

public class HomeBannerFragment extends Fragment {
    ImageView.ScaleType scaleType=ImageView.ScaleType.FIT_XY;

    /**
     * Mode values are kept in the arguments under "mode"; the plain factory stores none.
     */
    public static final int   MODE_DEFAULT       = 1;

    public static final int   MODE_CENTER_INSIDE = 2;

    public int                mode               = MODE_DEFAULT;


    public static HomeBannerFragment newInstance(String imgUri) {
        HomeBannerFragment f = new HomeBannerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imgUri", imgUri);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Same as newInstance but adds the mode key, so the image fits inside its view without
     * cropping.
     */
    public static HomeBannerFragment newCenterInsideInstance(String imgUri) {
        HomeBannerFragment f = new HomeBannerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imgUri", imgUri);
        bundle.putInt("mode", MODE_CENTER_INSIDE);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_banner, container, false);
        ImageView imageView=(ImageView)view.findViewById(R.id.photo);
        String imgUri=getArguments().getString("imgUri");
        Logger.log("imgUri"+imgUri);
        ImageLoader.display(imgUri, imageView);
        // With no mode key, mode stays MODE_DEFAULT and the image keeps the layout's scale type;
        // any stored value other than MODE_CENTER_INSIDE is recorded but changes nothing.
        if (getArguments().containsKey("mode")) {
            mode = getArguments().getInt("mode");
            if(mode==MODE_CENTER_INSIDE){
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        }
        return view;
    }
}
