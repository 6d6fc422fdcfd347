package io.drasalio.app.model.utilities

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * Glide config module
 */
@GlideModule
class DrasalioAppGlideModule : AppGlideModule()
