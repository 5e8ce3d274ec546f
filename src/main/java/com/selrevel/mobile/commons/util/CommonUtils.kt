/*
 * Top-level helpers shared across the app, all using one file-level logger. They merge versioned
 * entities by reflection, pick fallback text, compare app versions, and check dates, files, IMEIs
 * and connectivity. The update flow has a fixed order. askForAndDownloadUpdate deletes old
 * archives, asks the user, and on confirmation queues a DownloadManager download. It can also
 * register a receiver for completion; openDownloadedFile then takes a download id and opens the
 * finished file in a viewer.
 */
@file:JvmName("CommonUtils")

package com.selrevel.mobile.commons.util

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.MimeTypeMap

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider

import com.selrevel.mobile.commons.R
import com.selrevel.mobile.commons.data.db.contract.Versioning
import com.selrevel.mobile.commons.logging.ItkLogger
import com.selrevel.mobile.commons.registration.ItkRegistration
import com.selrevel.mobile.commons.service.RealPrintService

import java.io.File
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import org.apache.commons.lang3.StringUtils
import org.joda.time.Days
import org.joda.time.LocalDate

/**
 * Single logger shared by every helper in this file.
 */
private val logger = ItkLogger.getInstance()

// merges the entity as far as possible (no null values)
@Throws(IllegalAccessException::class, InstantiationException::class)
fun <T : Versioning> mergeObjects(localObject: T, serverObject: T): T {
    // remember the class of the entity -> one class for both entities
    val c = localObject.javaClass

    // declaredFields holds only fields declared on the runtime class itself, so inherited fields
    // are neither read nor copied.
    val fields = c.declaredFields

    // In the equal-version case ret is localObject itself, so the caller's local object is mutated
    // and returned.
    var ret = localObject

    // Example: local localversion 3 and server serverversion 5 takes the merge branch, and both
    // versions end up 5. If the server version is lower, the local object comes back untouched.
    if (serverObject.serverversion == localObject.localversion) {
        ret.serverversion = serverObject.serverversion
    } else if (serverObject.serverversion > localObject.localversion) {
        // Needs an accessible no-argument constructor, otherwise the declared
        // InstantiationException or IllegalAccessException is thrown.
        val o = c.newInstance()
        ret = (o as Versioning) as T
        for (field in fields) {
            field.isAccessible = true
            var value = field.get(localObject)
            val refreshedValue = field.get(serverObject)
            // Server values win, but a null server field keeps the local value, so nulls never
            // erase local data.
            if (refreshedValue != null) {
                value = refreshedValue
            }
            field.set(ret, value)
        }
        ret.serverversion = serverObject.serverversion
        ret.localversion = serverObject.serverversion
    }
    return ret
}

// maintain/merge local object (retains modified values)
@Throws(IllegalAccessException::class)
fun <T : Any> updateOnlyWithNonNullFields(obj: T, oldObj: T) {
    // Writes into oldObj. Each non-null field of obj replaces oldObj's value, while null fields
    // leave oldObj's value in place; obj itself is not changed.
    val c = obj.javaClass
    val fields = c.declaredFields
    for (field in fields) {
        field.isAccessible = true
        var value = field.get(obj)
        if (value == null) {
            value = field.get(oldObj)
        }
        field.set(oldObj, value)
    }
}

// string returns
fun ifBlankThen(text: String?, defaultText: String?): String {
    // isNotBlank is false for null, empty and whitespace-only text. In those cases defaultText is
    // returned, and a null defaultText throws.
    if (StringUtils.isNotBlank(text)) {
        return text!!
    }
    return defaultText!!
}

fun ifBlankThen(text: String?, locale: Locale?, template: String?, defaultText: String?): String {
    if (StringUtils.isNotBlank(text)) {
        // Example: template "(%s)" with text "abc" gives "(abc)".
        return String.format(locale!!, template!!, text)
    }
    return defaultText!!
}

fun ifNullThen(value: Int?, locale: Locale?, template: String?, defaultText: String?): String {
    if (value != null) {
        return String.format(locale!!, template!!, value)
    }
    return defaultText!!
}

/**
 * Compares dotted major.minor.patch numbers. Example: server "2.1.0" against installed "2.0.5" has
 * equal majors, then 1 > 0, so it returns true. Non-numeric parts make parseInt throw
 * NumberFormatException.
 */
fun checkVersionForUpdate(context: Context, version: String): Boolean {
    var updateNeeded: Boolean

    val majorMinorPath = version.split(".")
    val chunksCurrentVersion = getVersionName(context).split(".")
    if (majorMinorPath.size == 3 && chunksCurrentVersion.size == 3) {
        // An installed patch part such as "0-beta" splits into two pieces, so a beta build always
        // reports an update.
        val isBeta = chunksCurrentVersion[2].split("-")
        updateNeeded = if (isBeta.size == 1) {
            (Integer.parseInt(majorMinorPath[0]) > Integer.parseInt(chunksCurrentVersion[0]) ||
                    (Integer.parseInt(majorMinorPath[0]) == Integer.parseInt(chunksCurrentVersion[0]) &&
                    (Integer.parseInt(majorMinorPath[1]) > Integer.parseInt(chunksCurrentVersion[1]) ||
                    (Integer.parseInt(majorMinorPath[1]) == Integer.parseInt(chunksCurrentVersion[1]) &&
                    Integer.parseInt(majorMinorPath[2]) > Integer.parseInt(chunksCurrentVersion[2])))))
        } else {
            true
        }
    } else {
        // malformed version information forces an update
        updateNeeded = true
    }

    return updateNeeded
}

@JvmOverloads
fun askForAndDownloadUpdate(activity: Activity, itkRegistration: ItkRegistration, version: String?, isBetaVersion: Boolean, broadcastReceiver: BroadcastReceiver? = null) {
    val versionName = when (isBetaVersion) {
        true -> "BETA"
        false -> version
    }

    // delete previously downloaded app archives
    val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    if (downloadDir.isDirectory) {
        // Matches names that start with "mobitour" and end in ".apk" in any case, such as
        // "MobiTour.apk". This clears the fixed name the new download is saved under.
        val oldArchivesPattern = Pattern.compile("^mobitour.*\\.apk$", Pattern.CASE_INSENSITIVE or Pattern.CASE_INSENSITIVE)
        // list() returns null when the path cannot be read as a directory.
        val children = downloadDir.list()
        if (children != null) {
            for (child in children) {
                val fileToCheck = File(downloadDir, child)
                val matcher = oldArchivesPattern.matcher(fileToCheck.name)
                if (matcher.matches()) {
                    fileToCheck.delete()
                }
            }
        } else {
            logger.w("mobileCommons", "Download directory does not exist")
        }
    }

    // ask if update might be interesting
    val res = activity.resources
    val config = res.configuration

    // Example message: the update text followed by " (1.4.2)", or " (BETA)" for a beta.
    val message = String.format(config.locale, "%s (%s)",
            activity.getString(R.string.version_update_available),
            versionName)

    showAlertDialog(activity, message, activity.getString(R.string.version_ask_update), DialogInterface.OnClickListener { dialog, which ->
        val url: String?
        if (isBetaVersion) {
            // Throws if the registration has no payload.
            url = itkRegistration.mPayload!!.updateBetaUri
        } else {
            url = itkRegistration.mPayload!!.updateUri
        }
        if (url != null && !url.isEmpty()) {
            // The receiver is registered only after the user confirms and the URL is non-empty,
            // once per confirmation.
            if (broadcastReceiver != null) {
                activity.registerReceiver(broadcastReceiver,
                        IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            }

            val request = DownloadManager.Request(Uri.parse(url))
            request.setMimeType("application/vnd.android.package-archive")
            request.setTitle("MobiTour.apk")
            request.setDescription("Downloading App..")
            request.allowScanningByMediaScanner()
            // Saved under a fixed name in the public Downloads folder, which the earlier cleanup
            // pattern also matches.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "MobiTour.apk")
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // The returned download id is not kept here. A completion receiver gets it from the
            // broadcast and can pass it to openDownloadedFile.
            manager.enqueue(request)
        } else {
            showInvalidUrl(activity)
        }
    }, createEmptyDialogOnClickListener(), R.string.yes, R.string.no)
}

private fun getMimeType(url: String): String? {
    var type: String? = null
    // Returns null when the URL has no extension or the extension is not in the MIME map.
    val extension = MimeTypeMap.getFileExtensionFromUrl(url)
    if (extension != null) {
        val mime = MimeTypeMap.getSingleton()
        type = mime.getMimeTypeFromExtension(extension)
    }
    return type
}

fun openDownloadedFile(context: Context, downloadID: Long) {
    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    val query = DownloadManager.Query()
    query.setFilterById(downloadID)
    val c = downloadManager.query(query)
    // An unknown id gives an empty cursor, and nothing is opened.
    if (c.moveToFirst()) {
        val columnIndex = c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
        val uriString = c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
        val mimeType = c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_MEDIA_TYPE))
        // Opens only finished downloads that have a local file; failed or pending ones are
        // ignored.
        if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex) && uriString != null) {
            val uri = Uri.parse(uriString)
            openDownloadedAttachment(context, uri, mimeType)

        }
    }
    // Closed on every path after the query.
    c.close()
}

private fun openDownloadedAttachment(context: Context, attachmentUri: Uri?, attachmentMimeType: String) {
    if (attachmentUri != null) {
        // Get Content Uri.
        var attachmentUri = attachmentUri
        if (ContentResolver.SCHEME_FILE == attachmentUri.scheme) {
            // FileUri - Convert it to contentUri.
            val file = File(attachmentUri.path!!)
            attachmentUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        }
        val openAttachmentIntent = Intent(Intent.ACTION_VIEW)
        openAttachmentIntent.setDataAndType(attachmentUri, attachmentMimeType)
        // Assigning flags replaces any earlier ones; the grant lets the viewing app read the
        // content URI.
        openAttachmentIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        try {
            context.startActivity(openAttachmentIntent)
        } catch (e: Exception) {
            logger.e("mobileCommons", "failed to open download")
        }

    }
}

private fun showInvalidUrl(activity: Activity) {
    showAlertDialog(activity, activity.getString(R.string.error_dialog_title),
            activity.getString(R.string.version_invalid_url))
}

/**
 * Shows a modal confirmation whose only button closes the printer connection and, if requested,
 * finishes the activity.
 */
fun showFinishPrintDialog(activity: Activity, realPrintService: RealPrintService, finishAfterPrint: Boolean) {
    val dialogBuilder = AlertDialog.Builder(activity)
    dialogBuilder.setTitle(R.string.printer_start)
    dialogBuilder.setMessage(activity.getString(R.string.print_action_done))

    // positive button
    dialogBuilder.setPositiveButton(activity.getString(R.string.ok)) { _, _ ->
        realPrintService.closeConnection()
        logger.t("mobileCommons", "closed connection manually")
        if (finishAfterPrint) {
            activity.finish()
        }
    }

    val dialog = dialogBuilder.create()
    // Both are disabled so neither an outside tap nor back can dismiss the dialog, leaving OK as
    // the only way to close the connection.
    dialog.setCanceledOnTouchOutside(false)
    dialog.setCancelable(false)
    dialog.show()
}

fun formatDateTime(dateOrNull: Date?, dateFormat: DateFormat): String? {
    // Returns null for a null date instead of formatting.
    return dateOrNull?.let { dateFormat.format(dateOrNull) }
}

/**
 * 0 means "never set". Otherwise both dates use the default time zone. A timestamp from yesterday
 * at 23:59 gives a difference of -1 days, so the result is false.
 */
fun isDateInToday(lastValidationDateMillis: Long): Boolean {
    return when (lastValidationDateMillis) {
        // if not set, return false
        0L -> false
        // otherwise, check whether date is today
        else -> getNowLocalDate().let {
            (Days.daysBetween(it, LocalDate(Date(lastValidationDateMillis))).days == 0)
        }
    }
}

fun getNowLocalDate(): LocalDate {
    return LocalDate.now()
}

fun checkAndCreateDirectory(directoryName: String): File {
    val folder = File(Environment.getExternalStorageDirectory(), directoryName)
    if (!folder.exists()) {
        // The result of mkdirs is ignored, so the returned folder may still not exist.
        folder.mkdirs()
    }
    return folder
}

fun getFileAndCreateIfNotExists(directoryName: String, fileName: String): File {
    val folder = checkAndCreateDirectory(directoryName)
    val file = File(folder, fileName)

    if (!file.exists()) {
        // May throw IOException, for example when the folder could not be created.
        file.createNewFile()
    }
    return file
}

/**
 * Like a plain sum, but the selector also gets the 0-based position of each character.
 */
inline fun CharSequence.sumByIndexed(selector: (Int, Char) -> Int): Int {
    var sum = 0
    var index = 0
    for (element in this) {
        sum += selector(index++, element)
    }
    return sum
}

/**
 * Example: 18 gives 8 + sumDigits(1) = 9. For negatives, % and / keep the sign, so -18 gives -9.
 */
fun sumDigits(n: Int): Int {
    return when (n.magnitude >= 10) {
        false -> n
        true -> n % 10 + sumDigits(n / 10)
    }
}

/**
 * Even indexes count as they are, and odd indexes are doubled and reduced with sumDigits. For
 * even-length input this doubles every second digit from the right. Example: "7992739871" sums to
 * 39 + 28 = 67, and (10 - 7) % 10 gives check digit '3'.
 */
fun luhnCheckDigit(digits: CharSequence): Char {
    // a remainder of 0 yields the check digit 0
    return ((10 - digits.sumByIndexed { index, char ->
        if (index.isEven) char.asInt() else sumDigits(char.asInt() * 2)
    } % 10) % 10).asChar()
}

/**
 * True only for exactly 15 characters whose last one equals the Luhn digit of the first 14.
 */
val String.isValidIMEI get() = length == 15 && last() == luhnCheckDigit(substring(0, 14))

fun addDays(date: Date, amount: Int): Date {
    val cal = Calendar.getInstance()
    cal.time = date
    // Adding to DAY_OF_YEAR rolls over month and year boundaries, and a negative amount goes back
    // in time. It uses the default calendar and time zone.
    cal.add(Calendar.DAY_OF_YEAR, amount)
    return cal.time
}

fun addMinutes(date: Date, amount: Int): Date {
    val cal = Calendar.getInstance()
    cal.time = date
    cal.add(Calendar.MINUTE, amount)
    return cal.time
}

private fun isInternetAvailable(context: Context): Boolean {
    // Reports true when the active network uses Wi-Fi, cellular or Ethernet. It looks only at the
    // transport type, not at whether the network reaches the internet.
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val hasInternet: Boolean
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // M = API 23
        val network = connectivityManager.activeNetwork
        hasInternet = if (network == null) false
        else {
            val networkCapabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(network)
            networkCapabilities
                    ?.run {
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    }
                    ?: false
        }
    } else {
        // Older API levels use the deprecated NetworkInfo type; no active network means no
        // internet.
        val networkInfo = connectivityManager.activeNetworkInfo
                ?: // Internet is not available
                return false
        when (networkInfo.type) {
            ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_ETHERNET -> {
                hasInternet = true
            }
            else -> hasInternet = false
        }
    }

    return hasInternet // Internet availability status returned here
}

/**
 * Digit and character conversions relative to '0', for example 7 to '7' and '7' to 7. They are
 * meaningful only for 0 to 9.
 */
fun Int.asChar() = ('0'.toInt() + this).toChar()
fun Char.asInt() = this.toInt() - '0'.toInt()
val Int.magnitude get() = if (this < 0) -this else this
/**
 * Tests the lowest bit, which also works for negatives: -3 and 1 is 1, so -3 is odd.
 */
val Int.isEven get() = this and 1 == 0
