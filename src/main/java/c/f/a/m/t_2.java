package c.f.a.m;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Image loading. */
public class t_2 {
    public static void f(ImageView view, String url, int placeholder) {
        Glide.with(view).load(url).placeholder(placeholder).into(view);
    }
}
