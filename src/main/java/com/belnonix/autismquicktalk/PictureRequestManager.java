package com.belnonix.autismquicktalk;

import android.content.Context;

import com.bumptech.glide.d_2;
import com.bumptech.glide.r;
import com.bumptech.glide.u;
import com.bumptech.glide.y.q;

public class PictureRequestManager extends u {

    public PictureRequestManager(d_2 glide, com.bumptech.glide.y.i lifecycle, q treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every load chain started from this manager therefore begins as a PictureRequestBuilder.
     */
    @Override
    public PictureRequestBuilder a(Class resourceClass) {
        return new PictureRequestBuilder(b, this, resourceClass, c);
    }

    @Override
    public r e() {
        return (PictureRequestBuilder) super.e();
    }

    @Override
    public r f() {
        return (PictureRequestBuilder) super.f();
    }

    @Override
    protected void a(com.bumptech.glide.b0.g requestOptions) {
        final com.bumptech.glide.b0.g checkedRequestOptions;
        // Options already of this type are passed through as they are. Others are carried into a
        // new PictureRequestOptions, so super always receives this type.
        if (!(requestOptions instanceof PictureRequestOptions)) {
            // wrap plain options so they carry the app's options type
            checkedRequestOptions = new PictureRequestOptions().a(requestOptions);
        } else {
            checkedRequestOptions = requestOptions;
        }
        super.a(checkedRequestOptions);
    }


}
