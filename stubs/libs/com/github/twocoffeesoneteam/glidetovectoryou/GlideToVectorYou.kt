// Stand-in for GlideToVectorYou (com.github.twocoffeesoneteam, not served): hands the image to Glide,
// which loads it into the ImageView (no SVG decoding of its own).
package com.github.twocoffeesoneteam.glidetovectoryou

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide

class GlideToVectorYou private constructor() {

    private lateinit var context: Context

    fun with(context: Context): GlideToVectorYou {
        this.context = context
        return this
    }

    fun load(uri: Uri, imageView: ImageView) {
        Glide.with(context).load(uri).into(imageView)
    }

    companion object {
        @JvmStatic
        fun init(): GlideToVectorYou = GlideToVectorYou()
    }
}
