/*
 * Marker interface with no members; BasePresenter bounds its view type by it.
 */
package app.payment.ui

interface BaseView
