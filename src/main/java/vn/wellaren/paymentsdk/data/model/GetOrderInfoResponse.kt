/*
 * A model class with no properties, so JSON parsed into it keeps no data.
 */
package vn.wellaren.paymentsdk.data.model

class GetOrderInfoResponse
