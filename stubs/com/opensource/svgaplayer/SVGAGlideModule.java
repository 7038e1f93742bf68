// Stand-in for the host app's Glide registration of the SVGA parser: decodes a stream (file or url) into an SVGAVideoEntity.
package com.opensource.svgaplayer;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.module.GlideModule;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SVGAGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.append(InputStream.class, SVGAVideoEntity.class, new ResourceDecoder<InputStream, SVGAVideoEntity>() {
            @Override
            public boolean handles(InputStream source, Options options) {
                return true;
            }

            @Override
            public Resource<SVGAVideoEntity> decode(InputStream source, int width, int height, Options options) throws IOException {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = source.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return out.size() == 0 ? null : new SimpleResource<>(new SVGAVideoEntity(out.toByteArray()));
            }
        });
    }
}
