package com.solderex.stocks.utils.glide.svg;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.f_2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every override narrows the return type to SvgRequestOptions so chained calls keep this type.
 * Each cast throws ClassCastException if the superclass returns an object of another class.
 */
public final class SvgRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public SvgRequestOptions a() {
        return (SvgRequestOptions) super.a();
    }

    @Override
    public SvgRequestOptions clone() {
        // The returned copy is cast to SvgRequestOptions, so the superclass copy must keep this
        // runtime class or the cast fails.
        return (SvgRequestOptions) super.clone();
    }

    @Override
    public SvgRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (SvgRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public SvgRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (SvgRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public SvgRequestOptions priority(Priority priority) {
        return (SvgRequestOptions) super.priority(priority);
    }

    @Override
    public SvgRequestOptions a(Drawable drawable) {
        return (SvgRequestOptions) super.a(drawable);
    }

    @Override
    public SvgRequestOptions a(int resourceId) {
        return (SvgRequestOptions) super.a(resourceId);
    }

    @Override
    public SvgRequestOptions a(boolean useUnlimitedSourceGeneratorsPool) {
        return (SvgRequestOptions) super.a(useUnlimitedSourceGeneratorsPool);
    }

    @Override
    public SvgRequestOptions override(int overrideWidth, int overrideHeight) {
        return (SvgRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public SvgRequestOptions a(f_2 value) {
        return (SvgRequestOptions) super.a(value);
    }

    @Override
    public <T> SvgRequestOptions set(Option<T> option, T value) {
        return (SvgRequestOptions) super.set(option, value);
    }

    @Override
    public SvgRequestOptions decode(Class<?> clazz) {
        return (SvgRequestOptions) super.decode(clazz);
    }

    @Override
    public SvgRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (SvgRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public SvgRequestOptions a(Transformation<Bitmap> transformation) {
        return (SvgRequestOptions) super.a(transformation);
    }

    @Override
    @SafeVarargs
    public final SvgRequestOptions a(Transformation<Bitmap>... transformations) {
        return (SvgRequestOptions) super.a(transformations);
    }

    @Override
    public SvgRequestOptions apply(BaseRequestOptions<?> options) {
        // SvgRequestManager uses this to copy plain RequestOptions into a new SvgRequestOptions.
        return (SvgRequestOptions) super.apply(options);
    }

    @Override
    public SvgRequestOptions c(int theme) {
        return (SvgRequestOptions) super.c(theme);
    }

    @Override
    public SvgRequestOptions b(boolean skipMemoryCache) {
        return (SvgRequestOptions) super.b(skipMemoryCache);
    }

    @Override
    public SvgRequestOptions G() {
        // Unlike the other overrides, the superclass result is discarded and this instance is
        // returned, so no cast is needed and chaining stays on this object.
        super.G();
        return this;
    }

    @Override
    public SvgRequestOptions H() {
        return (SvgRequestOptions) super.H();
    }

    @Override
    public SvgRequestOptions I() {
        return (SvgRequestOptions) super.I();
    }

    @Override
    public SvgRequestOptions J() {
        return (SvgRequestOptions) super.J();
    }
}
