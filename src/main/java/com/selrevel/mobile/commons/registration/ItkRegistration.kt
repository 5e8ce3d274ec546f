/*
 * Manages device registration against a remote server and keeps the result on the device.
 * `checkIfRegistered` starts the flow: it secures runtime permissions, restores identifiers, the
 * public key and the signed payload from local stores, and then either proceeds to login, starts a
 * server call or shows the announce dialog. `getInformationFromServer` runs each call on a
 * background thread. It verifies the returned payload's RSA signature with the server's public key
 * and stores the payload, signature, key and identifiers in shared preferences, the database and a
 * JSON file. Validity dates decide whether login proceeds, a countdown prompt appears or a warning
 * is shown.
 */
package com.selrevel.mobile.commons.registration

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.system.ErrnoException
import android.util.Base64
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.view.View
import android.os.CountDownTimer
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.selrevel.mobile.commons.R
import com.selrevel.mobile.commons.activity.contract.Loginable
import com.selrevel.mobile.commons.activity.contract.Updatable
import com.selrevel.mobile.commons.app.ItkBaseApp
import com.selrevel.mobile.commons.data.ItkBaseDataManager
import com.selrevel.mobile.commons.data.api.conf.RestConfig
import com.selrevel.mobile.commons.data.api.model.ItkPersistentData
import com.selrevel.mobile.commons.data.api.model.MessageDeviceRequest
import com.selrevel.mobile.commons.data.api.model.RegisterDataPayload
import com.selrevel.mobile.commons.data.api.model.RegisterRequest
import com.selrevel.mobile.commons.data.api.model.RegisterResponse
import com.selrevel.mobile.commons.data.api.service.RestCommunicator
import com.selrevel.mobile.commons.data.db.model.ParamValueEntity
import com.selrevel.mobile.commons.data.db.model.ParamValueEntityDao
import com.selrevel.mobile.commons.logging.ItkLogger
import com.selrevel.mobile.commons.registration.enumeration.RegistrationType
import com.selrevel.mobile.commons.registration.exception.PermissionException
import com.selrevel.mobile.commons.util.createEmptyDialogOnClickListener
import com.selrevel.mobile.commons.util.getFileAndCreateIfNotExists
import com.selrevel.mobile.commons.util.getMapper
import com.selrevel.mobile.commons.util.getNowLocalDate
import com.selrevel.mobile.commons.util.getUpperCaseMapper
import com.selrevel.mobile.commons.util.isDateInToday
import com.selrevel.mobile.commons.util.isValidIMEI
import com.selrevel.mobile.commons.util.retrieveImei
import com.selrevel.mobile.commons.util.retrievePhoneNumber
import com.selrevel.mobile.commons.util.retrieveSerial
import com.selrevel.mobile.commons.util.showAlertDialog
import com.selrevel.mobile.commons.util.showCenteredShortToast
import com.selrevel.mobile.commons.util.updateOnlyWithNonNullFields
import java.io.IOException
import java.net.ConnectException
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.Semaphore
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.pow
import okhttp3.Credentials
import org.apache.commons.io.FileUtils
import org.apache.commons.lang3.StringUtils
import org.apache.commons.lang3.exception.ExceptionUtils
import org.joda.time.Days
import org.joda.time.LocalDate
import retrofit2.Call
import retrofit2.Response

/**
 * Class for handling registration for device.
 */
class ItkRegistration @Inject
/**
 * Injected collaborators: the context supplies preferences and strings, RestConfig receives the
 * base URIs and credentials from each accepted payload, RestCommunicator supplies the registration
 * service and server public key, and the data manager stores the public key entity.
 */
constructor(
    internal val mContext: Context,
    private val mRestConfig: RestConfig,
    internal val mRestCommunicator: RestCommunicator,
    private val mDataManager: ItkBaseDataManager
) {
    // Counted across every permission callback and never reset in this class, so a later request
    // adds to totals from earlier ones.
    private var grantedPermissions: Int = 0
    private var notGrantedPermissions: Int = 0
    // Set once the user has refused a permission; while true, `checkIfRegistered` requests nothing
    // and does nothing.
    private var inGrantingRequest: Boolean = false
    // username and password are filled only by the announce dialog and become the Basic
    // credentials of an AnnounceRegister call; cancelling the dialog clears them.
    internal var username: String? = null
    internal var password: String? = null
    // tempIMEI and tempPhoneNumber hold the dialog's entries for the AnnounceRegister request; a
    // successful validated call clears them.
    internal var tempIMEI: String? = null
    internal var tempPhoneNumber: String? = null
    // Every assignment, including restoring a stored key, writes a non-null key back to the
    // database and the persistent file through the setter.
    private var mItkPublicKey: PublicKey? = null
        set(value) {
            // The field is set before persisting, so `signaturePayloadIsValid` can use the new key
            // at once.
            field = value
            publicKeyToDatabaseAndPersistentData(value)
        }
    // The last payload that passed signature verification; `isRegistered` and the RestConfig
    // values depend on it.
    var mPayload: RegisterDataPayload? = null
        internal set(value) {
            field = value
            if (value != null) {
                // Derives a beta update URI when the server sent none, for example
                // ".../MobiTour/app" becomes ".../MobiTourBeta/app"; a URI containing neither name
                // stays unchanged.
                if (StringUtils.isBlank(mPayload!!.updateBetaUri)) {
                    value.updateBetaUri = value.updateUri
                        ?.replace("MobiTour", "MobiTourBeta")
                        ?.replace("MobiTick", "MobiTickBeta")
                }

                // `validUntil` is cached here, so assigning null to the payload leaves the
                // previous date and RestConfig values in place.
                validUntil = LocalDate(value.validUntil)
                // Every accepted payload redirects later REST calls to its own base URI and test
                // URI and replaces the credentials.
                value.let { mRestConfig.setBaseURI(it.uri) }
                value.let { mRestConfig.setBaseTestURI(it.testUri) }
                value.let { mRestConfig.setCredentials(it.authorization) }
            }
        }

    // Number of permissions in the latest request; `onRequestPermissionsResult` compares the
    // counters against it.
    private var permissionsToGrant: Int = 0
    // Result of the last permission check; the persistent file is read or written only while this
    // is true.
    private var readPhoneStatePermission: Boolean = false
    // Opened in `init`, so every method that reads preferences can rely on it after construction.
    private lateinit var preferences: SharedPreferences
    // A payload counts as a registration only when it carries both a URI and a validity date.
    internal fun isRegistered(): Boolean {
        return mPayload != null &&
                mPayload!!.uri != null &&
                mPayload!!.validUntil != null
    }
    private var validUntil: LocalDate? = null
    // Valid when `validUntil` is today or later, or at most 14 days past. For example, 10 days
    // past is still valid and 15 days past is not. A null date is never valid.
    internal fun isValidated(): Boolean {
        val now = getNowLocalDate()

        return validUntil != null &&
                (validUntil!!.isAfter(now) || validUntil!!.isEqual(now) ||
                        abs(Days.daysBetween(now, validUntil).days) <= 14)
    }

    // The last validation date defaults to 0 (the epoch) when none was stored, so a device that
    // was never validated is always far more than `overdueMaxDays` behind.
    internal fun isLastValidationOverdue(): Boolean {
        val lastValidationDate = LocalDate(
            Date(preferences.getLong(
                getString(com.selrevel.mobile.commons.R.string.pref_last_validation_date), 0
            ))
        )
        val now = getNowLocalDate()

        // Example: the last validation was 6 days ago and no pre-check was stored today, so 6 > 5
        // and the result is true. Storing a pre-check today suppresses the result until tomorrow.
        return !isValidationPreCheckedToday() &&
                abs(Days.daysBetween(now, lastValidationDate).days) > overdueMaxDays
    }

    // Counts the days beyond the 14-day grace period. For example, `validUntil` 20 days ago gives
    // 6, and 10 days ago or any date from today on gives 0. The count feeds the prompt's wait
    // time.
    private fun getToleranceDaysCount(): Int {
        val now = getNowLocalDate()

        return when {
            validUntil == null || validUntil!!.isAfter(now) || validUntil!!.isEqual(now) -> 0
            else -> {
                val abs: Int = abs(Days.daysBetween(now, validUntil).days)
                if (abs > 14) {
                    abs - 14
                } else {
                    0
                }
            }
        }
    }

    // Looks at the same key that `lastValidationDateToSharedPreferences` writes after a successful
    // validated call. When it is today, `checkIfRegistered` skips the server refresh.
    private fun isValidationCheckedToday(): Boolean {
        val lastValidationCheckedDate = preferences.getLong(
            getString(com.selrevel.mobile.commons.R.string.pref_last_validation_date), 0
        )

        return isDateInToday(lastValidationCheckedDate)
    }

    // Looks at the key written when the overdue warning was shown, so that warning appears at most
    // once per day.
    internal fun isValidationPreCheckedToday(): Boolean {
        val lastValidationPreCheckedDate = preferences.getLong(
            getString(com.selrevel.mobile.commons.R.string.pref_last_validation_check_date), 0
        )

        return isDateInToday(lastValidationPreCheckedDate)
    }

    // One permit, so the read–merge–write cycles on the persistent file run one at a time.
    private var mutex = Semaphore(1)

    // Must run before any preference access. Property initializers above it do not touch
    // preferences.
    init {
        preferences = mContext.getSharedPreferences(
            getString(com.selrevel.mobile.commons.R.string.pref_file_key),
            Context.MODE_PRIVATE
        )
    }

    // Held on the application object, so every instance of this class sees the same value. The
    // setter also writes to preferences and the persistent file.
    var imei: String?
        get() {
            return (mContext.applicationContext as ItkBaseApp).imei
        }
        internal set(value) {
            (mContext.applicationContext as ItkBaseApp).imei = value
            // Only the IMEI argument is set; null arguments are skipped for preferences, so a null
            // IMEI changes only the application object there.
            identificationToSharedPreferencesAndPersistentData(value, null, null)
        }

    var serial: String?
        get() {
            return (mContext.applicationContext as ItkBaseApp).serial
        }
        internal set(value) {
            (mContext.applicationContext as ItkBaseApp).serial = value
            identificationToSharedPreferencesAndPersistentData(null, value, null)
        }

    var phoneNumber: String?
        get() {
            return (mContext.applicationContext as ItkBaseApp).phoneNumber
        }
        internal set(value) {
            (mContext.applicationContext as ItkBaseApp).phoneNumber = value
            identificationToSharedPreferencesAndPersistentData(null, null, value)
        }

    companion object {
        private val logger = ItkLogger.getInstance()
        private
        /**
         * Request code passed to `requestPermissions` and matched in `onRequestPermissionsResult`.
         */
        val PERMISSION_REQUEST_CODE = 1476
    }

    // The number of days after which `isLastValidationOverdue` reports a missed validation; it is
    // also inserted into the overdue warning text.
    internal val overdueMaxDays = 5

    // Same as the three-argument form with `announce` false.
    fun checkIfRegistered(activity: Activity, projectCode: String) {
        checkIfRegistered(activity, projectCode, false);
    }

    fun checkIfRegistered(
        activity: Activity,
        projectCode: String,
        announce: Boolean
    ) {
        // Missing permissions are requested here and the method returns. The caller is expected to
        // call `onRequestPermissionsResult` and then start this flow again.
        readPhoneStatePermission =
            !inGrantingRequest && hasReadPhoneStatePermissionOrAquire(activity)

        // Local state must be restored before the registration and validity checks, because they
        // read `mPayload` and `validUntil`.
        if (readPhoneStatePermission) {
            restoreDeviceData()
            if (isRegistered() && isValidated()) {
                // At most one server refresh per day while the registration is valid; otherwise
                // login proceeds directly.
                if (isValidationCheckedToday()) {
                    if (activity is Loginable) {
                        activity.proceedLogin()
                    }
                } else {
                    getInformationFromServer(activity, RegistrationType.Refresh, projectCode)
                }
            } else if (!isRegistered()) {
                //wenn die Daten unvollständig sind, dann zeige immer den Announce Dialog
                if (imei == null || announce) {
                    // Without a known IMEI, or when forced (as after a 401 response), the user
                    // enters credentials and identifiers in the announce dialog.
                    showRegisterAnnounceDialog(activity, projectCode)
                } else {
                    //ansonsten starte normalen Registrationsprozess
                    getInformationFromServer(activity, RegistrationType.Register, projectCode)
                }

            } else {
                // Registered but no longer validated: a refresh can extend the date. If it fails,
                // the post-call logic shows the validation prompt.
                getInformationFromServer(activity, RegistrationType.Refresh, projectCode)
            }
        }
    }

    // Forces a refresh regardless of the date of the last validation.
    fun refreshValidation(activity: Activity, projectCode: String) {
        getInformationFromServer(activity, RegistrationType.Refresh, projectCode)
    }

    /**
     * use this refresh after an update, to refresh the userinterface
     */
    fun refreshValidationForUpdate(activity: Activity, projectCode: String) {
        // The `updateCallback` flag makes the call notify an `Updatable` activity and suppresses
        // `proceedLogin`.
        getInformationFromServer(activity, RegistrationType.Refresh, projectCode, true, "", null)
    }

    fun sendDeviceMessage(activity: Activity, projectCode: String, message: String) {
        // Sends the message only when a payload exists; otherwise no call is built and the
        // missing-payload error path runs.
        getInformationFromServer(activity, RegistrationType.DeviceInfo, projectCode, message)
    }

    fun declareDriverNFC(activity: Activity, projectCode: String, message: String) {
        // The DriverDeclare type has no branch in the server call's `when`, so no request is built
        // and the call ends in the missing-payload IllegalStateException path.
        getInformationFromServer(activity, RegistrationType.DriverDeclare, projectCode, message)
    }


    // Returns true only when all six permissions are granted. Otherwise it requests exactly the
    // missing ones and returns false without waiting for the answer.
    private fun hasReadPhoneStatePermissionOrAquire(activity: Activity): Boolean {
        val permissionReadPhoneState = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED

        val permissionCamera = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

        val permissionWriteExternalStorage = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        val permissionLocation = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        val permissionLocationCoarse = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // Background location exists only from Android Q; on older versions it counts as granted.
        var permissionLocationBackground = true
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            permissionLocationBackground = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        }


        if (permissionReadPhoneState && permissionCamera && permissionWriteExternalStorage &&
            permissionLocation && permissionLocationCoarse && permissionLocationBackground
        ) {
            return true
        } else {
            val permissions = mutableListOf<String>()
            if (!permissionReadPhoneState) {
                permissions.add(Manifest.permission.READ_PHONE_STATE)
            }
            if (!permissionCamera) {
                permissions.add(Manifest.permission.CAMERA)
            }
            if (!permissionWriteExternalStorage) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (!permissionLocation) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            if (!permissionLocationCoarse) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                if (!permissionLocationBackground) {
                    permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                }
            }
            // Stored so the result callback knows how many answers complete this request.
            permissionsToGrant = permissions.size

            ActivityCompat.requestPermissions(
                activity,
                permissions.toTypedArray(),
                PERMISSION_REQUEST_CODE
            )
            return false
        }
    }

    // Synchronized so the counters are not updated concurrently.
    @Synchronized
    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        projectCode: String,
        grantResults: IntArray
    ) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                // An empty result array adds nothing, and the decision below is then taken only if
                // the counters already match.
                if (!grantResults.isEmpty()) {
                    for (result in grantResults) {
                        if (result == PackageManager.PERMISSION_GRANTED) {
                            ++grantedPermissions
                        } else {
                            ++notGrantedPermissions
                        }
                    }
                }

                // Example: three permissions requested, two granted and one refused gives 2 + 1 =
                // 3, which completes the request; because 2 ≠ 3, the refusal branch runs.
                if (grantedPermissions + notGrantedPermissions == permissionsToGrant) {
                    if (grantedPermissions == permissionsToGrant) {
                        // The logger is initialized only after every requested permission is
                        // granted.
                        logger.initializeLogger()
                    } else {
                        // Warnung, dass die App nicht funktioniert anzeigen und keine weitere Berechtigung anfordern
                        inGrantingRequest = true

                        // The refusal warning and the button lockout apply only to `Loginable`
                        // activities. On confirming, from Android M on, the app exits.
                        if (activity is Loginable) {
                            activity.disableAllButtons()
                            showAlertDialog(activity,
                                getString(R.string.warning),
                                getString(R.string.permissions_needed),
                                DialogInterface.OnClickListener { dialog, which ->
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                        inGrantingRequest = false
                                        activity.exitApplication()
                                    }
                                })
                        }
                    }
                }
            }
        }
    }

    // Overload for message-carrying types (DeviceInfo, DriverDeclare).
    private fun getInformationFromServer(
        activity: Activity,
        registrationType: RegistrationType,
        projectCode: String,
        message: String
    ) {
        getInformationFromServer(activity, registrationType, projectCode, false, message, null)
    }

    // Overload used by the announce dialog; the dialog is cancelled after a successful validated
    // call.
    private fun getInformationFromServer(
        activity: Activity,
        registrationType: RegistrationType,
        projectCode: String,
        dialog : DialogInterface
    ) {
        getInformationFromServer(activity, registrationType, projectCode, false, "", dialog)
    }

    // Plain overload without message, dialog or update callback.
    internal fun getInformationFromServer(
        activity: Activity,
        registrationType: RegistrationType,
        projectCode: String
    ) {
        getInformationFromServer(activity, registrationType, projectCode, false, "", null)
    }

    // Builds and executes the request on a fresh single-thread executor. It verifies and stores
    // the response, maps failures to dialogs, and then decides between login, the validation
    // prompt and the not-registered warning from the resulting state.
    private fun getInformationFromServer(
        activity: Activity,
        registrationType: RegistrationType,
        projectCode: String,
        updateCallback: Boolean,
        message: String,
        dialog : DialogInterface?
    ) {

        val executor = Executors.newSingleThreadExecutor()
        executor.submit(Runnable {
            var call: Call<RegisterResponse>? = null
            // `showNotRegistered` decides the final warning when no registration exists; `success`
            // marks a verified new payload.
            var showNotRegistered = true
            var success = false
            try {
                val registerRequest = RegisterRequest.build(activity, projectCode)
                val service = mRestCommunicator.getRegistrationService()

                // Checked again on the worker thread because the IMEI below requires it. Throwing
                // a PermissionException routes the failure into the handled error branch.
                if (ContextCompat.checkSelfPermission(
                        mContext,
                        Manifest.permission.READ_PHONE_STATE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    throw PermissionException(mContext.getString(R.string.read_phone_state_not_granted))
                }
                // Local name shadowing the `imei` property; see the `this@ItkRegistration`
                // qualifier further down.
                val imei = retrieveImei(activity)
                registerRequest.imei = imei
                // Fetched before every call, so the response is verified against the current
                // server key, which is also persisted through the setter.
                mItkPublicKey = mRestCommunicator.getPublicKeyFromServer()

                when (registrationType) {
                    RegistrationType.Register -> {
                        // A null IMEI throws NullPointerException, which is none of the handled
                        // types, so the call ends without an error dialog.
                        if (imei != null) {
                            call = service.postRegistration(
                                Credentials.basic(
                                    "DEVICEID",
                                    imei
                                ), registerRequest
                            )
                            logger.d("mobileCommons", "Register call")

                        } else {
                            throw  NullPointerException()
                        }
                    }

                    // Without a payload no call is built; the null call then raises the
                    // missing-payload IllegalStateException.
                    RegistrationType.Refresh -> if (mPayload != null) {
                        call = service.postRefresh(
                            Credentials.basic(
                                "REGISTERGUID",
                                mPayload!!.registerGuid.toString()
                            ), registerRequest
                        )
                        logger.d("mobileCommons", "Refresh call")

                    }
                    // The message request reuses the IMEI and the stored client code and
                    // authenticates with the registration GUID, just like Refresh.
                    RegistrationType.DeviceInfo -> if (mPayload != null) {
                        val messageDeviceRequest = MessageDeviceRequest.build(activity, projectCode, message)
                        messageDeviceRequest.imei = imei
                        messageDeviceRequest.clientCode = mPayload!!.clientCode

                        call = service.postDeviceInformation(
                            Credentials.basic(
                                "REGISTERGUID",
                                mPayload!!.registerGuid.toString()
                            ), messageDeviceRequest
                        )
                        logger.d("mobileCommons", "deviceinformation call")

                    }

                    // Uses the values typed into the announce dialog, not the device's own, with
                    // the entered username and password as Basic credentials.
                    RegistrationType.AnnounceRegister ->
                    {
                        registerRequest.imei=tempIMEI
                        registerRequest.phoneNumber=tempPhoneNumber
                        if( username != null) {
                            if(password != null) {

                                    call = service.postAnnounceAndRegistration(
                                        Credentials.basic(
                                            username!!,
                                            password!!
                                        ), registerRequest
                                    )
                                    logger.d("mobileCommons", "AnnounceRegister call")

                            } else {
                                throw  NullPointerException()
                            }
                        } else {
                            throw  NullPointerException()
                        }
                    }

                    else -> {
                    }
                }

                // A null call means no branch produced a request, for example Refresh without a
                // payload or a type without a branch.
                val response: Response<RegisterResponse> = call?.execute()
                    ?: throw IllegalStateException("Could not refresh due to missing payload")

                // Unauthorized: the flow starts again with `announce` forced, so an unregistered
                // device gets the announce dialog and nothing below runs.
                if (response.raw().code() == 401) {
                    checkIfRegistered(activity, projectCode, true);
                    return@Runnable
                }

                val body = response.body() ?: throw IllegalStateException("Register response has empty body")

                // A non-null result is treated as a server error. The exception message becomes
                // "result : message", which the 200207 check below matches against.
                if (body!!.result != null) {
                    throw IllegalStateException("${body!!.result} : ${body!!.message ?: "No error message available"}")
                }

                val data = body.data ?: throw IllegalStateException("Register data is empty")

                // The payload is Base64 JSON; parsing takes the first array element.
                val payload = getPayloadFromBase64(data) ?: throw IllegalStateException("Register payload could not be parsed")

                if (payload.uri != null) {
                    logger.d("mobileCommons", payload.uri)

                    // Both the payload's own integrity flag and the SHA256withRSA signature must
                    // hold. On failure the old payload stays and no not-registered warning
                    // follows.
                    if (payload.isDataIntegrityValid && signaturePayloadIsValid(data, body.sign)) {
                        logger.d("mobileCommons", "payload valid...")

                        // Assigning through the setter updates `validUntil` and RestConfig before
                        // the data is stored.
                        mPayload = payload
                        payloadToSharedPreferencesAndPersistentData(
                            payload,
                            body.data,
                            body.sign
                        )
                        // Qualified to reach the property instead of the local IMEI; each setter
                        // also persists the value.
                        this@ItkRegistration.imei = payload.imei
                        serial = payload.serial
                        phoneNumber = payload.phoneNumber
                        showNotRegistered = false
                        success = true
                    } else {
                        showNotRegistered = false
                    }
                } else {
                    throw  IllegalStateException("Register payload URL is empty".toString())
                }
            } catch (e: Exception) {
                // Only a ConnectException whose nested cause is an ErrnoException with errno 101
                // shows the network warning and keeps `showNotRegistered`. Every other connection
                // failure suppresses it.
                if (e is ConnectException) {
                    if (e.cause!!.cause is ErrnoException) {

                        if ((e.cause!!.cause as ErrnoException).errno == 101) {
                            showAlertDialog(
                                activity,
                                activity.getString(R.string.warning),
                                activity.getString(R.string.network_unreachable)
                            )
                        } else {
                            showNotRegistered = false
                        }
                    } else {
                        showNotRegistered = false

                    }
                } else if (e is PermissionException || e is IllegalStateException || e is IllegalArgumentException) {
                    // Dealing with failed refresh from active account - allow login into the app anyway
                    if (isRegistered() && isValidated()) {
                        logger.d("mobileCommons", "Warning: validation refresh failed, using existing validation to proceed")

                        // An existing valid registration lets the user in despite the failure, but
                        // once the last validation is overdue a warning is shown and the pre-check
                        // date stored, so it appears once per day.
                        if (isLastValidationOverdue() && !isValidationPreCheckedToday()) {
                            showAlertDialog(activity,
                                activity.getString(R.string.warning),
                                activity.getString(R.string.validation_overdue).format(overdueMaxDays))
                            lastValidationPreCheckToSharedPreferences()
                            logger.d("mobileCommons", "Warning: validation is overdue")
                        } else {
                            showNotRegistered = false
                        }
                    } else {
                        // For a Register call whose error message contains "200207", the dialog
                        // offers Retry, which repeats the same call; every other error message
                        // gets a plain dialog.
                        if (registrationType == RegistrationType.Register && e.message?.contains("200207") == true) {
                            showAlertDialog(
                                activity,
                                activity.getString(R.string.registration_error),
                                e.message,
                                DialogInterface.OnClickListener { _, _ ->
                                    getInformationFromServer(activity, registrationType, projectCode)
                                },
                                createEmptyDialogOnClickListener(),
                                R.string.retry,
                                R.string.cancel
                            )
                        } else {
                            showAlertDialog(
                                activity,
                                activity.getString(R.string.registration_error),
                                e.message
                            )
                        }
                    }

                } else {
                    // Any other exception type, including NullPointerException, passes without a
                    // dialog and without the not-registered warning.
                    showNotRegistered = false
                }
                // The stack trace is logged for every caught exception, after the branch-specific
                // handling.
                logger.d("mobileCommons", ExceptionUtils.getStackTrace(e))
            }

            // Runs whether or not the call succeeded, so an `Updatable` activity always gets the
            // callback after an update refresh.
            if (updateCallback) {
                if (activity is Updatable) {
                    activity.updateCallback()
                }
            }

            // The decision uses the state after the call, so a failed refresh with a still-valid
            // stored payload proceeds the same way as a success.
            if (isRegistered()) {
                if (isValidated()) {
                    if (success) {
                        // Only a verified new payload closes the announce dialog, clears the
                        // temporary entries and records today as the last validation.
                        if( dialog != null){
                            dialog!!.cancel()
                        }
                        tempIMEI=null
                        tempPhoneNumber=null

                        lastValidationDateToSharedPreferences()
                    }
                    // Update refreshes only refresh the UI and never trigger login.
                    if (!updateCallback) {
                        if (activity is Loginable) {
                            activity.proceedLogin()
                        }
                    }
                } else {
                    // The prompt creates a dialog and a CountDownTimer, so it runs on the UI
                    // thread.
                    activity.runOnUiThread {
                            showValidationPrompt(activity)

                    }
                }
            } else {
                // Reached when nothing is registered; branches that already explained the failure
                // have set the flag to false.
                if (showNotRegistered) {
                    showAlertDialog(
                        activity,
                        activity.getString(R.string.warning),
                        activity.getString(R.string.not_registered)
                    )
                }
            }
        })
        // `shutdown` lets the submitted task finish and then ends the thread, so each call uses
        // its own executor.
        executor.shutdown()
    }

    // Shows a dialog that delays login by a wait time that grows with the days past the grace
    // period, then dismisses itself and proceeds to login.
    internal fun showValidationPrompt(activity: Activity) {
        // The wait is 10000 × 1.5^tolerance ms. For example, 0 days gives 10000 ms (10 s), 2 days
        // gives 22500 ms, and 6 days gives 113906 ms.
        val ticks = (10000 * 1.5.pow(getToleranceDaysCount())).toInt()
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity).setTitle(getString(R.string.not_validated))
            val dialog: AlertDialog = builder.setMessage(
                String.format(getString(R.string.plz_validate), ticks)
            ).create()
            dialog.show()
            // The timer runs for `ticks` milliseconds and rewrites the message once per second
            // with the remaining whole seconds.
            object : CountDownTimer(ticks.toLong(), 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    dialog.setMessage(
                        String.format(
                            getString(R.string.plz_validate),
                            millisUntilFinished / 1000
                        )
                    )
                }

                // Login proceeds when the timer ends; nothing in this dialog lets the user skip
                // the wait.
                override fun onFinish() {
                    dialog.dismiss()

                    if (activity is Loginable) {
                        activity.proceedLogin()
                    }
                }
            }.start()
    }

    // Preferences come first; the persistent file is read only when the IMEI or serial is missing
    // and phone-state permission is held. Every assignment goes through the setters and is written
    // back.
    private fun identificationFromSharedPreferencesOrPersistentData() {
        imei = preferences.getString(getString(R.string.imei_sp), null)
        serial = preferences.getString(getString(R.string.serial_sp), null)
        phoneNumber = preferences.getString(getString(R.string.phone_number_sp), null)

        // The phone number alone being missing does not trigger the file read; it is filled from
        // the file only when the read happens anyway.
        if ((imei == null || serial == null) && readPhoneStatePermission) {
            val itkPersistentData = readItkPersistentData()

            if (imei == null) {
                imei = itkPersistentData.imei
            }

            if (serial == null) {
                serial = itkPersistentData.serial
            }

            if (phoneNumber == null) {
                phoneNumber = itkPersistentData.phoneNumber
            }
        }
    }

    // Writes the non-null arguments to preferences and passes all three through the
    // persistent-file merge.
    private fun identificationToSharedPreferencesAndPersistentData(
        imei: String?,
        serial: String?,
        phoneNumber: String?
    ) {
        val spe = preferences.edit()

        if (imei != null) {
            spe.putString(getString(R.string.imei_sp), imei)
        }
        if (serial != null) {
            spe.putString(getString(R.string.serial_sp), serial)
        }
        if (phoneNumber != null) {
            spe.putString(getString(R.string.phone_number_sp), phoneNumber)
        }
        // `apply` saves asynchronously; later reads in this process see the edited values at once.
        spe.apply()

        // The file is touched only while phone-state permission is held; otherwise only
        // preferences keep the values.
        if (readPhoneStatePermission) {
            val itkPersistentData = ItkPersistentData()
            itkPersistentData.imei = imei
            itkPersistentData.serial = serial
            itkPersistentData.phoneNumber = phoneNumber
            updateItkPersistentData(itkPersistentData)
        }
    }

    // Returns a payload only when its stored Base64 text verifies against `mItkPublicKey`, so the
    // key must be loaded first, as `restoreDeviceData` does.
    private fun payloadFromSharedPreferencesOrPersistentData(): RegisterDataPayload? {
        var payloadBase64 = preferences.getString(getString(R.string.payload_base_64), null)
        var signatureBase64 = preferences.getString(getString(R.string.signature_base_64), null)

        // The file fallback is used only when both preference entries are missing, not just one.
        if (payloadBase64 == null && signatureBase64 == null && readPhoneStatePermission) {
            val itkPersistentData = readItkPersistentData()
            // Payload and signature fields are found by reflection. A field qualifies when its
            // name contains this app's `app_name` (ignoring case) together with "payload" or
            // "signature", so each app uses its own pair.
            val fields = itkPersistentData!!.javaClass.declaredFields

            for (field in fields) {
                field.isAccessible = true
                if (field.name.contains(getString(R.string.app_name), true)) {
                    if (field.name.contains("payload", true)) {
                        payloadBase64 = field[itkPersistentData] as String?
                    } else if (field.name.contains("signature", true)) {
                        signatureBase64 = field[itkPersistentData] as String?
                    }
                }
            }
        }
        // A blank payload or signature fails verification, so null is returned without parsing.
        if (signaturePayloadIsValid(payloadBase64, signatureBase64)) {
            var registerDataPayload: RegisterDataPayload? = null
            try {
                // Only IOException is caught; other parsing errors propagate to the caller.
                registerDataPayload = getPayloadFromBase64(payloadBase64!!)
            } catch (e: IOException) {
                logger.d("mobileCommons",e.message)
            }
            return registerDataPayload
        }
        return null
    }

    // Stores the Base64 payload and signature, not the parsed object. Nothing is written unless
    // the payload exists and both strings are non-blank.
    internal fun payloadToSharedPreferencesAndPersistentData(
        payload: RegisterDataPayload?,
        payloadBase64: String?,
        signatureBase64: String?
    ) {
        if (payload != null && StringUtils.isNotBlank(payloadBase64) &&
            StringUtils.isNotBlank(signatureBase64)
        ) {
            val spe = preferences.edit()
            spe.putString(getString(R.string.payload_base_64), payloadBase64)
            spe.putString(getString(R.string.signature_base_64), signatureBase64)
            spe.apply()


            // Fills only this app's payload and signature fields, found by the same reflection
            // rule as when reading, and merges them into the file.
            if (readPhoneStatePermission) {
                val itkPersistentData= ItkPersistentData()
                val fields = itkPersistentData!!.javaClass.declaredFields

                for (field in fields) {
                    field.isAccessible = true
                    if (field.name.contains(getString(R.string.app_name), true)) {
                        if (field.name.contains("payload", true)) {
                            field.set(itkPersistentData, payloadBase64)
                        } else if (field.name.contains("signature", true)) {
                            field.set(itkPersistentData, signatureBase64)
                        }
                    }
                }

                updateItkPersistentData(itkPersistentData)
            }
        }
    }

    // Stores the current time; `isValidationCheckedToday` and `isLastValidationOverdue` read it.
    internal fun lastValidationDateToSharedPreferences() {
        val spe = preferences.edit()
        spe.putLong(
            getString(R.string.pref_last_validation_date),
            Date().time
        )
        spe.apply()
    }

    // Stores the current time under the pre-check key; it is set only when the overdue warning is
    // shown.
    internal fun lastValidationPreCheckToSharedPreferences() {
        val spe = preferences.edit()
        spe.putLong(
            getString(R.string.pref_last_validation_check_date),
            Date().time
        )
        spe.apply()
    }

    // The database entry takes precedence; the persistent file is the fallback. The stored value
    // is Base64 (no line wraps) of an X.509-encoded RSA key.
    private fun publicKeyFromDatabaseOrPersistentData(): PublicKey? {
        var pkBase64 = mDataManager.getEntity(
            ParamValueEntity::class.java,
            ParamValueEntityDao.Properties.Key.eq(getString(R.string.pv_public_key))
        )?.value

        if (pkBase64.isNullOrBlank() &&
            readPhoneStatePermission
        ) {
            val itkPersistentData = readItkPersistentData()
            pkBase64 = itkPersistentData.publicKey
        }

        // A blank or missing value means no key; the caller then skips loading the payload.
        if (!pkBase64.isNullOrBlank()) {
            val publicKeyBytes = Base64.decode(pkBase64, Base64.NO_WRAP)
            val publicKeySpec = X509EncodedKeySpec(publicKeyBytes)
            try {
                val keyFactory = KeyFactory.getInstance("RSA")
                return keyFactory.generatePublic(publicKeySpec)
            } catch (e: NoSuchAlgorithmException) {
                logger.d("mobileCommons", e.message)
                return null
            } catch (e: InvalidKeySpecException) {
                logger.d("mobileCommons", e!!.message)
                return null
            } catch (e: NoSuchProviderException) {
                logger.d("mobileCommons", e!!.message)
                return null
            }
        } else {
            return null
        }
    }

    // Saves the key as a database parameter and, when permitted, in the persistent file, both as
    // Base64 without line wraps.
    private fun publicKeyToDatabaseAndPersistentData(itkPublicKey: PublicKey?) {
        if (itkPublicKey != null && itkPublicKey!!.encoded != null) {
            val publicKeyBytes = Base64.encode(itkPublicKey!!.encoded, Base64.NO_WRAP)

            val publicKeyBase64String = String(publicKeyBytes)
            val paramValueEntity = ParamValueEntity(
                getString(R.string.pv_public_key),
                publicKeyBase64String
            )
            mDataManager.persistEntity(paramValueEntity)
            if (readPhoneStatePermission) {
                val itkPersistentData= ItkPersistentData()
                itkPersistentData.publicKey = publicKeyBase64String
                updateItkPersistentData(itkPersistentData)
            }
        }
    }

    // Checks a SHA256withRSA signature over the bytes of the Base64 payload text itself, not the
    // decoded JSON, against `mItkPublicKey`.
    private fun signaturePayloadIsValid(payloadBase64: String?, signatureBase64: String?): Boolean {
        // A blank payload or signature is rejected without any cryptographic work.
        if (!StringUtils.isBlank(payloadBase64) && !StringUtils.isBlank(signatureBase64)) {
            try {
                val sig = Signature.getInstance("SHA256withRSA")
                sig.initVerify(mItkPublicKey)
                sig.update(payloadBase64!!.toByteArray())

                // The signature arrives as Base64 without line wraps and is decoded before
                // verification.
                val signatureBytes = Base64.decode(signatureBase64, Base64.NO_WRAP)

                return sig.verify(signatureBytes)
            } catch (e: NoSuchAlgorithmException) {
                logger.d("mobileCommons", e.message)
            } catch (e: InvalidKeyException) {
                logger.d("mobileCommons", e.message)
            } catch (e: SignatureException) {
                logger.d("mobileCommons", e.message)
            }

        }
        // Reached for blank input and for the three caught security exceptions; any of these
        // counts as an invalid signature.
        return false
    }

    // Decodes Base64 with DEFAULT flags and parses the JSON as an array of payloads with the
    // upper-case mapper. It returns the first element, so the array must not be empty.
    @Throws(IOException::class)
    internal fun getPayloadFromBase64(payloadBase64String: String): RegisterDataPayload? {
        val mapper = getUpperCaseMapper(true)!!
        val payloadBytes = Base64.decode(payloadBase64String, Base64.DEFAULT)
        val registerOrUpdateResponse = mapper.readValue<Array<RegisterDataPayload>>(
            payloadBytes,
            Array<RegisterDataPayload>::class.java
        )
        return registerOrUpdateResponse[0]
    }

    internal fun getString(resId: Int): String {
        return mContext.getString(resId)
    }

    // Read, merge and write are serialized by the semaphore, so concurrent setter calls cannot
    // overwrite each other's fields. Failures are logged and swallowed.
    private fun updateItkPersistentData(newData: ItkPersistentData) {
        try {
            mutex.acquire()

            val itkPersistentData = readItkPersistentData()

            // Merges `newData` into the stored copy, which `readItkPersistentData` never returns
            // as null.
            updateOnlyWithNonNullFields(newData, itkPersistentData!!)

            writeItkPersistentData(itkPersistentData)
        } catch (e: Exception) {
            logger.w("itkRegistration", ExceptionUtils.getStackTrace(e))
        } finally {
            mutex.release()
        }
    }

    // Reads the JSON in "itk/itk.dat". Any failure, and a missing or blank file, yields an empty
    // `ItkPersistentData` instead of null.
    private fun readItkPersistentData(): ItkPersistentData {
        var itkPersistentData: ItkPersistentData? = null

        val file = getFileAndCreateIfNotExists("itk", "itk.dat")
        try {
            if (file.exists()) {
                val content = FileUtils.readFileToString(file, StandardCharsets.UTF_8)
                if (!content.isNullOrBlank()) {
                    val readContent = FileUtils.readFileToString(file, StandardCharsets.UTF_8)
                    itkPersistentData= getMapper(true).readValue(readContent, ItkPersistentData::class.java)
                }
            } else {
                file.createNewFile()
            }
        } catch (e: Exception) {
            Log.e("itkRegistration",e.message ?: ExceptionUtils.getStackTrace(e))
        } finally {

            if (itkPersistentData == null) {
                itkPersistentData = ItkPersistentData()
            }
        }

        return itkPersistentData
    }

    // Overwrites the whole file with the JSON of the merged object (append is false).
    private fun writeItkPersistentData(itkPersistentData: ItkPersistentData) {
        val file = getFileAndCreateIfNotExists("itk", "itk.dat")
        try {
            val mapper = getMapper(true)
            val json = mapper.writeValueAsString(itkPersistentData)
            FileUtils.write(file, json, StandardCharsets.UTF_8, false)
        } catch (e: Exception) {
            Log.e("itkRegistration",e.message ?: ExceptionUtils.getStackTrace(e))
        }
    }

    // Restores state in dependency order: identifiers, then the public key, then the signed
    // payload (which needs the key), then fills missing identifiers from the payload and finally
    // from the device.
    private fun restoreDeviceData() {
        identificationFromSharedPreferencesOrPersistentData()

        mItkPublicKey = publicKeyFromDatabaseOrPersistentData()

        // Without a key no stored payload can be verified, so `mPayload` keeps its previous value.
        if (mItkPublicKey != null) {
            mPayload = payloadFromSharedPreferencesOrPersistentData()

            // The phone number is taken from the payload only when the IMEI or serial was also
            // missing.
            if ((imei == null || serial == null) && mPayload != null) {
                if (imei == null) {
                    imei = mPayload!!.imei
                }
                if (serial == null) {
                    serial = mPayload!!.serial
                }
                if (phoneNumber == null) {
                    phoneNumber = mPayload!!.phoneNumber
                }
            }
        }

        // Device values are the last resort. Each assignment persists through its setter.
        if (imei == null) {
            imei = retrieveImei(mContext)
        }
        if (serial == null) {
            serial = retrieveSerial(mContext)
        }
        if (phoneNumber == null) {
            phoneNumber = retrievePhoneNumber(mContext)
        }
    }

    private fun throwTestExceptio()  {
        throw IllegalStateException()
    }

     // Shows, on the UI thread, a form for credentials, IMEI and phone number. Its OK button
     // starts an AnnounceRegister call and keeps the dialog open until that call succeeds or the
     // user cancels.
     fun showRegisterAnnounceDialog (activity: Activity , projectCode: String){
        activity.runOnUiThread {
            val builder: AlertDialog.Builder = AlertDialog.Builder(activity).setTitle("Announce")

            val inflater = activity.getLayoutInflater ()
            val promptView: View = inflater.inflate( R.layout.dialog_announce , null);

            val userNameInput : EditText =  promptView.findViewById(R.id.username)!!
            val userPasswordInput: EditText  =  promptView.findViewById(R.id.password)!!
            val imeiInput: EditText  =  promptView.findViewById(R.id.imei)!!
            val serialInput: EditText  =  promptView.findViewById(R.id.serial)!!
            // The serial field is shown for information; only the username, password, IMEI and
            // phone number are read back.
            serialInput.setActivated(false)
            val numberInput: EditText  =  promptView.findViewById(R.id.phone_number)!!

            userNameInput.setText(username)
            userPasswordInput.setText(password)
            // A known non-blank IMEI is shown and marked inactive; otherwise the field shows the
            // user's previous entry.
            if (imei != null) {
                if (!imei!!.isBlank()){
                    imeiInput.setText(imei)
                    imeiInput.setActivated(false)
                }
                else {
                    imeiInput.setText(tempIMEI)
                }
            } else{
                imeiInput.setText(tempIMEI)
            }
            serialInput.setText(serial)
            numberInput.setText(phoneNumber)


            val dialogBuilder: AlertDialog.Builder = builder.setView(promptView)
            dialogBuilder.setCancelable(false)
                .setPositiveButton(R.string.ok,
                    DialogInterface.OnClickListener { dialog, id ->
                    })
                .setNegativeButton(R.string.cancel,
                    DialogInterface.OnClickListener { dialog, _ ->

                        username = null
                        // Cancelling discards everything entered so far, so a reopened dialog
                        // starts empty.
                        password = null
                        tempIMEI = null
                        tempPhoneNumber = null
                        dialog.cancel()
                    })
            // The OK listener given to the builder is empty; the real handler is attached in
            // `setOnShowListener`, because the button only exists once the dialog is shown.
            val dialog: AlertDialog = dialogBuilder.create()
            // the positive button gets its own listener so the dialog stays open on invalid input
            dialog.setOnShowListener { shownDialog ->
                val button: Button = (shownDialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
                button.setOnClickListener(View.OnClickListener {
                    val newUsername : String = userNameInput.text.toString()
                    val newPassword : String = userPasswordInput.text.toString()
                    val newImei : String = imeiInput.text.toString()
                    val newPhoneNumber : String = numberInput.text.toString()

                    // Username, password and IMEI are required; the phone number may be empty.
                    if (newUsername.isBlank() || newPassword.isBlank() || newImei.isBlank()) {
                        showCenteredShortToast(activity, R.string.fill_all_required)
                    } else {
                        // The IMEI must pass `isValidIMEI`; invalid input only shows a toast and
                        // keeps the dialog open.
                        if (newImei.isValidIMEI)
                        {
                            tempIMEI = newImei
                            tempPhoneNumber = newPhoneNumber
                            username = newUsername
                            password = newPassword
                            // Passes the dialog along so that the successful validated call can
                            // cancel it.
                            getInformationFromServer(activity, RegistrationType.AnnounceRegister, projectCode, shownDialog)
                        } else {
                            showCenteredShortToast(activity, R.string.no_valid_imei)
                        }
                    }
                })
            }


            // show announce dialog
            (mContext.applicationContext as ItkBaseApp).addAppCompatDialog(dialog)
            // The dialog is registered with the application before being shown.
            dialog.show()
        }
    }
}
