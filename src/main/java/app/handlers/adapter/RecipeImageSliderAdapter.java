/*
 * PagerAdapter that shows one image per URL in a list. It inflates a slide layout for each page
 * and loads that page's URL into the slide's ImageView with Glide. Pages are removed from the
 * container when the pager destroys them.
 */
package app.handlers.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import org.pelrotix.cookit.R;

public class RecipeImageSliderAdapter extends PagerAdapter {

    public List<String> Images;
    public LayoutInflater Inflater;
    public Context context;
    public RecipeImageSliderAdapter(Context c, List<String>Images){
        this.context = c;
        this.Images = Images;
    }


    @Override
    public int getCount() {
        return Images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by the View itself, because instantiateItem returns the inflated view as
        // the page object.
        return view.equals(o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater comes from the stored context each time a page is created.
        Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        // Inflating with attach false leaves adding the view to the code below, which does it
        // once.
        view = Inflater.inflate(R.layout.image_slide_layout,container,false);
        ImageView imageView = view.findViewById(R.id.imagee_slide);
        for(int i = 0; i < Images.size(); i++){
            LoadImage(Images.get(position),imageView);
        }
        // Index 0 inserts the new page first among the container's children; the pager lays pages
        // out by position, not by child order.
        container.addView(view,0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    private void LoadImage(String link,ImageView view){
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).asDrawable();
        requestBuilder.load(link);
        // centerCrop fills the slide, white shows until the image arrives, and ALL caches both the
        // source and the transformed image on disk.
        requestBuilder.centerCrop().placeholder(android.R.color.white).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }
}
