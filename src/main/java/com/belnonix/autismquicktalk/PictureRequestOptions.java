/*
 * Glide RequestOptions subclass whose overrides, unlike PictureRequestBuilder's, all declare
 * PictureRequestOptions as their return type. Each one calls RequestOptions and casts the result
 * back; lock is the exception and returns this directly. PictureRequestManager.setRequestOptions
 * builds one of these and fills it through apply, so options set through that manager always carry
 * this type.
 */
package com.belnonix.autismquicktalk;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Request options that keep returning this type so the app's options can be chained.
 */
public final class PictureRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    @Override
    public PictureRequestOptions lock() {
        // lock is run for its effect on this object, and this is returned instead of super's
        // result, so the caller gets the same locked instance back.
        super.lock();
        return this;
    }

    @Override
    public PictureRequestOptions centerCrop() {
        return (PictureRequestOptions) super.centerCrop();
    }

    @Override
    public PictureRequestOptions fitCenter() {
        return (PictureRequestOptions) super.fitCenter();
    }

    @Override
    public PictureRequestOptions centerInside() {
        return (PictureRequestOptions) super.centerInside();
    }

    @Override
    public PictureRequestOptions dontAnimate() {
        return (PictureRequestOptions) super.dontAnimate();
    }

    @Override
    public PictureRequestOptions clone() {
        // The cast holds only while the copy keeps PictureRequestOptions as its class.
        return (PictureRequestOptions) super.clone();
    }

    /**
     * This override and the override(int, int) and apply overrides declare PictureRequestOptions as the
     * return type, so callers get it without a cast.
     */
    @Override
    public PictureRequestOptions onlyRetrieveFromCache(boolean allow) {
        return (PictureRequestOptions) super.onlyRetrieveFromCache(allow);
    }

    @Override
    public PictureRequestOptions decode(Class resourceClass) {
        return (PictureRequestOptions) super.decode(resourceClass);
    }

    @Override
    public PictureRequestOptions diskCacheStrategy(DiskCacheStrategy path) {
        return (PictureRequestOptions) super.diskCacheStrategy(path);
    }

    @Override
    public PictureRequestOptions downsample(DownsampleStrategy value) {
        return (PictureRequestOptions) super.downsample(value);
    }

    @Override
    public PictureRequestOptions priority(com.bumptech.glide.Priority priority) {
        return (PictureRequestOptions) super.priority(priority);
    }

    @Override
    public PictureRequestOptions set(com.bumptech.glide.load.Option option, Object value) {
        // value is a raw Object, so the compiler does not check it against the option's type.
        return (PictureRequestOptions) super.set(option, value);
    }

    @Override
    public PictureRequestOptions signature(com.bumptech.glide.load.Key key) {
        return (PictureRequestOptions) super.signature(key);
    }

    @Override
    public PictureRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (PictureRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public PictureRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (PictureRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public PictureRequestOptions transform(Transformation transformation) {
        return (PictureRequestOptions) super.transform(transformation);
    }

    @Override
    public PictureRequestOptions override(int width, int height) {
        // width and height go to RequestOptions unchanged; there is no range check here.
        return (PictureRequestOptions) super.override(width, height);
    }

    @Override
    public PictureRequestOptions apply(BaseRequestOptions other) {
        // PictureRequestManager.setRequestOptions calls this on a fresh instance to copy plain
        // options into it; the settings of other are merged into this one.
        return (PictureRequestOptions) super.apply(other);
    }

}
