/*
 * Small Context and View helpers: a context switched to a Language's locale, and shortcuts that
 * show a view or remove it from layout.
 */
package vn.wellaren.core.ext

import android.content.Context
import android.content.res.Configuration
import android.view.View
import vn.wellaren.model.Language
import java.util.Locale

/**
 * A context whose configuration has the language's locale.
 */
fun Context.wrap(language: Language): Context {
    // The configuration is copied so that the original context's configuration stays untouched.
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(Locale(language.code))
    return createConfigurationContext(configuration)
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
