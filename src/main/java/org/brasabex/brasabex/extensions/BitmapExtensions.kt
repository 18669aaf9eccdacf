package org.brasabex.brasabex.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64

import java.io.ByteArrayOutputStream

/**
 * Decodes the image the content resolver serves for this Uri.
 */
fun Uri.toBitmap(context: Context): Bitmap =
    context.contentResolver.openInputStream(this).use { BitmapFactory.decodeStream(it) }

/**
 * Decodes a Base64 image string and scales it to width x height.
 */
fun String.toBitmap(width: Int, height: Int): Bitmap {
    val bytes = Base64.decode(this, Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size).resize(width, height)
}

fun Bitmap.resize(width: Int, height: Int): Bitmap = Bitmap.createScaledBitmap(this, width, height, true)

/**
 * JPEG at the given quality (0-100), Base64 without line breaks.
 */
fun Bitmap.base64(quality: Int): String {
    val stream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.JPEG, quality, stream)
    return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
}
