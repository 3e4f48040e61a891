/*
 * Turns a decoded SVG resource into a PictureDrawable by recording the document's drawing into a
 * Picture, so views that take drawables can show it.
 */
package com.solderex.stocks.utils.glide.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
    @Override
    public Resource<PictureDrawable> transcode(Resource<SVG>
                                                         toTranscode, Options options) {
        SVG svg = toTranscode.get();
        // Called with no size arguments and without reading options, so the size of the recorded
        // picture comes from the SVG rather than from the request.
        Picture picture = svg.renderToPicture();
        PictureDrawable drawable = new PictureDrawable(picture);
        return new SimpleResource<>(drawable);
    }
}
