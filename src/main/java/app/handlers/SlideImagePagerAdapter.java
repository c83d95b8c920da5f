/*
 * ViewPager adapter that shows one image file per page. instantiateItem inflates the slide layout,
 * decodes that page's file into a Bitmap and hands it to Glide with a placeholder, and destroyItem
 * removes the page view again. The page view is itself the key object for its page, which is why
 * isViewFromObject compares the view with it. The page count follows the images list, so the
 * adapter has to be notified whenever that list changes.
 */
package app.handlers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.pelrotix.cookit.R;

public class SlideImagePagerAdapter extends PagerAdapter {

    public Context context;

        public ArrayList<File> images ;

    public LayoutInflater inflater;

    public SlideImagePagerAdapter(Context context, ArrayList<File> images ){
        this.context = context;
        this.images = images;
    }


    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }


    @Override
    public Object instantiateItem( ViewGroup container, int position) {

        inflater = (LayoutInflater ) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.image_slide_layout, container, false);
        ImageView slideImageView = (ImageView) view.findViewById(R.id.imagee_slide);
        container.addView(view, 0);

        File imageUrl = images.get(position);

        // Stays null if the file cannot be opened; the view is still returned, and Glide is given
        // the null bitmap.
        Bitmap bitmap = null;

        try {
           // The stream is created here and closed inside decodeAndClose, so it does not outlive
           // this call.
           bitmap = decodeAndClose(new FileInputStream(imageUrl));

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }



                com.bumptech.glide.Glide.with(context).load(bitmap)
                        .placeholder(R.drawable.place_holder).into(slideImageView);


        return view;

    }

    /**
     * Decodes the stream, then closes it.
     */
    static Bitmap decodeAndClose(FileInputStream stream) {
        try {
            // decodeStream returns null when the bytes are not a decodable image, and that null is
            // returned as it is.
            return BitmapFactory.decodeStream(stream);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public  void destroyItem( ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
