/*
 * Glide request builder subclass that PictureRequestManager.as creates. Each option override
 * delegates to Glide's RequestBuilder and casts the result back to PictureRequestBuilder, which
 * checks at run time that the chain is still on this type. The declared return types stay
 * RequestBuilder or BaseRequestOptions, so callers must cast again to reach applyStrategy or the
 * typed clone. The class uses raw types, so the transcode class given to the constructor is not
 * tied to a type parameter.
 */
package com.belnonix.autismquicktalk;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;

// Extend RequestBuilder to support applying your added custom options.
public class PictureRequestBuilder extends RequestBuilder implements Cloneable {

    /**
     * Package-private. PictureRequestManager.as(Class) creates it and passes itself as the request
     * manager.
     */
    PictureRequestBuilder(
            Glide glide,
            com.bumptech.glide.RequestManager requestManager,
            Class transcodeClass,
            Context context) {
        // Nothing is stored here; Glide's RequestBuilder keeps the glide instance, manager,
        // transcode class and context.
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public BaseRequestOptions centerCrop() {
        // If super returned some object other than this, the cast still succeeds as long as that
        // object is a PictureRequestBuilder; any other class throws ClassCastException here, and
        // the same holds for every cast override below.
        return (PictureRequestBuilder) super.centerCrop();
    }

    @Override
    public BaseRequestOptions centerInside() {
        return (PictureRequestBuilder) super.centerInside();
    }

    @Override
    public BaseRequestOptions fitCenter() {
        return (PictureRequestBuilder) super.fitCenter();
    }

    /**
     * This override and load(Object) and load(String) return this rather than casting super's result, so
     * the chain continues on this same builder.
     */
    @Override
    public RequestBuilder listener(com.bumptech.glide.request.RequestListener requestListener) {
        super.listener(requestListener);
        return this;
    }

    @Override
    public BaseRequestOptions onlyRetrieveFromCache(boolean allow) {
        return (PictureRequestBuilder) super.onlyRetrieveFromCache(allow);
    }

    @Override
    public RequestBuilder apply(BaseRequestOptions requestOptions) {
        // The given options are merged into this builder's own, and the result is cast back like
        // the option setters.
        return (PictureRequestBuilder) super.apply(requestOptions);
    }

    @Override
    public BaseRequestOptions decode(Class resourceClass) {
        return (PictureRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy path) {
        return (PictureRequestBuilder) super.diskCacheStrategy(path);
    }

    @Override
    public BaseRequestOptions downsample(DownsampleStrategy value) {
        return (PictureRequestBuilder) super.downsample(value);
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        // Unlike load(Object) and load(String), this load casts super's result instead of
        // returning this.
        return (PictureRequestBuilder) super.load(resourceId);
    }

    @Override
    public RequestBuilder load(Object obj) {
        super.load(obj);
        return this;
    }

    @Override
    public RequestBuilder load(String str) {
        super.load(str);
        return this;
    }

    @Override
    public BaseRequestOptions override(int width, int height) {
        return (PictureRequestBuilder) super.override(width, height);
    }

    @Override
    public BaseRequestOptions priority(com.bumptech.glide.Priority priority) {
        return (PictureRequestBuilder) super.priority(priority);
    }

    @Override
    public BaseRequestOptions set(com.bumptech.glide.load.Option option, Object value) {
        // value is a raw Object, so nothing at compile time matches it to the option's type.
        return (PictureRequestBuilder) super.set(option, value);
    }

    @Override
    public BaseRequestOptions signature(com.bumptech.glide.load.Key signature) {
        return (PictureRequestBuilder) super.signature(signature);
    }

    @Override
    public BaseRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (PictureRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public BaseRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (PictureRequestBuilder) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public BaseRequestOptions transform(Transformation transformation) {
        return (PictureRequestBuilder) super.transform(transformation);
    }

    /**
     * Not an override. It makes the same super.diskCacheStrategy call as the override above, but with a
     * named method and this builder's return type.
     */
    public PictureRequestBuilder applyStrategy(DiskCacheStrategy strategy) {
        return (PictureRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public PictureRequestBuilder clone() {
        // A copy whose class is not PictureRequestBuilder would make this cast throw.
        return (PictureRequestBuilder) super.clone();
    }

}
