package vn.wellaren.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The envelope of every payment server answer. Code 0 is success.
 */
data class WellarenResponse<T>(
    @SerializedName("Code")
    @Expose
    val code: Int = 0,

    @SerializedName("Message")
    @Expose
    val message: String? = null,

    @SerializedName("Data")
    @Expose
    val data: T? = null
)
