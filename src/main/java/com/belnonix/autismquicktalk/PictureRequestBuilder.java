package com.belnonix.autismquicktalk;

import android.content.Context;

import com.bumptech.glide.b0.a_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.load.o;
import com.bumptech.glide.load.q.y;
import com.bumptech.glide.load.s.f.u;
import com.bumptech.glide.r;

// Extend RequestBuilder to support applying your added custom options.
public class PictureRequestBuilder extends r implements Cloneable {

    /**
     * Package-private. PictureRequestManager.a(Class) creates it and passes itself as the request
     * manager.
     */
    PictureRequestBuilder(
            d_2 glide,
            com.bumptech.glide.u requestManager,
            Class transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Overrides cast super's result to this builder. A ClassCastException here means super
     * returned an object of another class.
     */
    @Override
    public a_2 D() {
        return (PictureRequestBuilder) super.D();
    }

    @Override
    public a_2 E() {
        return (PictureRequestBuilder) super.E();
    }

    @Override
    public a_2 F() {
        return (PictureRequestBuilder) super.F();
    }

    /**
     * This override and a(Object) and a(String) return this rather than casting super's result, so
     * the chain continues on this same builder.
     */
    @Override
    public r a(com.bumptech.glide.b0.f requestListener) {
        super.a(requestListener);
        return this;
    }

    @Override
    public a_2 b(boolean allow) {
        return (PictureRequestBuilder) super.b(allow);
    }

    @Override
    public r a_4(a_2 requestOptions) {
        return (PictureRequestBuilder) super.a_4(requestOptions);
    }

    @Override
    public a_2 a(a_2 requestOptions) {
        return (PictureRequestBuilder) super.a_4(requestOptions);
    }

    @Override
    public a_2 a(Class resourceClass) {
        return (PictureRequestBuilder) super.a(resourceClass);
    }

    @Override
    public a_2 a(y path) {
        return (PictureRequestBuilder) super.a(path);
    }

    @Override
    public a_2 a(u value) {
        return (PictureRequestBuilder) super.a(value);
    }

    @Override
    public r a(Integer resourceId) {
        return (PictureRequestBuilder) super.a(resourceId);
    }

    @Override
    public r a(Object obj) {
        super.a(obj);
        return this;
    }

    @Override
    public r a(String str) {
        super.a(str);
        return this;
    }

    @Override
    public a_2 a(int width, int height) {
        return (PictureRequestBuilder) super.a(width, height);
    }

    @Override
    public a_2 a(com.bumptech.glide.j priority) {
        return (PictureRequestBuilder) super.a(priority);
    }

    @Override
    public a_2 a(com.bumptech.glide.load.j option, Object value) {
        return (PictureRequestBuilder) super.a(option, value);
    }

    @Override
    public a_2 a(com.bumptech.glide.load.g signature) {
        return (PictureRequestBuilder) super.a(signature);
    }

    @Override
    public a_2 a(float sizeMultiplier) {
        return (PictureRequestBuilder) super.a(sizeMultiplier);
    }

    @Override
    public a_2 a(boolean skipMemoryCache) {
        return (PictureRequestBuilder) super.a(skipMemoryCache);
    }

    @Override
    public a_2 a(o transformation) {
        return (PictureRequestBuilder) super.a(transformation);
    }

    /**
     * Not an override. It makes the same super.a(y) call as the a(y) override above, but with a
     * named method and this builder's return type.
     */
    public PictureRequestBuilder applyStrategy(y strategy) {
        return (PictureRequestBuilder) super.a(strategy);
    }

    /**
     * Covariant return, so callers get a PictureRequestBuilder without a cast. This needs
     * super.clone() to keep this runtime class.
     */
    @Override
    public PictureRequestBuilder clone() {
        return (PictureRequestBuilder) super.clone();
    }

}
