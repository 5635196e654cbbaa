/*
 * Base for a SharedPreferences-backed store. A subclass names the file, receives change callbacks
 * by key, and builds property delegates that read and write single keys: booleans directly, other
 * values as Gson JSON. Every delegate read goes to SharedPreferences, so separate instances over
 * the same file see each other's writes.
 */
package vn.wellaren.core.preference

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.reflect.KProperty

/**
 * getPreferenceName runs during construction, before a subclass's own fields are set, so it must
 * not depend on them.
 */
@Suppress("LeakingThis")
abstract class WellarenPreference(context: Context) {

    /**
     * SharedPreferences holds its listeners weakly, so this reference keeps it registered.
     */
    private val changeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key != null) {
            // A null key, which newer Android versions send when the file is cleared, is skipped.
            onPreferenceChanged(key)
        }
    }

    /**
     * changeListener is declared above this property because initializers run in order; if it were
     * declared later, it would still be null when registered here.
     */
    protected val preference: SharedPreferences =
        context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE).apply {
            registerOnSharedPreferenceChangeListener(changeListener)
        }

    abstract fun getPreferenceName(): String

    open fun onPreferenceChanged(key: String) {
    }

    class BooleanPreference(
        private val preference: SharedPreferences,
        private val key: String,
        private val default: Boolean
    ) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
            preference.getBoolean(key, default)

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
            preference.edit().putBoolean(key, value).apply()
        }
    }

    /**
     * Stores the value as Gson JSON of [type]; null removes the key.
     */
    class AnyPreference(
        private val preference: SharedPreferences,
        private val key: String,
        private val gson: Gson,
        private val type: Type
    ) {
        operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T? =
            preference.getString(key, null)?.let { gson.fromJson<T>(it, type) }

        operator fun <T> setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
            if (value == null) {
                preference.edit().remove(key).apply()
            } else {
                preference.edit().putString(key, gson.toJson(value, type)).apply()
            }
        }
    }
}
