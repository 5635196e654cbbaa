/*
 * Open request base with no fields, so Gson writes it as an empty object.
 */
package vn.wellaren.model

open class WellarenRequest
