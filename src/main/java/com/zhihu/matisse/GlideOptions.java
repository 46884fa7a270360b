package com.zhihu.matisse;

import com.bumptech.glide.request.RequestOptions;

/**
 * Typed request options for this module's generated API. GlideRequests stores every option set
 * as this type; the option methods themselves come from RequestOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
