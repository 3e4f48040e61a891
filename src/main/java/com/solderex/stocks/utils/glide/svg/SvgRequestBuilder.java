/*
 * Narrows the return type of Glide's fluent RequestBuilder calls so that a chain of calls stays
 * typed as SvgRequestBuilder. Each override delegates to the superclass. Some then return this,
 * and the rest cast what the superclass returned. Those casts hold as long as the superclass hands
 * back this builder or a clone of it, because cloning keeps the runtime class.
 */
package com.solderex.stocks.utils.glide.svg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Generic over the final resource type, such as Drawable or Bitmap, which the manager passes in as
 * the transcode class.
 */
@SuppressWarnings("WeakerAccess")
public class SvgRequestBuilder<TranscodeType>
        extends RequestBuilder<TranscodeType>
        implements Cloneable {

    /**
     * Package-private, so only code in this package can build one; SvgRequestManager.as is the
     * caller shown here.
     */
    SvgRequestBuilder(Glide glide, RequestManager requestManager,
                      Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The superclass result is dropped and this is returned, which is correct only while the
     * superclass mutates this same builder in place.
     */
    @Override
    public SvgRequestBuilder<TranscodeType> load(Object model) {
        super.load(model);
        return this;
    }

    @Override
    public SvgRequestBuilder<TranscodeType> load(String model) {
        super.load(model);
        return this;
    }

    /**
     * Sets the animation used when the result is shown, and returns this in the same way as load.
     */
    @Override
    public SvgRequestBuilder<TranscodeType> transition(
            TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        super.transition(transitionOptions);
        return this;
    }

    /**
     * Raw cast of the superclass result; it is unchecked and would fail at runtime only if the
     * superclass returned a different builder type.
     */
    @Override
    public SvgRequestBuilder<TranscodeType> priority(Priority priority) {
        return (SvgRequestBuilder) super.priority(priority);
    }

    /**
     * Registers a callback for load success or failure, then returns this rather than the
     * superclass result.
     */
    @Override
    public SvgRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        super.listener(requestListener);
        return this;
    }

    @Override
    public SvgRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        return (SvgRequestBuilder) super.apply(requestOptions);
    }

    /**
     * Object cloning keeps the runtime class, so the copy is an SvgRequestBuilder and the cast is
     * valid; the other casting overrides rely on this when the superclass returns a copy.
     */
    @Override
    public SvgRequestBuilder<TranscodeType> clone() {
        return (SvgRequestBuilder) super.clone();
    }

    /**
     * The optional scale variants apply only when a scaling transformation is available for the
     * resource type, rather than forcing one.
     */
    @Override
    public SvgRequestBuilder<TranscodeType> optionalFitCenter() {
        return (SvgRequestBuilder) super.optionalFitCenter();
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (SvgRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (SvgRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (SvgRequestBuilder) super.optionalCenterCrop();
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (SvgRequestBuilder) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (SvgRequestBuilder) super.skipMemoryCache(skipMemoryCache);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> error(int resourceId) {
        return (SvgRequestBuilder) super.error(resourceId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (SvgRequestBuilder) super.placeholder(drawable);
    }

    /**
     * Loads a ready drawable instead of a URL or stream model, so the SVG decoder is not involved.
     */
    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> load(Drawable drawable) {
        return (SvgRequestBuilder) super.load(drawable);
    }

    /**
     * A single size sets both width and height to the same value; for example, override(64)
     * requests 64 by 64.
     */
    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> override(int size) {
        return (SvgRequestBuilder) super.override(size);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> optionalCenterInside() {
        return (SvgRequestBuilder) super.optionalCenterInside();
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> signature(Key value) {
        return (SvgRequestBuilder) super.signature(value);
    }

    /**
     * Stores any typed Glide option; the generic T ties the value to the option's declared type at
     * compile time.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> SvgRequestBuilder<TranscodeType> set(Option<T> option, T value) {
        return (SvgRequestBuilder) super.set(option, value);
    }

    /**
     * The transformation works on Bitmaps, so it affects only bitmap-backed results and not a
     * picture-based drawable.
     */
    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (SvgRequestBuilder) super.transform(transformation);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        return (SvgRequestBuilder) super.override(overrideWidth, overrideHeight);
    }

    /**
     * Changes the resource class Glide decodes to before transcoding, which changes which
     * registered decoders are tried.
     */
    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (SvgRequestBuilder) super.decode(resourceClass);
    }

    /**
     * Downsampling settings are read by bitmap decoding; the SVG decoder ignores all options.
     */
    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (SvgRequestBuilder) super.downsample(strategy);
    }

    /**
     * Shows the given resource id while the load runs.
     */
    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (SvgRequestBuilder) super.placeholder(resourceId);
    }
}
