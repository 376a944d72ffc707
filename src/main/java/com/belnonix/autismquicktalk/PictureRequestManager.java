/*
 * Glide request manager that hands out a new PictureRequestBuilder for every resource class and
 * keeps its default options in the PictureRequestOptions type. The casts in asBitmap and
 * asDrawable hold only if super builds its builder through as.
 */
package com.belnonix.autismquicktalk;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class PictureRequestManager extends RequestManager {

    public PictureRequestManager(Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public PictureRequestBuilder as(Class resourceClass) {
        // Tied to this manager and to the glide and context fields inherited from RequestManager.
        return new PictureRequestBuilder(glide, this, resourceClass, context);
    }

    @Override
    public RequestBuilder asBitmap() {
        return (PictureRequestBuilder) super.asBitmap();
    }

    @Override
    public RequestBuilder asDrawable() {
        return (PictureRequestBuilder) super.asDrawable();
    }

    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions requestOptions) {
        final com.bumptech.glide.request.RequestOptions checkedRequestOptions;
        if (!(requestOptions instanceof PictureRequestOptions)) {
            // wrap plain options so they carry the app's options type
            checkedRequestOptions = new PictureRequestOptions().apply(requestOptions);
        } else {
            // Options already of this type are passed on as they are, with no copy.
            checkedRequestOptions = requestOptions;
        }
        super.setRequestOptions(checkedRequestOptions);
    }


}
