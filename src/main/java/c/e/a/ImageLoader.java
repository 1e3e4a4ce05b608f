/*
 * Static helper: Glide loads the image at url into view, with the request bound to the given
 * context. The private constructor stops instances.
 */
package c.e.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Image loading of the fandom screens. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(ImageView view, String url, Context context) {
        Glide.with(context).load(url).into(view);
    }
}
