/*
 * Collects top-level Android helpers that other code calls directly, with no state kept between
 * calls apart from a shared logger. Thin overloads for toasts, alert dialogs and drawables fill in
 * defaults and pass down to one full version that does the work. The full alert dialog runs on the
 * UI thread and registers each dialog with the application, so the application must be an
 * ItkBaseApp. The device-identity readers check permissions and API levels first, then fall back
 * to values held by ItkBaseApp. File, Base64, job, notification and sound helpers are independent
 * of one another.
 */
@file:JvmName("AndroidUtils")

package com.selrevel.mobile.commons.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface.OnClickListener
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.ToneGenerator
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.selrevel.mobile.commons.R
import com.selrevel.mobile.commons.app.ItkBaseApp
import com.selrevel.mobile.commons.data.internal.SingleChoiceItems
import com.selrevel.mobile.commons.fragment.ItkDialogFragment
import com.selrevel.mobile.commons.logging.ItkLogger
import com.selrevel.mobile.commons.service.channel.NotificationChannels
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.iconics.utils.actionBar
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.utils.sizeDp

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

import org.apache.commons.lang3.exception.ExceptionUtils
import org.apache.commons.text.WordUtils

/**
 * Logger shared by the helpers below that catch an exception and log it instead of rethrowing.
 */
private val logger = ItkLogger.getInstance()

/**
 * Returns the fragment already registered under fragmentTag, so a repeated call (for example after
 * the activity is recreated) reuses it instead of adding a duplicate. clazz needs a no-arg
 * constructor and must be an ItkDialogFragment subclass, or the cast below throws
 * ClassCastException. Only the first transferObject is handed over; any others are ignored.
 */
@Throws(IllegalAccessException::class, InstantiationException::class)
fun retainFragment(context: FragmentActivity, clazz: Class<*>, fragmentTag: String?, bundle: Bundle?, vararg transferObject: Any?): Fragment {
    val fragmentManager = context.supportFragmentManager
    var fragment = fragmentManager.findFragmentByTag(fragmentTag)
    if (fragment != null) {
        return fragment
    } else {
        fragment = clazz.newInstance() as ItkDialogFragment
        // New instances cannot be dismissed with back or an outside touch; the owning code must
        // dismiss them itself.
        fragment.isCancelable = false
        if (transferObject.isNotEmpty()) {
            fragment.setmTransferredObject(transferObject[0])
        }
        if (bundle != null) {
            fragment.arguments = bundle
        }
        // Added without a container view, and commit() is asynchronous, so findFragmentByTag may
        // not see it until the transaction runs.
        fragmentManager.beginTransaction().add(fragment, fragmentTag).commit()
        return fragment
    }
}

/**
 * Resolves the string resource, then takes the same path as the String overload.
 */
fun showCenteredShortToast(context: Context, messageResId: Int) {
    showCenteredShortToast(
        context,
        context.getString(messageResId)
    )
}

fun showCenteredShortToast(context: Context, message: String) {
    showCenteredToast(
        context,
        message,
        Toast.LENGTH_SHORT
    )
}

fun showCenteredLongToast(context: Context, messageResId: Int) {
    showCenteredLongToast(
        context,
        context.getString(messageResId)
    )
}

fun showCenteredLongToast(context: Context, message: String) {
    showCenteredToast(
        context,
        message,
        Toast.LENGTH_LONG
    )
}

/**
 * All centered toasts share this path, with no offset from the centre.
 */
private fun showCenteredToast(context: Context, message: String, duration: Int) {
    showToastWithoutOffset(
        context,
        message,
        duration,
        Gravity.CENTER
    )
}

fun showBottomShortToast(context: Context, messageResId: Int) {
    showBottomShortToast(
        context,
        context.getString(messageResId)
    )
}

fun showBottomShortToast(context: Context, message: String) {
    showBottomToast(
        context,
        message, Toast.LENGTH_SHORT
    )
}

fun showBottomLongToast(context: Context, messageResId: Int) {
    showBottomLongToast(context, context.getString(messageResId))
}

fun showBottomLongToast(context: Context, message: String) {
    showBottomToast(
        context,
        message,
        Toast.LENGTH_LONG
    )
}

/**
 * Bottom toasts sit 50 pixels above the bottom edge; the offsets passed to setGravity are in
 * pixels, not dp.
 */
private fun showBottomToast(context: Context, message: String, duration: Int) {
    showToast(
        context,
        message,
        duration,
        Gravity.BOTTOM,
        0,
        50
    )
}

private fun showToastWithoutOffset(context: Context, message: String, duration: Int, gravity: Int) {
    showToast(
        context,
        message,
        duration,
        gravity, 0, 0
    )
}

/**
 * The gravity and offsets are applied before show(); changing them after show() would have no
 * effect on the visible toast.
 */
private fun showToast(
    context: Context, message: String, duration: Int, gravity: Int,
    offsetX: Int, offsetY: Int
) {
    val toast = Toast.makeText(context, message, duration)
    toast.setGravity(gravity, offsetX, offsetY)
    toast.show()
}

/**
 * With the default listener the dialog gets a single OK button that only closes it, since
 * AlertDialog buttons dismiss the dialog after their listener runs.
 */
@JvmOverloads
fun showAlertDialog(
    activity: Activity,
    title: String?,
    text: String?,
    onClickListener: OnClickListener? = createEmptyDialogOnClickListener()
) {
    showAlertDialog(activity, title, text, onClickListener, null)
}

/**
 * A non-null negative listener switches the button labels to yes/no in the full version.
 */
fun showAlertDialog(
    activity: Activity, title: String?,
    text: String?, onPositiveClickListener: OnClickListener?,
    onNegativeClickListener: OnClickListener?
) {
    showAlertDialog(
        activity,
        title,
        text,
        onPositiveClickListener,
        onNegativeClickListener,
        null,
        null
    )
}

fun showAlertDialog(
    activity: Activity, title: String?,
    text: String?, onPositiveClickListener: OnClickListener?,
    onNegativeClickListener: OnClickListener?,
    onNeutralClickListener: OnClickListener?
) {
    showAlertDialog(
        activity, title, text,
        onPositiveClickListener, onNegativeClickListener, onNeutralClickListener
        , null, null, null, null, null
    )
}

/**
 * Only posButtonTextId is set, so with no negative listener the single positive button carries
 * that label instead of OK.
 */
fun showAlertDialog(
    activity: Activity, title: String?,
    text: String?, onPositiveClickListener: OnClickListener,
    posButtonTextId: Int
) {
    showAlertDialog(
        activity, title, text,
        onPositiveClickListener, null, posButtonTextId, null
    )
}

fun showAlertDialog(
    activity: Activity,
    title: String?,
    text: String?,
    onPositiveClickListener: OnClickListener?,
    onNegativeClickListener: OnClickListener?,
    posButtonTextId: Int?,
    negButtonTextId: Int?
) {
    showAlertDialog(
        activity, title, text,
        onPositiveClickListener, onNegativeClickListener, null
        , posButtonTextId, negButtonTextId, null, null, null
    )
}

fun showAlertDialog(
    activity: Activity, title: String?,
    text: String?, onPositiveClickListener: OnClickListener?,
    onNegativeClickListener: OnClickListener?,
    onNeutralClickListener: OnClickListener?,
    posButtonTextId: Int?, negButtonTextId: Int?,
    neutralButtonTextId: Int?
) {
    showAlertDialog(
        activity, title, text, onPositiveClickListener,
        onNegativeClickListener, onNeutralClickListener
        , posButtonTextId, negButtonTextId, neutralButtonTextId, null, null
    )
}

fun showAlertDialog(
    activity: Activity,
    title: String?,
    text: String?,
    onPositiveClickListener: OnClickListener?,
    onNegativeClickListener: OnClickListener?,
    posButtonTextId: Int?,
    negButtonTextId: Int?,
    singleChoiceItems: SingleChoiceItems?
) {
    showAlertDialog(
        activity, title, text, onPositiveClickListener,
        onNegativeClickListener, null
        , posButtonTextId, negButtonTextId, null, null, singleChoiceItems
    )
}

fun showAlertDialog(
    activity: Activity,
    title: String?,
    text: String?,
    onPositiveClickListener: OnClickListener?,
    onNegativeClickListener: OnClickListener?,
    posButtonTextId: Int?,
    negButtonTextId: Int?,
    view: View?
) {
    showAlertDialog(
        activity, title, text, onPositiveClickListener,
        onNegativeClickListener, null
        , posButtonTextId, negButtonTextId, null, view, null
    )
}

/**
 * Every showAlertDialog overload ends here; null for a listener, label or extra content means the
 * full builder step below is skipped or falls back to a default label.
 */
fun showAlertDialog(
    activity: Activity, title: String?,
    text: String?, onPositiveClickListener: OnClickListener?,
    onNegativeClickListener: OnClickListener?,
    onNeutralClickListener: OnClickListener?,
    posButtonTextId: Int?, negButtonTextId: Int?,
    neutralButtonTextId: Int?, view: View?, singleChoiceItems: SingleChoiceItems?
) {
    // Posted to the UI thread so that callers on background threads can use it; the dialog is
    // built and shown later, not before this call returns.
    activity.runOnUiThread {
        val builder = AlertDialog.Builder(activity)
            .setTitle(title).setMessage(text)
        // Button labels depend on whether a negative listener exists: with one the defaults are
        // yes/no, without one the single positive button defaults to OK.
        if (onNegativeClickListener != null) {
            builder.setPositiveButton(posButtonTextId ?: R.string.yes, onPositiveClickListener)
            builder.setNegativeButton(negButtonTextId ?: R.string.no, onNegativeClickListener)
        } else {
            builder.setPositiveButton(posButtonTextId ?: R.string.ok, onPositiveClickListener)
        }
        if (onNeutralClickListener != null) {
            // A neutral listener adds a button labelled cancel by default.
            builder.setNeutralButton(neutralButtonTextId ?: R.string.cancel, onNeutralClickListener)
        }
        // Choice items and a custom view can be set together with the message; the builder decides
        // how they are laid out.
        if (singleChoiceItems != null) {
            builder.setSingleChoiceItems(singleChoiceItems.items, singleChoiceItems.checkedItem, singleChoiceItems.listener)
        }
        if (view != null) {
            builder.setView(view)
        }
        val dialog = builder.create()
        // Outside touches never close the dialog; only the back key can, and only when a neutral
        // listener was given.
        dialog.setCanceledOnTouchOutside(false)
        if (onNeutralClickListener != null) {
            dialog.setCancelable(true)
        } else {
            dialog.setCancelable(false)
        }
        (activity.application as ItkBaseApp).addAppCompatDialog(dialog)
        // The dialog is handed to the application before show(); the cast throws
        // ClassCastException if the application is not an ItkBaseApp.
        dialog.show()
    }
}

/**
 * A listener that does nothing, used so the default dialog still gets a visible positive button.
 */
fun createEmptyDialogOnClickListener(): OnClickListener {
    return OnClickListener { dialog, which -> }
}

fun hideSoftKeyboard(activity: Activity) {
    // When nothing in the activity has focus, the window token passed below is null and there is
    // no window to hide the keyboard from.
    val inputManager = activity
        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(
        activity.currentFocus?.windowToken,
        0
    )
}

@RequiresApi(
    Build.VERSION_CODES.LOLLIPOP
)
/**
 * Builds and submits one job for jobClazz, which must be a JobService declared to the system.
 * Scheduling again with the same jobId replaces the pending job with that id.
 */
fun scheduleJob(
    context: Context, minDelay: Int,
    maxDelay: Int, jobClazz: Class<*>,
    jobId: Int, networkType: Int,
    requiresIdle: Boolean, requiresCharging: Boolean
) {
    val builder = JobInfo.Builder(jobId, ComponentName(context, jobClazz))
    // delays are given in seconds
    builder.setMinimumLatency(minDelay * 1000L)
    // Multiplying by a Long literal widens before the product, so large values do not overflow
    // Int; maxDelay 3,000,000 gives 3,000,000,000 ms.
    builder.setOverrideDeadline(maxDelay * 1000L)
    // networkType, requiresIdle and requiresCharging are passed through unchanged as extra
    // conditions that must hold before the job runs.
    builder.setRequiredNetworkType(networkType)
    builder.setRequiresDeviceIdle(requiresIdle)
    builder.setRequiresCharging(requiresCharging)
    (context
        .getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler)
        .schedule(
            builder.build()
        )
}

@RequiresApi(
    Build.VERSION_CODES.LOLLIPOP
)
/**
 * Cancels every job this app has scheduled, not only those created by scheduleJob.
 */
fun cancelJobs(context: Context) {
    (context
        .getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler)
        .cancelAll()
}

/**
 * Creates an empty file for a camera or image capture to write into, and returns both its absolute
 * path and the File itself.
 */
@SuppressLint("SimpleDateFormat")
@Throws(IOException::class)
fun createTemporaryImageFile(context: Context): Pair<String, File> {
    // The timestamp follows the local time zone; createTempFile adds random digits after it, so
    // two calls in the same second still get distinct names.
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    val imageFileName = "JPEG_$timeStamp"
    val storageDir = context
        .getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    // If getExternalFilesDir returns null because external storage is unavailable, createTempFile
    // falls back to the system temp directory.
    val image = File.createTempFile(
        imageFileName,  /* prefix */
        ".jpg",  /* suffix */
        storageDir /* directory */
    )

    return Pair.create(
        image.absolutePath,
        image
    )
}

/**
 * Compresses the bitmap into memory at quality 0–100 and returns single-line Base64 text; a null
 * compressFormat throws NullPointerException at the !! below.
 */
fun encodeToBase64(image: Bitmap, compressFormat: Bitmap.CompressFormat?, quality: Int): String {
    val byteArrayOS = ByteArrayOutputStream()
    image.compress(compressFormat!!, quality, byteArrayOS)
    return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.NO_WRAP)
}

/**
 * Encodes the UTF-8 bytes of the text; NO_WRAP keeps the output on one line with no newline
 * breaks.
 */
fun encodeToBase64(text: String): String {
    return Base64.encodeToString(text.toByteArray(Charset.forName("UTF-8")), Base64.NO_WRAP)
}

/**
 * Reverses encodeToBase64(text) by decoding and building the String with the platform default
 * charset, which is UTF-8 on Android.
 */
fun decodeFromBase64(base64: String?): String {
    return String(Base64.decode(base64, Base64.NO_WRAP))
}

/**
 * Copies a file or a directory and its content to a target directory. The
 * target directory does not have to exist. Missing directories on the path
 * to the subject to copy will be created.
 */
@Throws(Throwable::class)
fun copyFileOrDirectory(srcDir: String, dstDir: String?) {
    // Recursion: each call copies one path into dstDir, and a directory calls itself for every
    // child with its own copy as the new target. Example: srcDir "/a/pics", dstDir "/b" sends
    // "/a/pics/x.jpg" to "/b/pics/x.jpg".
    try {
        val src = File(srcDir)
        val dst = File(dstDir, src.name)
        if (src.isDirectory) {
            // list() returns null when the path cannot be listed. An empty directory yields an
            // empty array, so nothing is created for it at the destination.
            val files =
                src.list() ?: throw IllegalStateException("no files ord directories available to copy")
            val filesLength = files.size
            for (i in 0 until filesLength) {
                val src1 = File(src, files[i]).path
                val dst1 = dst.path
                copyFileOrDirectory(src1, dst1)
            }
        } else {
            // Plain files go to copyFile, which creates the missing parent directories of the
            // target.
            copyFile(src, dst)
        }
    } catch (ex: Exception) {
        // Logged and passed on, so the caller learns that the copy is incomplete; the first failed
        // entry stops the copy.
        logger.w("mobileCommons", ex.message ?: ExceptionUtils.getStackTrace(ex))
        throw ex
    }
}

/**
 * Copies a file of a directory to a target directory. The target directory
 * does not have to exist.
 */
@Throws(IOException::class, IllegalAccessException::class, InvocationTargetException::class)
fun copyFile(sourceFile: File?, destFile: File) {
    // Creates missing parent directories first so that opening the output stream does not fail on
    // a nonexistent path.
    if (destFile.parentFile?.exists() != true) {
        destFile.parentFile?.mkdirs()
    }
    if (!destFile.exists()) {
        destFile.createNewFile()
    }
    // Opening FileOutputStream without append truncates an existing destination, so the target
    // ends up with the source's bytes. Both channels are closed by use{} even when the transfer
    // throws.
    FileInputStream(sourceFile).channel.use { source ->
        FileOutputStream(destFile).channel.use { destination ->
            destination.transferFrom(source, 0, source.size())
        }
    }
}

/**
 * This function just converts a stream to a string.
 *
 * @param `is`         The inputstream to convert to a string.
 */
@Throws(IOException::class)
fun convertStreamToString(`is`: InputStream?): String {
    // Reads the whole stream line by line and joins the lines with "\n". readLine strips "\n" and
    // "\r\n" alike, so "a\r\nb\n" becomes "a\nb": line endings are normalized and a trailing
    // newline is dropped.
    val br = BufferedReader(InputStreamReader(`is`))
    val sb = StringBuilder()
    var line: String?
    var first = true
    while (br.readLine().also { line = it } != null) {
        // The first line is appended without a separator so that the result never starts with
        // "\n"; an empty stream returns "".
        if (first) {
            sb.append(line)
            first = false
        } else {
            sb.append("\n")
            sb.append(line)
        }
    }
    // Closing the reader also closes the stream passed in, so callers must not read from it
    // afterwards.
    br.close()
    return sb.toString()
}

/**
 * Wraps the path in a File and delegates to the File overload.
 */
@Throws(IOException::class)
fun getStringFromFile(filePath: String?): String {
    return getStringFromFile(
        File(
            filePath
        )
    )
}

/**
 * Appends rather than overwrites, because the stream is opened in append mode, and creates the
 * file if it does not exist. A null file makes the call a no-op. Bytes use the platform default
 * charset.
 */
@Throws(IOException::class)
fun writeStringToFile(file: File?, data: String) {
    if (file != null) {
        FileOutputStream(file, true).use { fos ->
            fos.write(data.toByteArray())
        }
    }
}

/**
 * Reads the whole file through convertStreamToString, so the result has "\n" line endings and no
 * trailing newline.
 */
@Throws(IOException::class)
fun getStringFromFile(fl: File?): String {
    val fin = FileInputStream(fl)
    val ret = convertStreamToString(fin)
    // Make sure you close all streams.
    fin.close()
    return ret
}

/**
 * Posts or replaces the notification with id notifyId; a later call with the same id updates it in
 * place. number is shown as the count on the notification.
 */
fun showNotification(context: Context, notifyId: Int, number: Int, titleResId: Int, text: String?) {
    val notificationManager = NotificationManagerCompat.from(context)
    var mBuilder: NotificationCompat.Builder? = null
    // On Android O and later a notification needs a channel, so the refresh channel is created (a
    // no-op if it already exists) and the builder is bound to its id.
    mBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        notificationManager.createNotificationChannel(NotificationChannels.refreshNotificationChannel)
        NotificationCompat.Builder(
            context,
            NotificationChannels.refreshNotificationChannel.id
        )
    } else {
        NotificationCompat.Builder(context)
    }
    mBuilder.setContentTitle(context.getString(titleResId))
        .setContentText(text).setNumber(number).setWhen(System.currentTimeMillis())
        .setSmallIcon(R.drawable.ic_stat_mobi_whale_hires)
    notificationManager.notify(notifyId, mBuilder.build())
}

/**
 * Builds, but does not post, a hidden notification that the system removes 100 ms after it is
 * shown; context must be non-null.
 */
@SuppressLint("WrongConstant")
fun getOneShotNotification(
    context: Context?,
    channel: NotificationChannel?,
    channelId: String?
): Notification {
    val notificationManager = NotificationManagerCompat.from(
        context!!
    )
    var mBuilder: NotificationCompat.Builder? = null
    mBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // On Android O and later both channel and channelId must be non-null or the !! throws; on
        // older versions both are ignored.
        notificationManager.createNotificationChannel(channel!!)
        NotificationCompat.Builder(context, channelId!!)
    } else {
        NotificationCompat.Builder(context)
    }
    // VISIBILITY_SECRET hides it on the lock screen, and setTimeoutAfter takes milliseconds.
    mBuilder.setContentTitle("PrintService").setWhen(System.currentTimeMillis())
        .setVisibility(NotificationCompat.VISIBILITY_SECRET).setTimeoutAfter(100)
        .setSmallIcon(R.drawable.ic_stat_mobi_whale_hires)

    return mBuilder.build()
}

/**
 * Plays one 400 ms tone at volume 100 on the music stream. Any failure, such as the tone generator
 * being unavailable, is logged at debug level and swallowed.
 */
fun playErrorSound() {
    try {
        val toneGen = ToneGenerator(
            AudioManager.STREAM_MUSIC,
            100
        )
        toneGen.startTone(97, 400)
        // The generator is released after the tone's own length, so the tone plays in full and the
        // generator's native resources are still freed.
        releaseToneGeneratorLater(toneGen, 400L)
    } catch (ex: Exception) {
        logger.d("mobileCommons", ex.message)
    }
}

/**
 * Same path as playErrorSound with a different tone; failures are logged and not thrown.
 */
fun playOkSound() {
    try {
        val toneGen = ToneGenerator(
            AudioManager.STREAM_MUSIC,
            100
        )
        toneGen.startTone(ToneGenerator.TONE_PROP_BEEP2, 400)
        releaseToneGeneratorLater(toneGen, 400L)
    } catch (ex: Exception) {
        logger.d("mobileCommons", ex.message)
    }
}

private fun releaseToneGeneratorLater(toneGen: ToneGenerator, delayMs: Long) {
    // Posting to the main looper lets this run from any thread. The handler keeps a reference to
    // the generator until release runs.
    Handler(Looper.getMainLooper()).postDelayed({ toneGen.release() }, delayMs)
}

/**
 * Returns this package's versionName. A missing package or a null versionName (the !! throws) both
 * fall into the catch and return "0.1.0".
 */
fun getVersionName(context: Context): String {
    return try {
        val pInfo = context.packageManager.getPackageInfo(
            context.packageName,
            0
        )
        pInfo.versionName!!
    } catch (ex: Exception) {
        "0.1.0"
    }
}

/**
 * Appends the current date, name and data back to back, with no separator or newline, to error.txt
 * in the public Downloads directory. Only IOException is caught and logged; if the directory is
 * not writable nothing is written.
 */
fun writeErrorLog(name: String, data: String) {
    try {
        val root = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )
        if (root.canWrite()) {
            if (!root.exists()) {
                root.mkdirs()
            }
            val file =
                File(root, "error.txt")
            // The file is opened in append mode, so entries from earlier calls are kept and the
            // file only grows.
            FileOutputStream(file, true).use { out ->
                out.write(Date().toString().toByteArray())
                out.write(name.toByteArray())
                out.write(data.toByteArray())
            }
        }
    } catch (e: IOException) {
        logger.e(
            "Exception",
            "File write failed: $e"
        )
    }
}

/**
 * Computed on every read from build constants; nothing is cached.
 */
val deviceName: String
    get() {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The check is case-sensitive. Example: manufacturer "abc", model "abc x1" gives "Abc X1";
        // model "x1" gives "Abc x1", because only the manufacturer is capitalized.
        return if (model.startsWith(manufacturer)) {
            WordUtils.capitalize(model)
        } else WordUtils.capitalize(manufacturer) + " " + model
    }

/**
 * Returns a label of the form "<type> (@<extra info>)", or the unknown label when the permission
 * is missing, there is no active network, or anything throws.
 */
fun getConnectionType(context: Context): String {
    var connType = context.getString(R.string.network_unknown)
    try {
        val connManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Without ACCESS_NETWORK_STATE the network is never queried and the unknown label stays.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_NETWORK_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // With no active network ni is null and the !! below throws; the catch logs it and the
            // unknown label is returned.
            val ni = connManager.activeNetworkInfo
            // Networks are labelled by metering alone: metered counts as mobile and anything else
            // as WLAN. A null extraInfo is formatted as "null".
            connType = if (connManager.isActiveNetworkMetered) {
                String.format(
                    "%s (@%s)", context
                        .getString(R.string.network_mobile), ni!!.extraInfo
                )
            } else {
                String.format(
                    "%s (@%s)", context
                        .getString(R.string.network_wlan), ni!!.extraInfo
                )
            }
        }
    } catch (ex: Exception) {
        logger.d("mobileCommons", ex.message)
    }
    return connType
}

/**
 * Returns true if any of several build fields match markers typical of emulator images; it is a
 * heuristic over Build constants only.
 */
fun isEmulator(): Boolean {
    return Build.FINGERPRINT.startsWith("generic") || (Build.FINGERPRINT.startsWith("unknown")
            || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for x86")
            ) || (Build.MANUFACTURER.contains("Genymotion")
            || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) || "google_sdk" == Build.PRODUCT
}

/**
 * This function retrieves the IMEI number of the device
 */
fun retrieveImei(context: Context): String? {
    // Returns null when READ_PHONE_STATE is missing or any call throws, for example a
    // SecurityException.
    var imei: String?
    try {
        imei = null
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // API 26–28 read TelephonyManager.imei, API 25 and lower read deviceId, and API 29 and
            // later use the value held by ItkBaseApp.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
            ) {
                val tMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                imei = tMgr.imei
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                val tMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                imei = tMgr.deviceId
            } else {
                // This branch needs the application context to be an ItkBaseApp; otherwise the
                // cast throws and the catch returns null.
                imei = (context.applicationContext as ItkBaseApp).imei
            }
        }
    } catch (ex: Exception) {
        imei = null
        logger.d("mobileCommons", ex.message)
    }
    return imei
}

/**
 * This function retrieves the device serial number, or a random UUID if none is available.
 */
fun retrieveSerial(context: Context): String? {
    // Never returns null: every failure path ends in the random UUID below.
    var devId: String?
    try {
        devId = null
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // API 26–28 call Build.getSerial(), API 25 and lower read Build.SERIAL, and API 29 and
            // later read the serial held by ItkBaseApp.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
            ) {
                devId = Build.getSerial()
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                devId = Build.SERIAL
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                devId = (context.applicationContext as ItkBaseApp).serial
            }
        }
    } catch (ex: Exception) {
        devId = null
        logger.d("mobileCommons", ex.message)
    }
    // A missing or blank serial is replaced by a fresh random UUID on each call, so the result is
    // not stable across calls on such devices.
    if (devId == null || devId.isBlank()) {
        devId = UUID.randomUUID().toString()
    }
    return devId
}

/**
 * This function retrieves the phone number of the device.
 */
fun retrievePhoneNumber(context: Context): String? {
    // Tries TelephonyManager first, if READ_PHONE_STATE is granted. A null result, including when
    // the permission is missing, falls back to ItkBaseApp.phoneNumber; an empty string is returned
    // as is.
    var phoneNumber: String? = null
    try {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val tMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            phoneNumber = tMgr.line1Number
        }
        // A failed cast to ItkBaseApp or any other exception makes the whole call return null.
        if (phoneNumber == null) {
            phoneNumber = (context.applicationContext as ItkBaseApp).phoneNumber
        }
    } catch (ex: Exception) {
        phoneNumber = null
        logger.d("mobileCommons", ex.message)
    }
    return phoneNumber
}

/**
 * Reports whether the active network is connected; no active network, or any exception, gives
 * false.
 */
fun isOnline(context: Context): Boolean {
    return try {
        val cm = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        // A null netInfo throws at the !!, and the catch turns that into false.
        netInfo!!.isConnected
    } catch (e: Exception) {
        false
    }
}

/**
 * Retrieve an [IconicsDrawable] including the icon and size in dp
 */
fun getIconicsDrawable(
    context: Context,
    icon: String,
    size: Int
): IconicsDrawable {
    // Delegates with a null color, so the drawable keeps the library's default color.
    return getIconicsDrawable(context, icon, size, null)
}

/**
 * Retrieve an [IconicsDrawable] including the icon, size in dp and color
 */
fun getIconicsDrawable(
    context: Context,
    icon: String,
    size: Int,
    color: Int?
): IconicsDrawable {
    // The String overload resolves the icon by its key; size is applied in dp, and color only when
    // non-null.
    return IconicsDrawable(context, icon).apply {
        sizeDp = size
        if (color != null) {
            colorInt = color
        }
    }
}

/**
 * Retrieve an [IconicsDrawable] including the icon and size in dp
 */
fun getIconicsDrawable(
    context: Context,
    icon: IIcon,
    size: Int
): IconicsDrawable {
    // Same as the String overload, but starts from an IIcon instead of a key.
    return getIconicsDrawable(context, icon, size, null)
}

/**
 * Retrieve an [IconicsDrawable] including the icon, size in dp and color
 */
fun getIconicsDrawable(
    context: Context,
    icon: IIcon,
    size: Int,
    color: Int?
): IconicsDrawable {
    // Size is set before the optional color; a null color leaves the library default in place.
    return IconicsDrawable(context, icon).apply {
        sizeDp = size
        if (color != null) {
            colorInt = color
        }
    }
}

/**
 * Retrieve an [IconicsDrawable] to show in the toolbar
 */
fun getIconicsDrawableForToolbar(context: Context, icon: IIcon): IconicsDrawable =
    IconicsDrawable(context, icon)
        .actionBar()
        .apply { colorInt = context.resources.getColor(R.color.colorMatIconWhiteEnabled) }
