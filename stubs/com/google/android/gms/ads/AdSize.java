package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdSize (play-services-ads, not served): a width and height in dp. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize FLUID = new AdSize(-3, -4);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        return new AdSize(width, maxHeight);
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    @Override public boolean equals(Object o) {
        return o instanceof AdSize && ((AdSize) o).width == width && ((AdSize) o).height == height;
    }

    @Override public int hashCode() { return 31 * width + height; }

    /**
     * Gives "320x50" for BANNER, whereas the SDK's string carries a suffix, "320x50_mb".
     */
    @Override public String toString() { return this.equals(FLUID) ? "fluid" : width + "x" + height; }
}
