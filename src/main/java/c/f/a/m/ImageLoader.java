/*
 * Loads a URL into an ImageView with Glide, showing the placeholder resource meanwhile.
 */
package c.f.a.m;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Image loading. */
public class ImageLoader {
    public static void load(ImageView view, String url, int placeholder) {
        Glide.with(view).load(url).placeholder(placeholder).into(view);
    }
}
