/*
 * Checks the Retrofit API against a MockWebServer: the HTTP method, the resolved paths, path
 * parameters, and the parsing of the response envelope.
 */
package app.payment.network

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import vn.wellaren.model.Language
import vn.wellaren.model.WellarenRequest
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.CreatePreOrderRequest
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentOption

class PaymentApiTest {
    private val server = MockWebServer()

    /**
     * Sets the option first, because every paymentApi read builds its client from the current base
     * URL.
     */
    private fun api(): PaymentApi {
        WellarenPaymentSDK.getInstance().paymentOption =
            PaymentOption(Language.ENGLISH, 0, server.url("/base/").toString())
        return WellarenPaymentSDK.getInstance().paymentApi
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun getPaymentMethodsPostsAndParsesTheEnvelope() {
        // The second method lacks DisabledPaymentResult, so it must parse to the false default.
        server.enqueue(MockResponse().setBody(
            """{"Code":0,"Message":"OK","Data":{"PaymentMethods":[
              {"Name":"ATM card","Type":1,"Value":2,"DisabledPaymentResult":true},
              {"Name":"Wallet","Type":3,"Value":4}]}}"""
        ))

        val response = api().getPaymentMethods(WellarenRequest()).blockingGet()

        assertEquals(0, response.code)
        assertEquals(
            listOf(PaymentMethod("ATM card", 1, 2, true), PaymentMethod("Wallet", 3, 4, false)),
            response.data?.paymentMethods
        )
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        // The base URL ends in /base/, yet the path starts at /sdkapi, so the endpoint paths
        // resolve from the host root.
        assertEquals("/sdkapi/v3/payment/method", request.path)
    }

    @Test
    fun pathParameterAndServerErrorReachTheCaller() {
        // There is no Data key here, and the non-zero code must still reach the caller as an
        // ordinary response rather than an error.
        server.enqueue(MockResponse().setBody("""{"Code":12,"Message":"Service closed"}"""))

        val response = api().createPreOrderForService("wallet", CreatePreOrderRequest()).blockingGet()

        // The wallet argument is placed inside the path.
        assertEquals("/sdkapi/v1/wallet/createpreorder", server.takeRequest().path)
        assertEquals(12, response.code)
        assertEquals("Service closed", response.message)
    }
}
