/*
 * Declares the payment SDK's backend endpoints as a Retrofit interface, with each call sent as a
 * POST whose JSON body is the given request object. Every method returns an RxJava Single of a
 * WellarenResponse envelope, and that envelope carries the typed payload. The endpoints share no
 * state and need no set order of calls. The version segment in each path differs from endpoint to
 * endpoint, so a path cannot be changed by editing a shared prefix.
 */
package app.payment.network

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import vn.wellaren.model.WellarenRequest
import vn.wellaren.model.WellarenResponse
import vn.wellaren.paymentsdk.data.model.AppLinkRequest
import vn.wellaren.paymentsdk.data.model.AppLinkResponse
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.CreatePreOrderRequest
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.EnrollPaymentRequest
import vn.wellaren.paymentsdk.data.model.GetOrderInfoRequest
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse
import vn.wellaren.paymentsdk.data.model.PaymentFeeRequest
import vn.wellaren.paymentsdk.data.model.PaymentModel
import vn.wellaren.paymentsdk.data.model.PaymentResponse
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.PaymentTokenRequest
import vn.wellaren.paymentsdk.data.model.QRPay
import vn.wellaren.paymentsdk.data.model.QRTransferRequest
import vn.wellaren.paymentsdk.data.model.RemovePaymentTokenRequest
import vn.wellaren.paymentsdk.data.model.SupportedBankRequest

interface PaymentApi {
    /**
     * The path begins with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path the base URL has.
     */
    @POST("/sdkapi/v2/order")
    fun getOrderInfo(@Body request: GetOrderInfoRequest): Single<WellarenResponse<GetOrderInfoResponse>>

    @POST("/sdkapi/v3/payment/method")
    fun getPaymentMethods(@Body request: WellarenRequest): Single<WellarenResponse<PaymentModel>>

    @POST("/sdkapi/v7/payment/preorder")
    fun createPreOrder(@Body data: CreatePreOrderRequest): Single<WellarenResponse<CreatePreOrderResponse>>

    /**
     * The payload is one BankFee entry per bank, not a single fee for the order.
     */
    @POST("/sdkapi/v7/payment/fee")
    fun getPaymentFee(@Body data: PaymentFeeRequest): Single<WellarenResponse<List<BankFee>>>

    @POST("/sdkapi/v9/Payment/Enroll")
    fun enrollPayment(@Body data: EnrollPaymentRequest): Single<WellarenResponse<PaymentResponse>>

    @POST("/sdkapi/v2/payment/paymenttoken")
    fun getPaymentTokens(@Body data: PaymentTokenRequest): Single<WellarenResponse<List<PaymentToken>>>

    @POST("/sdkapi/v5/payment/GetSupportedBank")
    fun getSupportedBanks(@Body data: SupportedBankRequest): Single<WellarenResponse<List<Bank>>>

    @POST("/sdkapi/v1/payment/applink")
    fun getAppLink(@Body data: AppLinkRequest): Single<WellarenResponse<AppLinkResponse>>

    /// Token
    @POST("/sdkapi/v1/payment/removetoken")
    fun removeToken(@Body request: RemovePaymentTokenRequest): Single<WellarenResponse<Void>>

    /**
     * This call takes the same request type as removeToken but posts to a different endpoint.
     */
    @POST("/sdkapi/v1/payment/RemoveAuthToken")
    fun removeAuthToken(@Body request: RemovePaymentTokenRequest): Single<WellarenResponse<Void>>

    @POST("/sdkapi/v1/payment/qrpay")
    fun createQrPayment(@Body data: QRTransferRequest): Single<WellarenResponse<QRPay>>

    /**
     * Retrofit URL-encodes the service argument and puts it in place of the {service} segment, so
     * "topup" gives "/sdkapi/v1/topup/createpreorder"; the body and the response match
     * createPreOrder.
     */
    @POST("/sdkapi/v1/{service}/createpreorder")
    fun createPreOrderForService(@Path("service") service: String,
                                 @Body data: CreatePreOrderRequest): Single<WellarenResponse<CreatePreOrderResponse>>
}
