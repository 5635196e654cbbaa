/*
 * Base for the SDK's host activities: onCreate inflates the shared activity_sdk_host layout, and
 * messageTextView looks the message view up again on every call instead of caching it.
 */
package app.payment.host

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.paymentsdk.R

abstract class SdkHostActivity : AppCompatActivity() {
    var currentFragment: Fragment? = null

    var titleTextView: WellarenTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sdk_host)
    }

    fun messageTextView(): WellarenTextView? = findViewById(R.id.textView_message)
}
