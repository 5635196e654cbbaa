/*
 * UI languages; code is the language tag that Context.wrap passes to Locale.
 */
package vn.wellaren.model

enum class Language(val code: String) {
    VIETNAMESE("vi"),
    ENGLISH("en")
}
