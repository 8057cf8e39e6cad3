package utils

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.audiencemedia.app7161.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation

/**
 * Loads [url] into [imageView]; while loading and when the load fails the placeholder is shown.
 */
fun loadImage(imageView: ImageView, url: String, transformation: Transformation<Bitmap>? = null) {
    var request = Glide.with(imageView)
        .load(url)
        .placeholder(R.drawable.placeholder)
        .error(R.drawable.placeholder)
    if (transformation != null) {
        request = request.transform(transformation)
    }
    request.into(imageView)
}

/**
 * An absolute URL is returned as it is; a relative path is joined to the image host. A missing
 * path gives "".
 */
fun Context.buildImageUrl(path: String?): String {
    if (path.isNullOrBlank()) return ""
    if (path.contains("://")) return path
    return getString(R.string.image_host).trimEnd('/') + "/" + path.trimStart('/')
}

fun String.sanitize(): String = trim().replace(" ", "%20")
