package com.belnonix.autismquicktalk;

import com.bumptech.glide.b0.a_2;
import com.bumptech.glide.load.o;
import com.bumptech.glide.load.q.y;
import com.bumptech.glide.load.s.f.u;

/**
 * Request options that keep returning this type so the app's options can be chained.
 */
public final class PictureRequestOptions extends com.bumptech.glide.b0.g implements Cloneable {

    /**
     * Each override returns this class's instance. Where super's result is cast, the cast throws
     * ClassCastException if super returns an object of another class.
     */
    @Override
    public a_2 C() {
        super.C();
        return this;
    }

    @Override
    public a_2 D() {
        return (PictureRequestOptions) super.D();
    }

    @Override
    public a_2 F() {
        return (PictureRequestOptions) super.F();
    }

    @Override
    public a_2 E() {
        return (PictureRequestOptions) super.E();
    }

    @Override
    public a_2 a() {
        return (PictureRequestOptions) super.a();
    }

    @Override
    public a_2 clone() {
        // The cast requires super.clone() to produce an object of this runtime class.
        return (PictureRequestOptions) super.clone();
    }

    /**
     * This override and the a(int, int) and a(a_2) overrides declare PictureRequestOptions as the
     * return type, so callers get it without a cast.
     */
    @Override
    public PictureRequestOptions b(boolean allow) {
        return (PictureRequestOptions) super.b(allow);
    }

    @Override
    public a_2 a(Class resourceClass) {
        return (PictureRequestOptions) super.a(resourceClass);
    }

    @Override
    public a_2 a(y path) {
        return (PictureRequestOptions) super.a(path);
    }

    @Override
    public a_2 a(u value) {
        return (PictureRequestOptions) super.a(value);
    }

    @Override
    public a_2 a(com.bumptech.glide.j priority) {
        return (PictureRequestOptions) super.a(priority);
    }

    @Override
    public a_2 a(com.bumptech.glide.load.j option, Object value) {
        return (PictureRequestOptions) super.a(option, value);
    }

    @Override
    public a_2 a(com.bumptech.glide.load.g key) {
        return (PictureRequestOptions) super.a(key);
    }

    @Override
    public a_2 a(float sizeMultiplier) {
        return (PictureRequestOptions) super.a(sizeMultiplier);
    }

    @Override
    public a_2 a(boolean skipMemoryCache) {
        return (PictureRequestOptions) super.a(skipMemoryCache);
    }

    @Override
    public a_2 a(o transformation) {
        return (PictureRequestOptions) super.a(transformation);
    }

    @Override
    public PictureRequestOptions a(int width, int height) {
        return (PictureRequestOptions) super.a(width, height);
    }

    /**
     * PictureRequestManager calls this on a fresh instance to carry plain options over into this
     * type.
     */
    @Override
    public PictureRequestOptions a(a_2 other) {
        return (PictureRequestOptions) super.a(other);
    }

}
