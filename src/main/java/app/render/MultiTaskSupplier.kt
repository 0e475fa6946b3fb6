package app.render

import app.filter.airline.AircraftFilterAdapter
import aircraftfilter.AircraftFilterFragment
import app.airlinefilter.AirlineAdapter
import airlinefilter.AirlineFilterFragment
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.view.favorite.FavoriteFragment
import com.velvelio.cheapflights.view.profile.ProfileFragment
import com.velvelio.cheapflights.view.profile.currency.CurrencyActivity
import com.velvelio.cheapflights.view.profile.region.RegionActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import java.util.Stack
import kotlin.math.roundToInt
import ads.AdsViewModel
import app.search.cabinfilter.CabinAdapter
import app.search.cabinfilter.CabinFilterFragment
import app.currency.CurrencyAdapter
import favorite.FavoriteAdapter
import app.flight.list.FlightLocationAdapter
import app.flight.list.SearchResultFragment
import app.ads.MainViewModel
import app.passenger.PassengerClassAdapter
import app.passenger.PassengerClassFragment
import app.preferences.AppPreferences as PreferenceStore
import app.filter.quality.QualityAdapter
import app.filter.quality.QualityFilterFragment
import app.filter.RangeFilterAdapter
import rangefilter.RangeFilterFragment
import region.RegionAdapter
import app.search.SearchResultAdapter
import search.SearchResultViewModel
import searchresult.AirportGroupAdapter
import searchresult.FilterFragment
import sitefilter.SiteAdapter
import sitefilter.SiteFilterFragment
import app.sort.SearchSortFragment
import app.sort.SortAdapter
import app.tasks.TaskRunner
import app.search.timefilter.TimeFilterFragment
import app.search.timefilter.TimeRangeAdapter

/**
 * kind picks a branch; input must be the exact type that branch casts to, or a ClassCastException
 * follows. Kinds outside 0..20 reach the else branch.
 */
class MultiTaskSupplier(val input: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // input must be a String; it fills the last field of a fixed region.
            0 -> RegionModel(
                "United States", "us", "http://www.kayak.com/", "USD", listOf("en"), input as String
            )
            1 -> AirlineAdapter((input as AirlineFilterFragment).viewModel)
            2 -> AircraftFilterAdapter((input as AircraftFilterFragment).viewModel)
            3 -> AirportGroupAdapter((input as FilterFragment).viewModel)
            4 -> CabinAdapter((input as CabinFilterFragment).viewModel)
            5 -> {
                val bounds = BitmapFactory.Options()
                val decoder = input as a1.d_2
                val imageSource = decoder.a
                val exceptionCatchingSource = S6.x_2(imageSource.d())
                val bufferedSource = Q6.b_2.c(exceptionCatchingSource)

                // Read the size and mime type without decoding the pixels.
                bounds.inJustDecodeBounds = true
                // This pass fills only the size, mime type and config; no pixels are decoded.
                BitmapFactory.decodeStream(Q6.j_2(bufferedSource.K(), 1), null, bounds)
                // A non-null value aborts before any decoded bounds are trusted; the same check
                // follows each read.
                val boundsError = exceptionCatchingSource.l as Exception?
                if (boundsError != null) {
                    throw boundsError
                }
                // Cleared so the next decode produces pixels.
                bounds.inJustDecodeBounds = false
                val mimeType = bounds.outMimeType
                // Ordinal 0 never reads Exif, 2 always does, and 1 only for listed mime types; a
                // null mime type skips it.
                val readExif = when (decoder.d.ordinal) {
                    0 -> false
                    1 -> mimeType != null && a1.m_2.a.contains(mimeType)
                    2 -> true
                    else -> throw NoWhenBranchMatchedException()
                }
                val transformation = if (readExif) {
                    val exif = d0.g_2(a1.j_2(Q6.j_2(bufferedSource.K(), 1)))
                    val flipAttribute = exif.c("Orientation")
                    val flipOrientation = if (flipAttribute != null) {
                        try {
                            flipAttribute.e(exif.f)
                        } catch (e: NumberFormatException) {
                            1
                        }
                    } else {
                        1
                    }
                    // In Exif, orientations 2, 4, 5 and 7 are the mirrored ones; a missing or
                    // unparsable value counts as 1.
                    val isFlipped = flipOrientation == 2 || flipOrientation == 7 ||
                        flipOrientation == 4 || flipOrientation == 5
                    val rotationAttribute = exif.c("Orientation")
                    val rotationOrientation = if (rotationAttribute != null) {
                        try {
                            rotationAttribute.e(exif.f)
                        } catch (e: NumberFormatException) {
                            1
                        }
                    } else {
                        1
                    }
                    // 3 and 4 turn by 180, 5 and 8 by 270, 6 and 7 by 90; every other value means
                    // no rotation.
                    val rotationDegrees = when (rotationOrientation) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    a1.i_2(rotationDegrees, isFlipped)
                } else {
                    a1.i_2.c
                }
                val exifError = exceptionCatchingSource.l as Exception?
                if (exifError != null) {
                    throw exifError
                }

                bounds.inMutable = false
                val requestOptions = decoder.b
                val colorSpace = requestOptions.c
                if (colorSpace != null) {
                    bounds.inPreferredColorSpace = colorSpace
                }
                bounds.inPremultiplied = requestOptions.h
                val rotationDegrees = transformation.b
                val isFlipped = transformation.a
                var config = requestOptions.b
                // A software Canvas cannot draw a HARDWARE bitmap and createBitmap cannot allocate
                // one, so flipped or rotated images decode as ARGB_8888.
                if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // When requestOptions.g is set, a JPEG (no alpha) drops to RGB_565, halving
                // memory.
                if (requestOptions.g && config == Bitmap.Config.ARGB_8888 && bounds.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // A source reported as RGBA_F16 keeps that config unless HARDWARE was requested.
                bounds.inPreferredConfig =
                    if (bounds.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        config
                    }

                val metadata = imageSource.c()
                val context = requestOptions.a
                val size = requestOptions.d
                // This path keeps every pixel and lets BitmapFactory scale from metadata.f to the
                // screen density.
                if (metadata is a1.p_2 && size == k1.h_2.c) {
                    bounds.inSampleSize = 1
                    bounds.inScaled = true
                    bounds.inDensity = metadata.f
                    bounds.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = bounds.outWidth
                    val outHeight = bounds.outHeight
                    if (outWidth > 0 && outHeight > 0) {
                        // Swap the source dimensions when the image is rotated sideways.
                        val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
                        val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) outHeight else outWidth
                        val scale = requestOptions.e
                        val dstWidth = if (size == k1.h_2.c) srcWidth else n1.f_2.f(size.a, scale)
                        val dstHeight = if (size == k1.h_2.c) srcHeight else n1.f_2.f(size.b, scale)
                        // highestOneBit rounds the ratio down to a power of two: 4000/1000 gives
                        // 4, 3000/1000 gives 2, and a source smaller than the target gives 0.
                        val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                        // Ordinal 0 takes the smaller factor, so both sampled sides stay at least
                        // the target size. Ordinal 1 takes the larger, and the multiplier below
                        // handles the rest.
                        var sampleSize = when (scale.ordinal) {
                            0 -> Math.min(widthSample, heightSample)
                            1 -> Math.max(widthSample, heightSample)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // Clamps the 0 produced when the source is smaller than the target.
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        bounds.inSampleSize = sampleSize

                        // Scale what the sample size leaves over through the density fields.
                        val sample = sampleSize.toDouble()
                        // Example: 4000x3000 into 1000x1000 with ordinal 0 samples by 2 to
                        // 2000x1500. The percents are 0.5 and 0.667, so the max gives 1333x1000.
                        val widthPercent = dstWidth / (srcWidth / sample)
                        val heightPercent = dstHeight / (srcHeight / sample)
                        var multiplier = when (scale.ordinal) {
                            0 -> Math.max(widthPercent, heightPercent)
                            1 -> Math.min(widthPercent, heightPercent)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // When requestOptions.f is set, the image is never enlarged.
                        if (requestOptions.f && multiplier > 1.0) {
                            multiplier = 1.0
                        }
                        bounds.inScaled = multiplier != 1.0
                        if (bounds.inScaled) {
                            if (multiplier > 1.0) {
                                // BitmapFactory scales by inTargetDensity/inDensity. Using
                                // Int.MAX_VALUE as one side keeps the ratio precise; 0.667 gives a
                                // target density of about 1431655765.
                                bounds.inDensity = (Int.MAX_VALUE / multiplier).roundToInt()
                                bounds.inTargetDensity = Int.MAX_VALUE
                            } else {
                                bounds.inDensity = Int.MAX_VALUE
                                bounds.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt()
                            }
                        }
                    } else {
                        // With unknown bounds the image decodes unsampled and unscaled.
                        bounds.inSampleSize = 1
                        bounds.inScaled = false
                    }
                }

                // The source is closed once the pixel decode finishes.
                val decoded = bufferedSource.use {
                    BitmapFactory.decodeStream(Q6.j_2(it, 1), null, bounds)
                }
                val decodeError = exceptionCatchingSource.l as Exception?
                if (decodeError != null) {
                    throw decodeError
                }
                // Null with no stored error means the bytes are not a decodable image.
                var bitmap: Bitmap = checkNotNull(decoded) {
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
                }
                // Matching the screen density keeps BitmapDrawable from rescaling the bitmap
                // again.
                bitmap.density = context.resources.displayMetrics.densityDpi

                // Apply the Exif flip and rotation.
                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        // The scale is posted before the rotate, so the image is mirrored first;
                        // orientations 5 and 7 depend on this order.
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val rotatedBounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rotatedBounds)
                    val left = rotatedBounds.left
                    // Rotating about the centre of a non-square image moves it off the origin;
                    // this shifts it back to (0,0).
                    if (left != 0.0f || rotatedBounds.top != 0.0f) {
                        matrix.postTranslate(-left, -rotatedBounds.top)
                    }
                    // A 90 or 270 degree turn swaps the output width and height.
                    val outputBitmap = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        Bitmap.createBitmap(
                            bitmap.width,
                            bitmap.height,
                            bitmap.config ?: Bitmap.Config.ARGB_8888
                        )
                    } else {
                        Bitmap.createBitmap(
                            bitmap.height,
                            bitmap.width,
                            bitmap.config ?: Bitmap.Config.ARGB_8888
                        )
                    }
                    Canvas(outputBitmap).drawBitmap(bitmap, matrix, a1.l.a)
                    // Only the transformed copy survives; the decoded original is recycled.
                    bitmap.recycle()
                    bitmap = outputBitmap
                }
                val drawable = BitmapDrawable(context.resources, bitmap)
                // The flag is true whenever the result is smaller or larger than the source
                // pixels.
                a1.f_2(drawable, bounds.inSampleSize > 1 || bounds.inScaled)
            }
            6 -> {
                val decoder = input as a1.t_2
                val svg = decoder.a.d().use { H1.d_2.u(it.W()) }
                val root: E1.j0_2 = svg.l as E1.Y_2?
                    ?: throw IllegalArgumentException("SVG document is empty")
                val viewBox = root.o
                val viewBoxRect = if (viewBox == null) {
                    null
                } else {
                    RectF(viewBox.a, viewBox.b, viewBox.a(), viewBox.b())
                }
                val width: Float
                val height: Float
                // With decoder.c set and a view box present, the view box size wins over the
                // document width and height.
                if (decoder.c && viewBoxRect != null) {
                    width = viewBoxRect.width()
                    height = viewBoxRect.height()
                } else {
                    if ((svg.l as E1.Y_2?) == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    width = svg.p().c
                    if ((svg.l as E1.Y_2?) == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    height = svg.p().d
                }

                val requestOptions = decoder.b
                val scale = requestOptions.e
                val size = requestOptions.d
                // A non-positive intrinsic side falls back to 512.
                val dstSize = if (size == k1.h_2.c) {
                    Pair(if (width > 0.0f) width else 512.0f, if (height > 0.0f) height else 512.0f)
                } else {
                    Pair(o3.a_2.O0(size.a, scale), o3.a_2.O0(size.b, scale))
                }
                val dstWidth = dstSize.first
                val dstHeight = dstSize.second
                val bitmapWidth: Int
                val bitmapHeight: Int
                // Keeps the aspect ratio. Example: 100x50 into 200x200 with ordinal 1 takes min(2,
                // 4) = 2, giving 200x100; toInt truncates.
                if (width > 0.0f && height > 0.0f) {
                    val widthRatio = dstWidth / width
                    val heightRatio = dstHeight / height
                    val multiplier = when (requestOptions.e.ordinal) {
                        0 -> Math.max(widthRatio, heightRatio)
                        1 -> Math.min(widthRatio, heightRatio)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    bitmapWidth = (multiplier * width).toInt()
                    bitmapHeight = (multiplier * height).toInt()
                } else {
                    // With no usable intrinsic size, the target size is used as is.
                    bitmapWidth = dstWidth.roundToInt()
                    bitmapHeight = dstHeight.roundToInt()
                }

                // Give the document a view box so it scales to the bitmap.
                if (viewBoxRect == null && width > 0.0f && height > 0.0f) {
                    val viewBoxRoot: E1.j0_2 = svg.l as E1.Y_2?
                        ?: throw IllegalArgumentException("SVG document is empty")
                    viewBoxRoot.o = E1.v_2(0.0f, 0.0f, width, height)
                }
                val widthRoot = svg.l as E1.Y_2?
                    ?: throw IllegalArgumentException("SVG document is empty")
                // At 100% width and height the document fills the viewport, which is the whole
                // canvas.
                widthRoot.r = E1.O0_2.s("100%")
                val heightRoot = svg.l as E1.Y_2?
                    ?: throw IllegalArgumentException("SVG document is empty")
                heightRoot.s = E1.O0_2.s("100%")

                val config = requestOptions.b
                val bitmap = Bitmap.createBitmap(
                    bitmapWidth,
                    bitmapHeight,
                    if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
                )
                androidx.work.a_2.r(requestOptions.l.e.get("coil#css"))
                val canvas = Canvas(bitmap)
                val viewPort = E1.v_2(0.0f, 0.0f, canvas.width.toFloat(), canvas.height.toFloat())
                val renderer = E1.E0_2()
                renderer.a = canvas
                renderer.b = 96.0f
                renderer.c = svg
                val document = svg.l as E1.Y_2?
                if (document == null) {
                    Log.w("SVGAndroidRenderer", "Nothing to render. Document is empty.")
                } else {
                    val documentViewBox = document.o
                    val aspectRatio = document.n
                    renderer.d = E1.C0_2()
                    renderer.e = Stack()
                    renderer.S(renderer.d, E1.X_2.a())
                    val state = renderer.d
                    state.f = null
                    state.h = false
                    renderer.e.push(E1.C0_2(state))
                    renderer.g = Stack()
                    renderer.f = Stack()
                    val overflow = document.d
                    if (overflow != null) {
                        renderer.d.h = overflow
                    }
                    renderer.P()
                    val documentViewPort = E1.v_2(viewPort)
                    val documentWidth = document.r
                    if (documentWidth != null) {
                        documentViewPort.c = documentWidth.d(renderer, documentViewPort.c)
                    }
                    val documentHeight = document.s
                    if (documentHeight != null) {
                        documentViewPort.d = documentHeight.d(renderer, documentViewPort.d)
                    }
                    renderer.G(document, documentViewPort, documentViewBox, aspectRatio)
                    renderer.O()
                }
                val drawable = BitmapDrawable(requestOptions.a.resources, bitmap)
                // Always true, since the bitmap is rendered at the requested size.
                a1.f_2(drawable, true)
            }
            7 -> {
                val fragment = input as RangeFilterFragment
                RangeFilterAdapter(fragment.viewModel, fragment.preferences)
            }
            8 -> QualityAdapter((input as QualityFilterFragment).viewModel)
            9 -> SiteAdapter((input as SiteFilterFragment).viewModel)
            10 -> FlightLocationAdapter((input as SearchResultFragment).viewModel)
            11 -> TimeRangeAdapter((input as TimeFilterFragment).viewModel)
            12 -> PassengerClassAdapter((input as PassengerClassFragment).viewModel)
            13 -> SortAdapter((input as SearchSortFragment).viewModel)
            14 -> FavoriteAdapter((input as FavoriteFragment).viewModel)
            15 -> ((input as AdsViewModel).preferences as PreferenceStore).region
            16 -> ((input as MainViewModel).preferences as PreferenceStore).region
            17 -> {
                val fragment = input as ProfileFragment
                // Signs out only when an account is signed in; otherwise nothing is called. The
                // branch always yields Unit.
                val account: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(fragment.requireContext())
                if (account != null) {
                    fragment.googleSignInClient.signOut().addOnCompleteListener(TaskRunner(fragment, 20))
                }
                Unit
            }
            18 -> CurrencyAdapter((input as CurrencyActivity).viewModel)
            19 -> RegionAdapter((input as RegionActivity).viewModel)
            // With no stored value the flag reads as true.
            20 -> ((input as SearchResultAdapter).preferences as PreferenceStore)
                .sharedPreferences.getBoolean("hide_fav_tab", true)
            else -> ((input as SearchResultViewModel).preferences as PreferenceStore).region
        }
    }

}
