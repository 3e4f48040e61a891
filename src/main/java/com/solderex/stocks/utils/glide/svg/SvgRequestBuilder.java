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
import com.bumptech.glide.load.f_2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Builder handed out by SvgRequestManager.as. The overrides narrow return types so a chain of
 * calls stays typed as SvgRequestBuilder<TranscodeType> and not the plain RequestBuilder.
 */
@SuppressWarnings("WeakerAccess")
public class SvgRequestBuilder<TranscodeType>
        extends RequestBuilder<TranscodeType>
        implements Cloneable {

    /**
     * Package-private, so only classes in this package, such as SvgRequestManager, create these
     * builders.
     */
    SvgRequestBuilder(Glide glide, RequestManager requestManager,
                      Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The model, listener and transition setters call super and return this without a cast.
     * Chaining then continues on this builder whatever the superclass returns.
     */
    @Override
    public SvgRequestBuilder<TranscodeType> a(Object model) {
        super.a(model);
        return this;
    }

    @Override
    public SvgRequestBuilder<TranscodeType> load(String model) {
        super.load(model);
        return this;
    }

    @Override
    public SvgRequestBuilder<TranscodeType> transition(
            TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        super.transition(transitionOptions);
        return this;
    }

    @Override
    public SvgRequestBuilder<TranscodeType> priority(Priority priority) {
        // The raw cast drops the type parameter. It fails at runtime if the superclass returns a
        // builder of another class.
        return (SvgRequestBuilder) super.priority(priority);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> a(RequestListener<TranscodeType> requestListener) {
        super.a(requestListener);
        return this;
    }

    @Override
    public SvgRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        return (SvgRequestBuilder) super.apply(requestOptions);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> clone() {
        // The copy is cast back to SvgRequestBuilder, which holds only while the superclass copy
        // keeps this runtime class.
        return (SvgRequestBuilder) super.clone();
    }

    @Override
    public SvgRequestBuilder<TranscodeType> J() {
        return (SvgRequestBuilder) super.J();
    }

    /**
     * The raw cast to SvgRequestBuilder cannot check TranscodeType, so the unchecked warning is
     * suppressed here and on the overrides below.
     */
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
    public SvgRequestBuilder<TranscodeType> H() {
        return (SvgRequestBuilder) super.H();
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> a(boolean flag) {
        return (SvgRequestBuilder) super.a(flag);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> b(boolean skipMemoryCache) {
        return (SvgRequestBuilder) super.b(skipMemoryCache);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> a(int resourceId) {
        return (SvgRequestBuilder) super.a(resourceId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> a(Drawable drawable) {
        return (SvgRequestBuilder) super.a(drawable);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> b(Drawable drawable) {
        return (SvgRequestBuilder) super.b(drawable);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> b(int resourceId) {
        return (SvgRequestBuilder) super.b(resourceId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> I() {
        return (SvgRequestBuilder) super.I();
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> a(f_2 value) {
        return (SvgRequestBuilder) super.a(value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> SvgRequestBuilder<TranscodeType> set(Option<T> option, T value) {
        return (SvgRequestBuilder) super.set(option, value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> a(Transformation<Bitmap> transformation) {
        return (SvgRequestBuilder) super.a(transformation);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        return (SvgRequestBuilder) super.override(overrideWidth, overrideHeight);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (SvgRequestBuilder) super.decode(resourceClass);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (SvgRequestBuilder) super.downsample(strategy);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<TranscodeType> c(int theme) {
        return (SvgRequestBuilder) super.c(theme);
    }
}
