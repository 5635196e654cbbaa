/*
 * Base for SDK screens shown inside SdkHostActivity: it inflates the layout the subclass names and
 * localises the context to the SDK's language. On resume it writes the subclass's title and
 * message resources into the host's text views, and on pause it clears the host's currentFragment.
 * On stop it hides the clear icons of all editable fields, and onDestroyView forwards to the
 * onViewDestroyed hook. Helpers show confirm and error dialogs, and they look up the controller of
 * the hosting activity by the activity's type.
 */
package app.payment.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.payment.host.SdkHostActivity
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.visible
import vn.wellaren.core.ext.wrap
import vn.wellaren.core.widget.ClearableEditText
import vn.wellaren.core.widget.WellarenAlertDialog
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.exception.MustFinishException
import vn.wellaren.paymentsdk.ui.home.WellarenPaymentSDKActivity
import vn.wellaren.paymentsdk.ui.transfer.PayTransferActivity

/**
 * @suppress
 */
abstract class BaseSdkFragment : Fragment() {
    /**
     * The context is built once, on first access, which needs an attached fragment and an
     * initialised SDK; a later change of language is not picked up.
     */
    private val wrappedContextLazy = lazy {
        requireNotNull(context).wrap(WellarenPaymentSDK.getInstance().paymentOption.language)
    }

    protected val wrappedContext: Context
        get() = wrappedContextLazy.value

    /**
     * Throws IllegalArgumentException on first access if the fragment is not hosted by an
     * SdkHostActivity.
     */
    protected val hostActivity by lazy {
        requireNotNull(activity as? SdkHostActivity)
    }

    protected abstract fun getLayoutResId(): Int

    /**
     * Called right after the base onDestroyView, while the fragment is still attached.
     */
    abstract fun onViewDestroyed()

    /**
     * @suppress
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(getLayoutResId(), container, false)
    }

    /**
     * @suppress
     */
    override fun onPause() {
        super.onPause()
        hostActivity.currentFragment = null
    }

    /**
     * RES_NONE (-1) marks "not set": a subclass that leaves the title as RES_NONE keeps whatever
     * title the host already shows.
     */
    protected open val titleResId: Int = RES_NONE

    protected open val messageResId: Int = RES_NONE

    /**
     * @suppress
     */
    override fun onResume() {
        super.onResume()
        // Nothing is written to the host when the fragment is detached or its activity is
        // finishing.
        val activity = activity ?: return
        if (activity.isFinishing) {
            return
        }

        hostActivity.apply {
            if (titleResId != RES_NONE) {
                // The title view is looked up once and then cached on the host for later
                // fragments.
                if (titleTextView == null) {
                    titleTextView = findViewById<WellarenTextView>(R.id.textView_title)
                }
                titleTextView?.setText(getString(titleResId))
            }
            // When no message is set, the message view is hidden, so text left by the previous
            // fragment does not stay on screen.
            if (messageResId != RES_NONE) {
                messageTextView()?.setText(getString(messageResId))
                messageTextView()?.visible()
            } else {
                messageTextView()?.gone()
            }
        }
    }

    /**
     * @suppress
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    /**
     * @suppress
     */
    override fun onStop() {
        // Clear icons are hidden before the base onStop runs, walking the whole view tree.
        hideClearIcons(view)
        super.onStop()
    }

    /**
     * The default message uses the same resource as the title, so callers normally pass their own
     * messageResId; only the positive button gets a listener.
     */
    protected fun showConfirmDialog(
        context: Context,
        @StringRes titleResId: Int = R.string.text_payment_sdk_title,
        @StringRes messageResId: Int = R.string.text_payment_sdk_title,
        @StringRes okTextResId: Int = R.string.py_text_ok,
        @StringRes closeTextResId: Int = R.string.py_text_close,
        positiveButtonListener: () -> Unit = {}
    ) {
        WellarenAlertDialog.Builder(context)
            .setConfirmMode(true)
            .setTitle(context.getString(titleResId))
            .setMessage(context.getString(messageResId))
            .setPositiveButtonTitle(okTextResId)
            .setPositiveButtonListener(FunctionClickListener(positiveButtonListener))
            .setNegativeButtonTitle(closeTextResId)
            .create()
            .show()
    }


    protected fun showMessageDialog(
        @StringRes titleResId: Int = R.string.text_payment_sdk_title,
        throwable: Throwable
    ) {
        val host = hostActivity
        // -1 means no code. Only a WellarenException appends its code, for example "Card declined
        // (12)".
        var code = -1
        if (throwable is WellarenException) {
            code = throwable.code
        }

        // For a MustFinishException, the server's message is preferred, and the generic message
        // for the throwable is used only when the server gives none.
        var message = if (throwable is MustFinishException) {
            throwable.responseObject.message ?: WellarenException.getMessage(throwable, host)
        } else {
            WellarenException.getMessage(throwable, host)
        }
        if (code != -1) {
            message = "$message ($code)"
        }
        // The dialog uses the host activity as its context, not wrappedContext.
        WellarenAlertDialog.Builder(host)
            .setTitle(host.getString(titleResId))
            .setMessage(message)
            .setSingleButtonTitle(R.string.py_text_close)
            .create()
            .show()
    }

    /**
     * Walks the view tree depth first, turning off the clear icon on every ClearableEditText found
     * at any depth.
     */
    protected fun hideClearIcons(view: View?) {
        if (view == null) {
            return
        }

        if (view is ClearableEditText) {
            view.showClearIcon(false)
        }

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                hideClearIcons(view.getChildAt(i))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    protected open fun <N> getHostController(): N {
        // N is an unchecked cast, so asking for the wrong controller type fails with
        // ClassCastException at the caller; a host activity of any other type throws right here.
        return when (activity) {
            is WellarenPaymentSDKActivity -> (activity as WellarenPaymentSDKActivity).getController() as N
            is PayTransferActivity -> (activity as PayTransferActivity).transferController as N
            else -> throw ClassCastException()
        }
    }

    companion object {
        private const val RES_NONE = -1
    }
}
