/*
 * A RequestManager whose builders and options use the Svg subclasses. The as method builds
 * SvgRequestBuilder directly. The asDrawable, asBitmap and load overrides cast superclass results,
 * and in Glide those results come through as. setRequestOptions makes sure the stored default
 * options are SvgRequestOptions.
 */
package com.solderex.stocks.utils.glide.svg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class SvgRequestManager extends RequestManager {

    public SvgRequestManager(Glide glide, Lifecycle lifecycle,
                                RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> SvgRequestBuilder<ResourceType> as(
            Class<ResourceType> resourceClass) {
        // Uses the glide and context fields inherited from RequestManager; every typed builder
        // this manager produces is created here.
        return new SvgRequestBuilder<>(glide, this, resourceClass, context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<Drawable> asDrawable() {
        // The cast holds because the superclass builds the Drawable request by calling as, which
        // is overridden above.
        return (SvgRequestBuilder<Drawable>) super.asDrawable();
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<Bitmap> asBitmap() {
        return (SvgRequestBuilder<Bitmap>) super.asBitmap();
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<Drawable> load(Drawable drawable) {
        return (SvgRequestBuilder<Drawable>) super.load(drawable);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SvgRequestBuilder<Drawable> load(String string) {
        // Loading a String starts a Drawable request, so the result is cast to the Drawable-typed
        // builder.
        return (SvgRequestBuilder<Drawable>) super.load(string);
    }

    // Plain options are wrapped so that builders always carry SvgRequestOptions.
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options that are already the subclass are stored as they are.
        if (requestOptions instanceof SvgRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // apply copies the plain options' settings into a new SvgRequestOptions, so the
            // instance passed in is not itself stored.
            super.setRequestOptions(new SvgRequestOptions().apply(requestOptions));
        }
    }

}
