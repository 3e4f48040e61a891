/*
 * Extends Glide's RequestOptions and redeclares its fluent setters to return SvgRequestOptions, so
 * chained option calls keep the subclass type. Each override delegates to RequestOptions. All but
 * lock cast the result, which works because the superclass returns this instance or a clone of it,
 * and cloning keeps the runtime class. SvgRequestManager.setRequestOptions converts plain options
 * into this type by calling apply.
 */
package com.solderex.stocks.utils.glide.svg;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Declared final, so this class is the only runtime type the casts below can meet.
 */
public final class SvgRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Locks the options so that later setter calls work on a clone instead of this instance; clone
     * is overridden below so those copies keep the subclass type.
     */
    @Override
    public SvgRequestOptions autoClone() {
        return (SvgRequestOptions) super.autoClone();
    }

    @Override
    public SvgRequestOptions clone() {
        return (SvgRequestOptions) super.clone();
    }

    /**
     * In Glide the multiplier must be between 0 and 1, for example 0.5 to load at half the target
     * size, and values outside that range are rejected.
     */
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
    public SvgRequestOptions placeholder(Drawable drawable) {
        return (SvgRequestOptions) super.placeholder(drawable);
    }

    @Override
    public SvgRequestOptions error(int resourceId) {
        return (SvgRequestOptions) super.error(resourceId);
    }

    @Override
    public SvgRequestOptions useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
        return (SvgRequestOptions) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
    }

    /**
     * Fixes the target width and height, for example override(100, 50), in place of the size of
     * the view being loaded into.
     */
    @Override
    public SvgRequestOptions override(int overrideWidth, int overrideHeight) {
        return (SvgRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public SvgRequestOptions signature(Key value) {
        return (SvgRequestOptions) super.signature(value);
    }

    /**
     * The generic T ties the value to the option's declared type at compile time.
     */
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
    public SvgRequestOptions transform(Transformation<Bitmap> transformation) {
        return (SvgRequestOptions) super.transform(transformation);
    }

    @Override
    @SafeVarargs
    public final SvgRequestOptions transform(Transformation<Bitmap>... transformations) {
        return (SvgRequestOptions) super.transform(transformations);
    }

    /**
     * Merges settings from another options object into this one and is the step SvgRequestManager
     * uses to wrap plain options.
     */
    @Override
    public SvgRequestOptions apply(BaseRequestOptions<?> options) {
        return (SvgRequestOptions) super.apply(options);
    }

    @Override
    public SvgRequestOptions placeholder(int resourceId) {
        return (SvgRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public SvgRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (SvgRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * Returns this instead of casting because locking changes this instance in place; in Glide,
     * changing a locked options object without autoClone throws.
     */
    @Override
    public SvgRequestOptions lock() {
        super.lock();
        return this;
    }

    /**
     * The optional scale variants apply only when a scaling transformation is available for the
     * resource type.
     */
    @Override
    public SvgRequestOptions optionalCenterCrop() {
        return (SvgRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public SvgRequestOptions optionalCenterInside() {
        return (SvgRequestOptions) super.optionalCenterInside();
    }

    @Override
    public SvgRequestOptions optionalFitCenter() {
        return (SvgRequestOptions) super.optionalFitCenter();
    }
}
