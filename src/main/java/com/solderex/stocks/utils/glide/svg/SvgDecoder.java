/*
 * Parses an input stream into an AndroidSVG document and hands it to Glide as a resource. The
 * requested width, height and options are not read, so every request gets the document exactly as
 * parsed.
 */
package com.solderex.stocks.utils.glide.svg;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
    @Override
    public Resource<SVG> decode(InputStream source, int width, int height,
                                      Options options)
            throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);
            return new SimpleResource<>(svg);
        } catch (SVGParseException ex) {
            // The decode signature allows only IOException, so the parse error is wrapped in one
            // and kept as its cause.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }

    @Override
    public boolean handles(InputStream source, Options options) {
        // Returns true for every stream without reading any of it, so this decoder accepts any
        // InputStream it is offered and errors only show up later in decode.
        return true;
    }
}
