package app.payment.preference

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import vn.wellaren.core.preference.WellarenPreference
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.PendingTransaction

class PaymentPreference(context: Context, gson: Gson) : WellarenPreference(context), PaymentPreferenceContract {

    /**
     * Subclassing TypeToken captures the generic type at runtime, which Gson needs to rebuild the
     * stored JSON as a PaymentOption.
     */
    private class PaymentOptionToken : TypeToken<PaymentOption>()

    private class PendingTransactionToken : TypeToken<PendingTransaction>()

    /**
     * A PublishSubject replays nothing, so a subscriber receives only the finish-sdk changes made
     * after it subscribes.
     */
    private val finishSdkSubject by lazy {
        PublishSubject.create<Boolean>()
    }

    override fun getPreferenceName(): String {
        return "wellaren-payment"
    }

    override fun onPreferenceChanged(key: String) {
        when (key) {
            "finish-sdk" -> {
                // The flag is read back from storage, so subscribers get the stored value rather
                // than the raw change event.
                finishSdkSubject.onNext(shouldFinishSdk)
            }
        }
    }

    private val paymentOptionPreference = AnyPreference(
        preference, "wellaren-payment-option", gson,
        PaymentOptionToken().type
    )
    override var paymentOption: PaymentOption? by paymentOptionPreference

    private val shouldFinishSdkPreference = BooleanPreference(preference, "finish-sdk", false)
    override var shouldFinishSdk: Boolean by shouldFinishSdkPreference

    private val disabledCopyrightPreference =
        BooleanPreference(
            preference,
            "disabled-copyright",
            false
        )
    override var disabledCopyright: Boolean by disabledCopyrightPreference

    private val pendingTransactionPreference =
        AnyPreference(
            preference, "pending-transaction", gson,
            PendingTransactionToken().type
        )
    override var pendingTransaction: PendingTransaction? by pendingTransactionPreference

    private val shouldShowWarningPreference = BooleanPreference(preference, "show-warning", false)
    override var shouldShowWarning: Boolean by shouldShowWarningPreference

    private val writeStoragePermissionDeniedPreference =
        BooleanPreference(preference, "py_is_write_storage_permission_denied_permanently", false)
    override var isWriteStoragePermissionDeniedPermanently: Boolean
        by writeStoragePermissionDeniedPreference

    override fun resetFinishSdk() {
        shouldFinishSdk = false
    }

    override fun getFinishSdkObservable(): Observable<Boolean> {
        // hide() keeps callers from casting the result back to the subject and emitting values
        // themselves.
        return finishSdkSubject.observeOn(AndroidSchedulers.mainThread()).hide()
    }

    override fun hideWarning() {
        shouldShowWarning = false
    }

    /**
     * Sets the three session values back to their defaults; setting shouldFinishSdk here also
     * sends false to finish-sdk observers if the stored value changes.
     */
    override fun clearSession() {
        shouldFinishSdk = false
        shouldShowWarning = false
        pendingTransaction = null
    }
}
