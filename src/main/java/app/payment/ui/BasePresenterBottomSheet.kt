/*
 * Base bottom-sheet dialog that owns one presenter and drives it through the fragment lifecycle.
 * getPresenter creates the presenter lazily and caches it; onStart and onResume attach this
 * fragment as the view, onPause pauses the presenter, and onDestroy destroys it and clears the
 * cache. Presenter creation works only when the subclass is SelectPaymentMethodDialog, because it
 * reads that dialog's presenter component. The dialog takes its theme from the SDK's payment
 * option, uses a dimmed black background and cannot be dismissed by touching outside it.
 */
package app.payment.ui

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.payment.select.PaymentPresenterImpl
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import vn.wellaren.core.ext.wrap
import vn.wellaren.core.service.ProgressService
import vn.wellaren.model.Language
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.ui.select.SelectPaymentMethodDialog

@Suppress("LeakingThis", "UNCHECKED_CAST")
abstract class BasePresenterBottomSheet<V : BaseView, P : BasePresenter<V>> : BottomSheetDialogFragment() {
    protected fun createLocalizedContext(): Context {
        val context = ContextWrapper(this.context)
        // If the SDK's paymentOption has not been assigned yet, reading it throws
        // UninitializedPropertyAccessException, and the text then falls back to Vietnamese.
        val language = try {
            WellarenPaymentSDK.getInstance().paymentOption.language
        } catch (e: UninitializedPropertyAccessException) {
            Language.VIETNAMESE
        }
        return context.wrap(language)
    }

    protected fun getPresenter(): P? {
        if (presenter == null) {
            // Precondition: the concrete fragment must be a SelectPaymentMethodDialog, because the
            // repository and the payment state come from its presenter component.
            val dialog = this as SelectPaymentMethodDialog
            val paymentState = dialog.presenterComponent.value.paymentState.value
            val paymentMethodRepository = dialog.presenterComponent.value.paymentMethodRepository.value
            // The ProgressService is bound to the hosting activity, so the presenter must be built
            // while the fragment is attached; the first lifecycle call to get here is onStart.
            presenter = PaymentPresenterImpl(
                paymentMethodRepository,
                paymentState,
                ProgressService(dialog.requireActivity())
            ) as P
        }

        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With retainInstance off, a configuration change recreates the fragment, and a new
        // presenter is then built on the next onStart.
        retainInstance = false
        WellarenPaymentSDK.getInstance().apply {
            // Unlike createLocalizedContext, this read has no fallback, so the SDK must already be
            // initialised when the dialog is created.
            setStyle(STYLE_NO_TITLE, paymentOption.styleResId)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val colorDrawable = ColorDrawable(Color.BLACK)
        // An alpha of 200 out of 255 makes the backdrop roughly 78% opaque black.
        colorDrawable.alpha = 200
        dialog.window?.setBackgroundDrawable(colorDrawable)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every subclass inflates this same layout unless it overrides onCreateView.
        return inflater.inflate(R.layout.dialog_select_payment_method_2, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Attach view to presenter
        getPresenter()?.start(this as V)
    }

    override fun onResume() {
        super.onResume()
        // Attach view to presenter
        getPresenter()?.resume(this as V)
    }

    override fun onPause() {
        super.onPause()
        getPresenter()?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // destroy presenter
        getPresenter()?.destroy()
        // The cache is cleared so that a later getPresenter call builds a fresh presenter instead
        // of reusing the destroyed one.
        presenter = null

        super.onDestroy()
    }

    private var presenter: P? = null
}
