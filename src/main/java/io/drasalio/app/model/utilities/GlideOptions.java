package io.drasalio.app.model.utilities;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options that GlideRequests keeps (what Glide's annotation processor writes for the
 * app's GlideModule; the module adds no options of its own).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
