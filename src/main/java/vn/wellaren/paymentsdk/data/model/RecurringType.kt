/*
 * Recurrence kinds; RecurringInfo's type gives WEEKLY as 0 and MONTHLY as 1.
 */
package vn.wellaren.paymentsdk.data.model

enum class RecurringType {
    WEEKLY,
    MONTHLY
}
