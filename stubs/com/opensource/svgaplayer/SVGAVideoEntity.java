// Stand-in for the SVGA player library: a decoded animation (holds the file's bytes).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    public final byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
