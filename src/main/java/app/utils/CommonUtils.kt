@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import androidx.activity.ComponentActivity as n_2
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.LifecycleOwner
import app.api.ClientOptions
import app.api.ConnectionFailureListener
import app.api.ConnectionListener
import app.billing.BillingOutcome
import app.client.ApiClient
import app.client.ClientConfig
import app.collections.MutableSetBuilder
import app.coroutines.FailedState
import app.lifecycle.DialogCallback
import app.platform.SdkVersion
import app.platform.SuppressedReflection
import app.preference.EditTextPreferenceHelper
import prefs.PreferenceNames
import app.res.FontResources
import app.results.ResultSupport
import app.time.DurationScale
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.DialogLifecycleObserver
import com.google.android.gms.internal.play_billing.b2_2
import com.google.android.gms.internal.play_billing.e2_2
import com.google.android.gms.internal.play_billing.h2_2
import com.google.android.gms.internal.play_billing.p_2
import kotlin.jvm.internal.FunctionBase

abstract class CommonUtils : ActivityResultContract<Any?, Any?>() {

    /**
     * Returns null unless a subclass overrides it.
     */
    open fun createOptions(context: n_2, arg: Any?): EditTextPreferenceHelper? {
        return null
    }

    open fun createClient(context: Context?, looper: Looper?, config: ClientConfig?, options: ClientOptions?, connectionListener: ConnectionListener?, failureListener: ConnectionFailureListener?): ApiClient? = null

    abstract fun createSignInIntent(context: n_2, arg: Any?): Intent?

    abstract fun parseResult(intent: Intent?, requestCode: Int): Any?

    /** The contract's intent: createSignInIntent's, for the activity that launches it. */
    override fun createIntent(context: Context, input: Any?): Intent = createSignInIntent(context as n_2, input)!!

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = parseResult(intent, resultCode)

    companion object {
        /**
         * Ties [dialog] to the lifecycle of the [LifecycleOwner] it was created with.
         *
         * @throws IllegalStateException if the dialog's context is not a [LifecycleOwner].
         */
        @JvmStatic
        fun observeLifecycle(dialog: MaterialDialog) {
            val observer = DialogLifecycleObserver(DialogCallback(dialog))
            val context = dialog.windowContext
            // A context that is not a LifecycleOwner throws here, so no dialog is ever left
            // unobserved.
            val owner = context as? LifecycleOwner
                ?: throw IllegalStateException("$context is not a LifecycleOwner.")
            owner.lifecycle.addObserver(observer)
        }

        /** The app's dialogs are styled by their theme; they only follow their owner's lifecycle. */
        @JvmStatic
        fun applyStyle(dialog: MaterialDialog) {
            observeLifecycle(dialog)
        }

        /** [observeLifecycle] of the app's own dialog's material dialog. */
        @JvmStatic
        fun observeLifecycle(dialog: app.dialogs.AppDialog) {
            observeLifecycle(dialog.dialog)
        }

        @JvmStatic
        fun applyStyle(dialog: app.dialogs.AppDialog) {
            applyStyle(dialog.dialog)
        }

        /** The same as [applyStyle], for the billing screen's dialogs. */
        @JvmStatic
        fun prepareDialog(dialog: app.dialogs.AppDialog) {
            applyStyle(dialog)
        }

        /** Invokes every callback of this list with [dialog]. */
        @JvmStatic
        fun ArrayList<(MaterialDialog) -> Unit>.invokeAll(dialog: MaterialDialog) {
            // Callbacks run in list order. An exception from one skips all later ones.
            for (callback in this) {
                callback(dialog)
            }
        }

        /**
         * Asserts that the provided expression is true.
         *
         * @throws IllegalStateException if the expression is false.
         */
        @JvmStatic
        fun checkState(message: String?, expression: Boolean) {
            if (!expression) {
                // A null message becomes the text "null" through toString().
                throw IllegalStateException(message.toString())
            }
        }

        /**
         * Asserts that the given `reference` is not null, throwing a NullPointerException with
         * the given `message` if the assertion fails.
         */
        @JvmStatic
        fun <T> checkNotNullWithMessage(reference: T?, message: String?) {
            if (reference == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Asserts that the given `reference` is not null, throwing a NullPointerException if the
         * assertion fails.
         */
        @JvmStatic
        fun checkNotNull(reference: Any?) {
            if (reference == null) {
                throw NullPointerException("null reference")
            }
        }

        @JvmField
        var mainThread: Thread? = null

        /**
         * Asserts that the calling thread is not the main thread, throwing an IllegalStateException
         * with the given message if the assertion fails.
         */
        @JvmStatic
        fun checkNotMainThread(message: String?) {
            // Compares loopers, so a thread without a looper, where myLooper() is null, passes
            // this check.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw IllegalStateException(message)
            }
        }

        /**
         * Asserts that the calling thread is the main thread, throwing an IllegalStateException
         * with the given message if the assertion fails.
         */
        @JvmStatic
        fun checkMainThread(message: String?) {
            // A thread without a looper fails this check, because myLooper() returns null there.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw IllegalStateException(message)
            }
        }

    /**
     * Asserts that the `argument` parameter is true. If the parameter is false, throw an
     * IllegalArgumentException with the given `message`.
     */
        @JvmStatic
        fun checkArgumentWithMessage(message: String?, argument: Boolean) {
        if (!argument) {
            throw IllegalArgumentException(message)
        }
    }

    /**
     * Asserts that the `argument` parameter is true. If the parameter is false, throw an
     * IllegalArgumentException.
     */
        @JvmStatic
        fun checkArgument(argument: Boolean) {
        if (!argument) {
            throw IllegalArgumentException()
        }
    }

    /**
     * Checks that the `string` parameter is not null or empty, throwing the provided
     * `message` in an IllegalArgumentException if the assertions fails.
     */
        @JvmStatic
        fun checkNotEmptyWithMessage(message: String?, string: String?) {
        // TextUtils.isEmpty treats null and "" alike. A whitespace-only string passes.
        if (TextUtils.isEmpty(string)) {
            throw IllegalArgumentException(message)
        }
    }

    /**
     * Checks the given `string` is not null or empty, throwing an IllegalArgumentException if
     * the assertions fails.
     */
        @JvmStatic
        fun checkNotEmpty(string: String?) {
        if (TextUtils.isEmpty(string)) {
            throw IllegalArgumentException("Given String is empty or null")
        }
    }


        @JvmStatic
        fun unwrapResult(value: Any?): Any? {

            // Only FailedState is unwrapped; null and every other value pass through unchanged.
            if (value is FailedState) {

                // turn the failed state into a failure result value
                return ResultSupport.failure(value.cause)
            }

            return value
        }

    /**
     * Checks that the provided expression is true, throwing an IllegalArgumentException with
     * the formatted message if not.
     */
        @JvmStatic
        fun checkArgumentFormatted(expression: Boolean, format: String, vararg args: Any?) {
        if (!expression) {
            // The message is formatted only on failure, so a passing check does no formatting
            // work.
            throw IllegalArgumentException(String.format(format, *args))
        }
    }

    /**
     * Asserts that the calling thread is the looper thread of [gaClient], throwing an
     * IllegalStateException if the assertion fails.
     */
        @JvmStatic
        fun checkOnLooperThread(gaClient: Handler) {
            gaClient.let {
                val looper = Looper.myLooper()
                if (looper != it.looper) {
                    // myLooper() is null on a thread without a looper, and the message says so
                    // instead of naming a thread.
                    val mCurrentId = looper?.thread?.name ?: "null current looper"
                    throw IllegalStateException(("Must be called on " + it.looper.thread.name + " thread, but got " + mCurrentId) + ".")
                }
            }

    }

    /** Resolves the font attribute [attrId] from the dialog's theme. */
    @JvmStatic
    fun loadFont(context: MaterialDialog, attrId: Int?): Typeface? {
        // A null attrId throws IllegalArgumentException before the theme is read.
        attrId ?: throw IllegalArgumentException("font" + ": You must specify a resource ID or literal value")
        attrId ?: throw IllegalArgumentException("Required value was null.")
        var typeface: Typeface? = null

        val ctx = context.windowContext
        ctx.theme.obtainStyledAttributes(intArrayOf(attrId)).apply {
            try {
                val resourceId = getResourceId(0, 0)
                // A resource ID of 0 means the attribute is unset or not a resource, so no font is
                // loaded and null is returned.
                if (resourceId != 0) {
                    try {
                        val cache = FontResources.typedValueCache
                        // A restricted context skips loading, and null is returned.
                        if (!ctx.isRestricted) {
                            typeface = FontResources.resolveFont(ctx, resourceId, TypedValue(), 0, null, false, false)
                        }
                    } catch (e: Throwable) {
                        // font loading failures are only logged
                        e.printStackTrace()
                    }
                }
            } finally {
                // In finally so the TypedArray is recycled even when reading or loading throws.
                recycle()
            }
        }
        // Null when the attribute is unset, the context is restricted, or loading threw.
        return typeface
    }

        @JvmStatic
        fun convertDuration(duration: Long, sourceUnit: DurationScale, targetUnit: DurationScale): Long = targetUnit.timeUnit.convert(duration, sourceUnit.timeUnit)

        /**
     * Stores whether biometric unlock is enabled
     */
    @JvmStatic
    fun setBiometricUnlockEnabled(context: Activity, enabled: Boolean) {
        // apply() writes to disk asynchronously. The new value can be read from these preferences
        // at once.
        context.getSharedPreferences(PreferenceNames.getDefaultName(context), Context.MODE_PRIVATE).edit().putBoolean("biometric_unlock", enabled).apply()
    }

        @JvmStatic
        fun buildMap(builder: MutableSetBuilder): MutableSetBuilder {
            builder.backing.checkMutable()
            builder.backing.readOnly = true
            // The builder is now read-only. An empty builder is swapped for the shared EMPTY
            // instance; a non-empty one is returned itself.
            return if (builder.backing.entryCount > 0) builder else MutableSetBuilder.EMPTY
        }

        /**
         * Throws a ClassCastException unless [function] is null or a function
         * of [expectedArity] parameters.
         */
        @JvmStatic
        fun checkFunctionCast(expectedArity: Int, function: Any?) {
            // Null for a non-function. -1 for a Function that is neither a FunctionBase nor of
            // arity 0 to 4, so it never matches an expectedArity of 0 or more.
            val functionClass = when (function) {
                is Function<*> -> {
                    when (function) {
                        is FunctionBase<*> -> function.arity
                        is Function0<*> -> 0
                        is Function1<*, *> -> 1
                        is Function2<*, *, *> -> 2
                        is Function3<*, *, *, *> -> 3
                        is Function4<*, *, *, *, *> -> 4
                        else -> -1
                    }
                }

                else -> null
            }

            // Null always passes, as a cast of null would. For example, a two-parameter lambda
            // checked against expectedArity 1 throws.
            if (function != null && (function !is Function<*> || functionClass != expectedArity)) {
                val exception = ClassCastException(
                    function.javaClass.name + " cannot be cast to " +
                            "kotlin.jvm.functions.Function$expectedArity"
                )
                RuntimeChecks.trimStackTrace(CommonUtils::class.java.name, exception)
                throw exception
            }
        }

        /**
         * Add [exception] as suppressed to [throwable]; through reflection
         * when the recorded SDK version is below 19.
         */
        @JvmStatic
        fun addSuppressedCompat(throwable: Throwable, exception: Throwable) {
            // Self-suppression is skipped, because Throwable.addSuppressed throws
            // IllegalArgumentException when given the same throwable.
            if (throwable !== exception) {
                val sdkVersion = SdkVersion.value
                // An unknown (null) SDK version takes the direct call. Below 19, nothing is added
                // if the reflective method is null.
                if (sdkVersion != null && sdkVersion < 19) {
                    SuppressedReflection.addSuppressed?.invoke(throwable, exception)
                } else {
                    throwable.addSuppressed(exception)
                }
            }
        }


        @JvmStatic
        fun createBillingLog(
            eventCode: Int,
            billingResponse: Int,
            billingResult: BillingOutcome
        ): b2_2? {
            // Any exception while building is logged and turned into null, so callers must handle
            // a missing payload.
            return try {
                val billingLogPayloadBuilder = b2_2.m()
                val errorReportBuilder = h2_2.m()
                val responseCode = billingResult.responseCode
                errorReportBuilder.c()
                h2_2.n(errorReportBuilder.s as h2_2, responseCode)
                val debugMessage = billingResult.debugMessage
                errorReportBuilder.c()
                h2_2.o(errorReportBuilder.s as h2_2, debugMessage)
                errorReportBuilder.c()
                h2_2.l(errorReportBuilder.s as h2_2, eventCode)
                billingLogPayloadBuilder.c()
                b2_2.o(billingLogPayloadBuilder.s as b2_2, errorReportBuilder.a() as h2_2)
                billingLogPayloadBuilder.c()
                b2_2.l(billingLogPayloadBuilder.s as b2_2, billingResponse)
                billingLogPayloadBuilder.a() as b2_2
            } catch (e: Exception) {
                p_2.f("BillingLogger", "Unable to create logging payload", e)
                null
            }
        }

        @JvmStatic
        fun createBillingEventPayload(eventCode: Int): e2_2? {
            // A build failure is logged and yields null instead of throwing.
            return try {
                val builder = e2_2.l()
                builder.c()
                e2_2.m(builder.s as e2_2, eventCode)
                builder.a() as e2_2
            } catch (e: java.lang.Exception) {
                p_2.f("BillingLogger", "Unable to create logging payload", e)
                null
            }
        }
    }
}
