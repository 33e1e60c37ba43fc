/*
 * Loads images into ImageViews through Glide, using one drawable as the placeholder while loading,
 * the error image on failure, and the fallback when the source is null. The variants differ only
 * in source (URL string or resource id) and in shape: fit-center, center-crop, circle or 20 dp
 * rounded corners. setImageUrl exposes the URL form to data-binding layouts with a fixed default
 * icon.
 */
package com.dalnoren.haima.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalnoren.haima.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GlideUtils {

    /**
     * Only this String overload scales with fitCenter, which keeps the whole image visible inside
     * the view. The others use centerCrop, which fills the view and trims what overflows.
     */
    @SuppressLint("CheckResult")
    public static void into(Context context, String url, ImageView imageView, int defaultIcon){
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defaultIcon)
                .error(defaultIcon)
                .fallback(defaultIcon)
                .fitCenter();
        Glide
                .with(context).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * CircleCrop clips the loaded bitmap to a circle, so square placeholders are still shown
     * unclipped while loading.
     */
    @SuppressLint("CheckResult")
    public static void intoCircle(Context context, String url, ImageView imageView, int defaultIcon){
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defaultIcon)
                .error(defaultIcon)
                .fallback(defaultIcon)
                .centerCrop()
                .transform(new CircleCrop());
        Glide
                .with(context).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * imgId is a drawable resource. It goes through the same request pipeline, so placeholder,
     * error and crop options apply as for a URL.
     */
    @SuppressLint("CheckResult")
    public static void into(Context context, int imgId, ImageView imageView, int defaultIcon){
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defaultIcon)
                .error(defaultIcon)
                .fallback(defaultIcon)
                .centerCrop();
        Glide
                .with(context).load(imgId).apply(requestOptions).into(imageView);
    }


    @SuppressLint("CheckResult")
    public static void intoCircle(Context context, int imgId, ImageView imageView, int defaultIcon){
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defaultIcon)
                .error(defaultIcon)
                .fallback(defaultIcon)
                .centerCrop()
                .transform(new CircleCrop());
        Glide
                .with(context).load(imgId).apply(requestOptions).into(imageView);
    }

    /**
     * The corner radius is 20 dp converted to pixels for this context. For example, at a density
     * factor of 3 it is 60 px.
     */
    @SuppressLint("CheckResult")
    public static void intoRadias(Context context, String img, ImageView imageView, int defaultIcon){
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defaultIcon)
                .error(defaultIcon)
                .fallback(defaultIcon)
                .centerCrop()
                .transform(new RoundedCorners(AutoSizeUtils.dp2px(context, 20)));
        Glide
                .with(context).load(img).apply(requestOptions).into(imageView);
    }


    /**
     * Data binding calls this for any ImageView whose layout sets the imageUrl attribute. A null
     * url shows pic_default_icon through fallback, and a failed load shows it through error.
     */
    @BindingAdapter(value = {"imageUrl"}, requireAll = false)
    public static void setImageUrl(ImageView view, String url){
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.pic_default_icon)
                .error(R.mipmap.pic_default_icon)
                .fallback(R.mipmap.pic_default_icon)
                .centerCrop();
        Glide
                .with(view.getContext()).load(url).apply(requestOptions).into(view);
    }
}
