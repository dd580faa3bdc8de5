package com.garrilix.common.network.mvvm

/** A request's two outcomes, both delivered on the main thread. */
class RequestManagerFailKT<T>(val onSuccess: (T) -> Unit, val onFailed: (RequestError) -> Unit)

/** A failed request: the server's code and message, or -1 and the cause when it was not reached. */
class RequestError(val errorCode: Int, val errorMsg: String)

/** The server's answer envelope. */
class BaseResponse<T>(val code: Int, val msg: String?, val data: T?)
