/*
 * Data binding adapters that carry custom layout attributes onto views: visibility, compound
 * drawables, size and margins, error text, card elevation, toolbar titles, images and RecyclerView
 * items. Most adapters write their value straight to the view. The adapter for AppCompatImageView
 * is the exception: it fills a default for every unset attribute and then passes a string or
 * resource id to the setImage extension. Every items adapter routes into the four-argument
 * setItems, which acts on whichever adapter is already attached to the recycler. The size and
 * margin adapters change the existing layout params in place and then request a new layout.
 */
package com.briletec.databinding

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.briletec.requests.data.Cache
import com.briletec.requests.http.HttpImageRequest
import com.briletec.requests.ui.IndicatorMode
import com.briletec.requests.ui.cancelLoad
import com.briletec.requests.ui.setImage
import com.briletec.ui.adapters.BaseListAdapter
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.briletec.ui.adapters.HeaderFooterListAdapter
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.briletec.ui.controls.ImageViewEx
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.tint

@BindingAdapter("bind:presence")
fun setPresence(view: View, presence: Boolean) {
    // GONE removes the view from layout entirely, so it takes no space when presence is false.
    view.visibility = if (presence) View.VISIBLE else View.GONE
}

@BindingAdapter("bind:visibilityCompat")
fun setVisibility(view: View, visible: Boolean) {
    // INVISIBLE hides the view but keeps its space in the layout, unlike the GONE used by
    // bind:presence.
    view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

@BindingAdapter("bind:activated")
fun setActivated(view: View, activated: Boolean) {
    view.isActivated = activated
}

@BindingAdapter("bind:error")
fun setError(textView: TextView, error: String?) {
    textView.error = error
}

@BindingAdapter("bind:drawableBottomCompat")
fun setDrawableBottom(textView: TextView, @DrawableRes resource: Int) {
    // compoundDrawables holds left, top, right and bottom at indices 0 to 3. Only the bottom slot
    // is replaced. The other three are read back so they stay as they were. A resource of 0 or
    // below clears the bottom drawable.
    textView.setCompoundDrawablesWithIntrinsicBounds(
            textView.compoundDrawables[0],
            textView.compoundDrawables[1],
            textView.compoundDrawables[2],
            if (resource > 0) ContextCompat.getDrawable(textView.context, resource) else null
    )
}

@BindingAdapter("bind:drawableLeftCompat")
fun setDrawableLeft(textView: TextView, @DrawableRes resource: Int) {
    // Same pattern, but only the left slot (index 0) is replaced; a resource of 0 or below clears
    // it.
    textView.setCompoundDrawablesWithIntrinsicBounds(
            if (resource > 0) ContextCompat.getDrawable(textView.context, resource) else null,
            textView.compoundDrawables[1],
            textView.compoundDrawables[2],
            textView.compoundDrawables[3]
    )
}

@BindingAdapter("bind:drawableRightCompat")
fun setDrawableRight(textView: TextView, @DrawableRes resource: Int) {
    // Replaces only the right slot (index 2); the other drawables are read back and kept.
    textView.setCompoundDrawablesWithIntrinsicBounds(
            textView.compoundDrawables[0],
            textView.compoundDrawables[1],
            if (resource > 0) ContextCompat.getDrawable(textView.context, resource) else null,
            textView.compoundDrawables[3]
    )
}

@BindingAdapter("bind:drawableTopCompat")
fun setDrawableTop(textView: TextView, @DrawableRes resource: Int) {
    // Replaces only the top slot (index 1); the other drawables are read back and kept.
    textView.setCompoundDrawablesWithIntrinsicBounds(
            textView.compoundDrawables[0],
            if (resource > 0) ContextCompat.getDrawable(textView.context, resource) else null,
            textView.compoundDrawables[2],
            textView.compoundDrawables[3]
    )
}

@BindingAdapter("bind:layout_heightCompat")
fun setLayoutHeight(view: View, height: Int) {
    // When the view has no layout params yet, the height is not stored, but requestLayout still
    // runs. The value can be pixels or a params constant such as MATCH_PARENT (-1).
    view.layoutParams?.apply {
        this.height = height
    }
    view.requestLayout()
}

@BindingAdapter("bind:layout_widthCompat")
fun setLayoutWidth(view: View, width: Int) {
    // Same as the height adapter: the width is dropped when there are no layout params.
    view.layoutParams?.apply {
        this.width = width
    }
    view.requestLayout()
}

@BindingAdapter("bind:layout_marginBottomCompat")
fun setLayoutMarginBottom(view: View, margin: Int) {
    (view.layoutParams as? MarginLayoutParams)?.apply {
        this.bottomMargin = margin
    }
    // If the params are not MarginLayoutParams, the safe cast yields null and no margin is set,
    // but a layout is still requested.
    view.requestLayout()
}

@BindingAdapter("bind:layout_marginTopCompat")
fun setLayoutMarginTop(view: View, margin: Int) {
    (view.layoutParams as? MarginLayoutParams)?.apply {
        this.topMargin = margin
    }
    // As with the bottom margin, nothing changes unless the params support margins.
    view.requestLayout()
}

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
@BindingAdapter("bind:layout_marginEndCompat")
fun setLayoutMarginEnd(view: View, margin: Int) {
    // On API 17 and later the relative end margin is set. Below that, the right margin is used,
    // which is the end only in left-to-right layouts.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        (view.layoutParams as? MarginLayoutParams)?.apply {
            this.marginEnd = margin
        }
    } else {
        (view.layoutParams as? MarginLayoutParams)?.apply {
            this.rightMargin = margin
        }
    }
    view.requestLayout()
}

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
@BindingAdapter("bind:layout_marginStartCompat")
fun setLayoutMarginStart(view: View, margin: Int) {
    // Mirrors the end-margin adapter: marginStart on API 17 and later, leftMargin before that.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        (view.layoutParams as? MarginLayoutParams)?.apply {
            this.marginStart = margin
        }
    } else {
        (view.layoutParams as? MarginLayoutParams)?.apply {
            this.leftMargin = margin
        }
    }
    view.requestLayout()
}

/**
 * Shares the attribute name with the TextView version; data binding picks the adapter by the
 * view's type.
 */
@BindingAdapter("bind:error")
fun setError(textInputLayout: TextInputLayout, error: String?) {
    textInputLayout.error = error
}

@BindingAdapter("bind:cardElevationCompat")
fun setCardElevation(cardView: CardView, elevation: Float) {
    cardView.setCardElevation(elevation)
}

@BindingAdapter("bind:srcCompat")
fun setImageViewResource(imageView: ImageView, image: Any?) {
    // An Int is taken as a resource id. Anything else is cast to Drawable, so a null or
    // non-drawable value such as a String clears the image.
    if (image is Int) {
        imageView.setImageResource(image)
    } else {
        imageView.setImageDrawable(image as? Drawable)
    }
}

@BindingAdapter(
    "bind:image",
    "bind:placeHolder",
    "bind:placeHolderScaleType",
    "bind:imageScaleType",
    "bind:errorHolder",
    "bind:errorHolderScaleType",
    "bind:animDuration",
    "bind:autoSize",
    "bind:cacheMode",
    "bind:cachingMode",
    "bind:cachePeriodMillis",
    "bind:cacheDynamic",
    "bind:cacheSmart",
    "bind:cacheInMemory",
    "bind:progressMode",
    "bind:imageTint",
    "bind:placeHolderTint",
    "bind:errorHolderTint",
    requireAll = false
)
/**
 * With requireAll = false, any subset of these attributes can be set, and each unset one arrives
 * as null before the defaults below apply.
 */
fun setImageViewResource(
    imageView: AppCompatImageView,
    image: Any?,
    placeHolder: Any?,
    placeHolderScaleType: ImageView.ScaleType?,
    imageScaleType: ImageView.ScaleType?,
    errorHolder: Any?,
    errorHolderScaleType: ImageView.ScaleType?,
    animDuration: Int?,
    autoSize: Boolean?,
    cacheMode: Int?,
    cachingMode: Cache?,
    cachePeriodMillis: Long?,
    cacheDynamic: Boolean?,
    cacheSmart: Boolean?,
    cacheInMemory: Boolean?,
    progressMode: IndicatorMode?,
    imageTint: Int?,
    placeHolderTint: Int?,
    errorHolderTint: Int?
) {
    when {
        // Drawables and bitmaps are shown directly. Any pending load is cancelled first so that a
        // late result cannot replace the image that was just set.
        image is Drawable -> {
            imageView.cancelLoad()
            imageView.setImageDrawable(image)
        }
        image is Bitmap -> {
            imageView.cancelLoad()
            imageView.setImageBitmap(image)
        }
        // Only here does loading go through setImage: a String or an Int resource id.
        image is String || image is Int -> {
            // Exactly one of strImage and imgRes is non-null. For example, image = 42 gives
            // strImage = null and imgRes = 42.
            val strImage = image as? String
            val imgRes = image as? Int
            // The placeholder may be a Drawable or a resource id. It is tinted only when
            // placeHolderTint is given, and any other type leaves no placeholder.
            val emptyDrawable = when (placeHolder) {
                is Drawable -> placeHolder.withTint(placeHolderTint)
                is Int -> drawable(placeHolder).withTint(placeHolderTint)
                else -> null
            }
            val phType = placeHolderScaleType ?: ImageView.ScaleType.FIT_CENTER
            val imgType = imageScaleType ?: ImageView.ScaleType.CENTER_CROP

            // The error holder follows the same rules as the placeholder, tinted only by
            // errorHolderTint.
            val errHolderDrawable = when (errorHolder) {
                is Drawable -> errorHolder.withTint(errorHolderTint)
                is Int -> drawable(errorHolder).withTint(errorHolderTint)
                else -> null
            }

            val errType = errorHolderScaleType ?: ImageView.ScaleType.FIT_CENTER
            // Unset attributes fall back to defaults: a 200 ms animation, no auto size, cache mode
            // 0, Cache.NONE and the long cache period below.
            val animDur = animDuration ?: 200
            val autoSizeVal = autoSize ?: false
            val cacheModeVal = cacheMode ?: 0
            val cachingModeVal = cachingMode ?: Cache.NONE
            // 3650 days in milliseconds
            val cachePeriodMillisVal = cachePeriodMillis ?: 315360000000L
            val cacheDynamicVal = cacheDynamic ?: false
            val cacheSmartVal = cacheSmart ?: false
            // In-memory caching is the one cache flag that defaults to true.
            val cacheInMemoryVal = cacheInMemory ?: true
            val progressModeVal = progressMode ?: IndicatorMode.NONE

            // The arguments are positional, so their order must match the setImage signature
            // exactly.
            imageView.setImage(
                strImage,
                imgRes,
                emptyDrawable,
                phType,
                imgType,
                imageTint,
                errHolderDrawable,
                errType,
                animDur,
                autoSizeVal,
                cacheModeVal,
                cachingModeVal,
                cachePeriodMillisVal,
                cacheDynamicVal,
                cacheSmartVal,
                cacheInMemoryVal,
                progressModeVal
            )
        }
        else -> {
            // Any other value, null included, calls setImage with no arguments.
            imageView.setImage()
        }
    }
}

@BindingAdapter("bind:srcCompat")
fun setImageViewResource(imageViewEx: ImageViewEx, image: Any?) {
    // The null branch casts to HttpImageRequest? so the compiler can choose which setImage
    // overload to call.
    when (image) {
        is Int -> imageViewEx.setImage(image)
        is String -> imageViewEx.setImage(image)
        is Drawable -> imageViewEx.setImageDrawable(image)
        is Bitmap -> imageViewEx.setImageBitmap(image)
        else -> imageViewEx.setImage(null as HttpImageRequest?)
    }
}

/**
 * Returns the same drawable unchanged when no tint colour is given; otherwise it returns the
 * result of the tint extension.
 */
private fun Drawable.withTint(@ColorInt tintColor: Int?): Drawable {
    return if (tintColor != null) {
        this.tint(tintColor)
    } else {
        this
    }
}

@BindingAdapter("bind:titleCompat")
fun setTitle(toolbar: Toolbar, title: String?) {
    toolbar.title = title
}

/**
 * Footer without a header: header is passed as null.
 */
@BindingAdapter("bind:footer", "bind:items")
fun <FooterItem> setItems(
    recycler: RecyclerView,
    footer: Any?,
    items: List<FooterItem>?
) {
    // The item type parameter fills the HeaderItem slot, because the four-argument version uses
    // that parameter as its item type.
    setItems<FooterItem, Any>(recycler = recycler, items = items, header = null, footer = footer)
}

@BindingAdapter("bind:items")
fun <HeaderItem> setItems(
    recycler: RecyclerView,
    items: List<HeaderItem>?
) {
    // Items only: both header and footer are null.
    setItems<HeaderItem, Any>(recycler = recycler, items = items, header = null, footer = null)
}

@BindingAdapter("bind:items", "bind:header")
fun <HeaderItem, FooterItem> setItems(
    recycler: RecyclerView,
    items: List<HeaderItem>?,
    header: Any?
) {
    setItems<HeaderItem, FooterItem>(recycler = recycler, items = items, header = header, footer = null)
}

@BindingAdapter("bind:items", "bind:header", "bind:footer")
fun <HeaderItem, FooterItem> setItems(
    recycler: RecyclerView,
    items: List<HeaderItem>?,
    header: Any?,
    footer: Any?
) {
    // Only the first matching branch runs. When the recycler has no adapter yet, or has an adapter
    // of another type, the items are dropped, so the adapter must be set before binding.
    when (recycler.adapter) {
        is HeaderFooterListAdapter<*, *, *> -> {
            // Items, header and footer go to the adapter in one submitList call.
            @Suppress("UNCHECKED_CAST")
            (recycler.adapter as? HeaderFooterListAdapter<HeaderItem, Any, Any>)
                ?.submitList(items, header, footer)
        }
        is BaseListAdapter<*> -> {
            val adapter = recycler.adapter
            @Suppress("UNCHECKED_CAST")
            (adapter as? BaseListAdapter<HeaderItem>)?.submitList(items)
        }
        is HeaderArrayAdapter<*, *, *> -> {
            val adapter = recycler.adapter as? HeaderArrayAdapter<HeaderItem, Any, Any>
            // A null list becomes empty, so animateTo clears the items. The header and footer are
            // set after the items.
            adapter?.animateTo(items ?: emptyList())
            adapter?.setHeader(header)
            adapter?.setFooter(footer)
        }
        is RecyclerArrayAdapter<*> -> {
            val adapter = recycler.adapter as? RecyclerArrayAdapter<HeaderItem>
            // Items only; any header or footer is ignored for this adapter type.
            adapter?.animateTo(items ?: emptyList())
        }
    }
}
