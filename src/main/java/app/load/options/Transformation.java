/*
 * A CacheKey that transforms a Resource<T> to the requested output width and height, given an
 * Android Context.
 */
package app.load.options;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends CacheKey {
    Resource<T> transform(
            Context context,
            Resource<T> resource,
            int outWidth,
            int outHeight);
}
